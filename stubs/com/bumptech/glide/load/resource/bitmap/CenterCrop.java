package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Stand-in for Glide's CenterCrop: fills the target and crops what overflows, centred. */
public class CenterCrop extends BitmapTransformation {

    @Override
    public Bitmap transform(Bitmap src, int width, int height) {
        if (width == src.getWidth() && height == src.getHeight()) {
            return src;
        }
        float scale = Math.max((float) width / src.getWidth(), (float) height / src.getHeight());
        Bitmap out = blank(width, height);
        drawCentered(new Canvas(out), src, width, height, scale, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
