/*
 * A progress bar whose indeterminate drawable is tinted with the app's accent colour as soon as it
 * is created with attributes.
 */
package com.gowtham.thalapathyapp.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.gowtham.thalapathyapp.R;

public class CustomProgress extends ProgressBar {

    private void setTintColor(Context context) {
        this.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,R.color.colorAccent), PorterDuff.Mode.MULTIPLY);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so the drawable already exists.
        setTintColor(context);
    }
}
