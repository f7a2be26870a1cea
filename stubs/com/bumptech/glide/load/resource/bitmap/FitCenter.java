package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Stand-in for Glide's FitCenter: scales the image to fit inside the target, keeping its shape. */
public class FitCenter extends BitmapTransformation {

    @Override
    public Bitmap transform(Bitmap src, int width, int height) {
        float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
        int w = Math.round(src.getWidth() * scale);
        int h = Math.round(src.getHeight() * scale);
        if (w == src.getWidth() && h == src.getHeight()) {
            return src;
        }
        Bitmap out = blank(w, h);
        drawCentered(new Canvas(out), src, w, h, scale, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
