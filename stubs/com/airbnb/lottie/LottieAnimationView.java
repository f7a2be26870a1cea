package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Lottie's LottieAnimationView (shrunk names): an ImageView. Lottie JSON
 * compositions are not rendered: the view shows its image drawable, so play and pause change
 * nothing on screen.
 */
public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** pauseAnimation. */
    public void e() {
    }

    /** playAnimation. */
    public void f() {
    }
}
