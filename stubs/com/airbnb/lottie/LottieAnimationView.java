package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for Lottie's LottieAnimationView (shrunk names): an ImageView whose animation is a
 * plain ValueAnimator over the progress 0..1, redrawing the view on each frame. Lottie JSON
 * compositions are not rendered: the view shows its image drawable.
 */
public class LottieAnimationView extends ImageView {
    private static final long DURATION_MS = 1000L;

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(animation -> invalidate());
    }

    /** pauseAnimation: stops at the current progress. */
    public void e() {
        animator.pause();
    }

    /** playAnimation: plays from the start. */
    public void f() {
        animator.start();
    }
}
