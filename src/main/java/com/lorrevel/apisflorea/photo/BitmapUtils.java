/*
 * Image helpers: one decodes a file at a reduced power-of-two sample size, and the other draws a
 * bitmap into a rounded-corner frame, center-cropping it so it fills the frame.
 */
package com.lorrevel.apisflorea.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {

    /** Decodes an image file, scaled down by a power of two until neither side exceeds 1000 px. */
    public static Bitmap decodeCachedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until both sides fit. For example, a 3000×2000 image at 2 gives
        // 1500×1000, and 1500 is still over 1000; at 4 it gives 750×500, so 4 is used. An
        // unreadable file leaves the sizes at -1, so the loop stops at 1 and the second decode
        // returns null.
        while (options.outWidth / options.inSampleSize > 1000 || options.outHeight / options.inSampleSize > 1000) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A width × height copy of the source (cropped to the centre) with corners of the given radius. */
    public static Bitmap createRoundedBitmap(int width, int height, Bitmap source, int radius) {
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF target = new RectF(0, 0, width, height);
        // The rounded rectangle is drawn first as a mask; SRC_IN then keeps source pixels only
        // where that mask is opaque.
        canvas.drawRoundRect(target, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The larger of the two ratios makes the source cover the whole target, and the overflow
        // is cropped from the middle. For example, a 200×100 source into 100×100 gives scale 1.0
        // and a 100×100 crop starting at left 50.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = (int) (width / scale);
        int cropHeight = (int) (height / scale);
        int left = (source.getWidth() - cropWidth) / 2;
        int top = (source.getHeight() - cropHeight) / 2;
        canvas.drawBitmap(source, new Rect(left, top, left + cropWidth, top + cropHeight), target, paint);
        return output;
    }
}
