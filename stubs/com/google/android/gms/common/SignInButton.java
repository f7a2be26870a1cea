package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for Play services SignInButton: a FrameLayout showing its label in a TextView child. */
public class SignInButton extends FrameLayout {
    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setClickable(true);
        setSize(0);
    }

    /** 0 = SIZE_STANDARD ("Sign in"), 1 = SIZE_WIDE ("Sign in with Google"), 2 = SIZE_ICON_ONLY (no text). */
    public void setSize(int size) {
        label.setText(size == 1 ? "Sign in with Google" : size == 2 ? "" : "Sign in");
    }
}
