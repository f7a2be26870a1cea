package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Lottie's LottieAnimationView: an ImageView. Lottie JSON
 * compositions are not rendered: the view shows its image drawable, so play and pause change
 * nothing on screen.
 */
public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void pauseAnimation() {
    }

    /**
     * Empty here, where Lottie's playAnimation starts the animation.
     */
    public void playAnimation() {
    }
}
