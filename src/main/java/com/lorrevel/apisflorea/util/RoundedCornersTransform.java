/*
 * Glide transformation that redraws a bitmap with rounded corners onto a same-sized ARGB bitmap,
 * using a corner radius of 10 pixels unless one is given. The source is painted through a clamped
 * BitmapShader into an antialiased rounded rectangle covering the whole bitmap, so the areas
 * outside the corner curves stay transparent.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransform extends BitmapTransformation {
    private float radius;

    public RoundedCornersTransform(Context context) {
        super(context);
        this.radius = 10.0F;
    }

    public RoundedCornersTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return this.roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if(source == null) {
            return null;
        } else {
            // If pool.get returns null, a new bitmap of the source's size is created. The requested
            // outWidth and outHeight are not used.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if(result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0.0F, 0.0F, (float)source.getWidth(), (float)source.getHeight());
            canvas.drawRoundRect(rectF, this.radius, this.radius, paint);
            return result;
        }
    }

    @Override
    public String getId() {
        // Returns the class name together with the radius, so instances built with different
        // radii have different ids.
        return this.getClass().getName() + this.radius;
    }
}
