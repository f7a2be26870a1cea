package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** Stand-in for Glide's CircleCrop: a centre-cropped square, masked to a circle. */
public class CircleCrop extends BitmapTransformation {

    @Override
    public Bitmap transform(Bitmap src, int width, int height) {
        int size = Math.min(width, height);
        float scale = Math.max((float) size / src.getWidth(), (float) size / src.getHeight());
        Bitmap out = blank(size, size);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        drawCentered(canvas, src, size, size, scale, paint);
        return out;
    }
}
