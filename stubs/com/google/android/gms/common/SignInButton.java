package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Play services SignInButton: a FrameLayout showing the label "Sign in" in a
 * TextView child.
 */
public class SignInButton extends FrameLayout {
    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        label.setText("Sign in");
        setClickable(true);
    }

    /** setSize: the app only asks for the standard size, so the label stays "Sign in". */
    public void setSize(int size) {
    }
}
