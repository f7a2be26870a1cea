package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** Stand-in for material FloatingActionButton: an ImageButton on a round background of the theme's accent colour. */
public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the material class, this ignores XML attributes such as backgroundTint and
        // fabSize, and takes the colour only from colorAccent.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        ShapeDrawable round = new ShapeDrawable(new OvalShape());
        round.getPaint().setColor(a.getColor(0, 0xff000000));
        a.recycle();
        setBackground(round);
        setElevation(6 * getResources().getDisplayMetrics().density);
    }
}
