/*
 * An ExoPlayer PlayerView that always measures square, copying its measured width into its height.
 */
package com.gowtham.thalapathyapp.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerView;

public class SquareVideoView extends PlayerView {

    public SquareVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A width of 1080 gives 1080 by 1080, whatever height the layout asked for.
        int width = this.getMeasuredWidth();
        this.setMeasuredDimension(width, width);
    }
}
