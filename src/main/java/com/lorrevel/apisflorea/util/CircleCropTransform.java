/*
 * Glide transformation that crops the centred square of a bitmap and paints it as an antialiased
 * circle on a transparent square. transform ignores the requested outWidth and outHeight, so the
 * side of the result is always the shorter side of the source.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransform extends BitmapTransformation {
    public CircleCropTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return this.cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // These are the offsets of the centred square; a 400x300 source gives size 300, offsetX 50
        // and offsetY 0.
        int offsetX = (source.getWidth() - size) / 2;
        int offsetY = (source.getHeight() - size) / 2;
        // If pool.get returns null, a new bitmap of the same size is created.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if(result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Translating the shader by the negative offsets lines the centred square up with the
        // canvas origin. A square source needs no matrix.
        if(offsetX != 0 || offsetY != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate((float)(-offsetX), (float)(-offsetY));
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = (float)size / 2.0F;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        return this.getClass().getName();
    }
}
