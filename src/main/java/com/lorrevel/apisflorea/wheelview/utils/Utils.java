/*
 * Static helpers for the picker screens: hide the soft keyboard, read an asset as text, copy a
 * picked image into the cache directory, decode a downscaled bitmap and write a bitmap as JPEG.
 * The file and stream helpers report failure by printing the stack trace. readAssert and
 * getDataFile then return null.
 */
package com.lorrevel.apisflorea.wheelview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 地址选择与选图页面用的小工具。
 */
public class Utils {

    /** 缩略图的最长边（像素） */
    private static final int THUMBNAIL_MAX_SIDE = 800;

    public static void hideKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so no particular focused view has to be passed in.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 以 UTF-8 文本读出 assets 里的文件，读不到时得 null。
     */
    public static String readAssert(Context context, String fileName) {
        try {
            // readAll closes the asset stream even when reading fails.
            return new String(readAll(context.getAssets().open(fileName)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把相册/相机结果 Intent 里的图片（data 的 Uri）复制到缓存目录，返回这个文件；读不到时得 null。
     */
    public static File getDataFile(Intent data, Context context) {
        try {
            byte[] bytes = readAll(context.getContentResolver().openInputStream(data.getData()));
            // The name carries the current time in milliseconds, so picks made in different
            // milliseconds get different files. The bytes are copied as they are, whatever their
            // format.
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(bytes);
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按 2 的幂缩小解码图片，使最长边不超过 THUMBNAIL_MAX_SIDE。
     */
    public static Bitmap createImgThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until the longer side fits. A 3000 by 2000 image goes 1, 2, 4,
        // since 3000/4 = 750 is no more than 800, and it decodes at about 750 by 500.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > THUMBNAIL_MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 把图片以 JPEG 写进 file（覆盖原内容），返回 file。
     */
    public static File saveFile(Bitmap bitmap, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // Writes at quality 90. If writing fails, the trace is printed and the same file
                // is returned anyway.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((len = in.read(buf)) > 0) {
                bytes.write(buf, 0, len);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
