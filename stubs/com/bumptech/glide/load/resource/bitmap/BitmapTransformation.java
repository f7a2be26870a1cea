package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Stand-in for Glide's BitmapTransformation: the common type of FitCenter, CenterCrop and CircleCrop. */
public abstract class BitmapTransformation {

    /** Returns src made to suit a width x height target. */
    public abstract Bitmap transform(Bitmap src, int width, int height);

    /** A new width x height bitmap. */
    protected static Bitmap blank(int width, int height) {
        // Sizes below 1 become 1; Glide takes the bitmap from its reusable pool instead.
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
    }

    /** Draws src scaled by scale and centred on a canvas of width x height. */
    protected static void drawCentered(Canvas canvas, Bitmap src, int width, int height, float scale,
                                       Paint paint) {
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - src.getWidth() * scale) / 2f, (height - src.getHeight() * scale) / 2f);
        canvas.drawBitmap(src, matrix, paint);
    }
}
