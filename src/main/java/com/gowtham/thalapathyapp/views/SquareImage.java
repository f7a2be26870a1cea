/*
 * An image view that is always square: its height is set to whatever width the normal measure pass
 * produced.
 */
package com.gowtham.thalapathyapp.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImage extends AppCompatImageView {

    public SquareImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height from super is discarded, so a view measured 720 wide ends up 720 by 720.
        int width = this.getMeasuredWidth();
        this.setMeasuredDimension(width, width);
    }
}
