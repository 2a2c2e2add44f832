/*
 * Decodes, downscales, JPEG-compresses, saves and circle-crops Android bitmaps. The compression
 * methods lower JPEG quality in steps of 10 until the output fits a kilobyte limit. The
 * file-writing methods chain decoding, compressToStream and a byte-copy loop to produce a
 * "compress_"-prefixed file in a target directory. Several methods call recycle() on the bitmap
 * passed in, so the caller must not use that bitmap afterwards.
 */
package com.lorrevel.apisflorea.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
    public ImageUtils() {
    }

    private static void closeQuietly(FileOutputStream fos) {
        if(fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the EXIF orientation tag and decodes the file turned upright. Codes 3, 6 and 8 map to
     * 180, 90 and 270 degrees; any other code leaves the image as decoded. If the EXIF header
     * cannot be read, the result is null even when the file itself would decode.
     */
    public static Bitmap decodeWithExifRotation(String imagePath) {
        ExifInterface exif = null;
        int rotateAngle = 0;

        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(exif != null) {
            int orientationAngleCode = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch(orientationAngleCode) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
            }

            if(rotateAngle != 0) {
                Matrix rotationMatrix = new Matrix();
                rotationMatrix.postRotate((float)rotateAngle);
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                if(bitmap == null) {
                    return null;
                }
                // Builds a new bitmap from the whole decoded image through the rotation matrix.
                // For a 90 or 270 degree turn the width and height swap, e.g. 4000x3000 becomes
                // 3000x4000.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotationMatrix, true);
            } else {
                return BitmapFactory.decodeFile(imagePath);
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the JPEG bytes held in memory and recycles the input bitmap, so the caller gives up
     * ownership of that bitmap.
     */
    public static InputStream compressToStream(Bitmap bitmap, int maxKByte) {
        int options = 100;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

        // Integer division truncates, so an 800.9 KB result counts as 800 and passes a limit of
        // 800. Quality goes 100, 90, ... 0, and the loop exits after the pass at quality 0 even if
        // the output is still over the limit.
        while(os.toByteArray().length / 1024 > maxKByte) {
            options -= 10;
            os.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
            if(options <= 0) {
                break;
            }
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(os.toByteArray());
        bitmap.recycle();

        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isBm;
    }

    /**
     * Runs the same quality loop as compressToStream, then decodes the final JPEG bytes back into
     * a Bitmap. The returned bitmap has the input's pixel size and carries the JPEG loss, and the
     * input is recycled.
     */
    public static Bitmap compressAndDecode(Bitmap bitmap, int maxKByte) {
        int options = 100;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        boolean hasCompress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        System.out.println("1:" + hasCompress + ":" + os.toByteArray().length);
        System.out.println("1-:" + hasCompress + ":" + os.size());

        while(os.toByteArray().length / 1024 > maxKByte) {
            options -= 10;
            os.reset();
            hasCompress = bitmap.compress(Bitmap.CompressFormat.JPEG, options, os);
            System.out.println("2:" + options + "/" + hasCompress);
            if(options <= 0) {
                break;
            }
        }

        // The input can be recycled here because every later step reads only the bytes already in
        // os.
        bitmap.recycle();
        System.out.println(":" + os.toByteArray().length);
        System.out.println("-:" + os.size());
        Bitmap bitmapLast = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.toByteArray().length);

        try {
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmapLast;
    }

    /**
     * The first decode reads only the dimensions and the second decodes subsampled pixels. Returns
     * null if the file does not exist. Both limits must be positive because they are used as
     * divisors.
     */
    public static Bitmap decodeSampledFile(String imagePath, int maxWidth, int maxHeight) {
        File imageFile = new File(imagePath);
        if(!imageFile.exists()) {
            return null;
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inJustDecodeBounds = false;
            int width = options.outWidth;
            int height = options.outHeight;
            int inSampleSize = 1;
            // The factor comes from the longer side only: 4000x3000 with limits 1000x1000 gives
            // 4000/1000 = 4.
            if(width > maxWidth || height > maxHeight) {
                if(width > height) {
                    inSampleSize = options.outWidth / maxWidth;
                } else {
                    inSampleSize = options.outHeight / maxHeight;
                }
            }

            // The quotient is 0 when the longer side is within its own limit but the other side is
            // not. For example, 800x500 with limits 1000x400 gives 800/1000 = 0, which is clamped
            // to 1.
            if(inSampleSize <= 0) {
                inSampleSize = 1;
            }

            options.inSampleSize = inSampleSize;
            // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            return BitmapFactory.decodeFile(imagePath, options);
        }
    }

    /**
     * Writes a quality-100 JPEG to dst and recycles the bitmap only after the stream is closed.
     * Returns false when an IOException is caught, and in that case the bitmap is not recycled.
     */
    public static boolean saveToFile(Bitmap bitmap, File dst) {
        boolean isSuccess = false;

        try {
            if(!dst.exists()) {
                dst.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(dst);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            isSuccess = true;
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

    /**
     * Chains decodeSampledFile and compressToStream with a fixed 800 KB limit, then copies the
     * bytes into saveDir. Returns null when the copy fails or no bytes were produced.
     */
    public static File compressImageToFile(String imagePath, String saveDir, int maxWidth, int maxHeight) {
        File imageTemp = null;
        FileOutputStream fos = null;
        Bitmap imageBm = decodeSampledFile(imagePath, maxWidth, maxHeight);
        if(imageBm == null) {
            return null;
        }
        ByteArrayInputStream isBm = (ByteArrayInputStream)compressToStream(imageBm, 800);
        if(isBm != null && isBm.available() > 0) {
            File dir = new File(saveDir);
            if(!dir.exists()) {
                dir.mkdirs();
            }

            // The output name is the source's last path segment with a "compress_" prefix, so
            // "/sdcard/DCIM/a.png" becomes "compress_a.png"; it keeps the original extension
            // although the content is JPEG. An existing file of that name is replaced.
            imageTemp = new File(dir, "compress_" + imagePath.substring(imagePath.lastIndexOf("/") + 1));
            if(imageTemp.exists()) {
                imageTemp.delete();
            }

            try {
                imageTemp.createNewFile();
                fos = new FileOutputStream(imageTemp);
                byte[] buffer = new byte[1024];

                int byteCount;
                while((byteCount = isBm.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }

                isBm.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(fos);
                imageTemp = null;
            }
        }

        return imageTemp;
    }

    /**
     * Works like compressImageToFile but decodes at full size and returns the absolute path.
     * maxKByte is handed to compressToStream, which treats it as a kilobyte limit. Returns null if
     * the source does not decode.
     */
    public static String compressImageToPath(String imagePath, String saveDir, int maxKByte) {
        String imageTemp = null;
        FileOutputStream fos = null;
        Bitmap imageBm = BitmapFactory.decodeFile(imagePath);
        if(imageBm == null) {
            return null;
        } else {
            ByteArrayInputStream isBm = (ByteArrayInputStream)compressToStream(imageBm, maxKByte);
            if(isBm != null && isBm.available() > 0) {
                File dir = new File(saveDir);
                if(!dir.exists()) {
                    dir.mkdirs();
                }

                File imageTempFile = new File(dir, "compress_" + imagePath.substring(imagePath.lastIndexOf("/") + 1));
                if(imageTempFile.exists()) {
                    imageTempFile.delete();
                }

                try {
                    imageTempFile.createNewFile();
                    fos = new FileOutputStream(imageTempFile);
                    byte[] buffer = new byte[1024];

                    int byteCount;
                    while((byteCount = isBm.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }

                    isBm.close();
                    fos.close();
                    imageTemp = imageTempFile.getAbsolutePath();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(fos);
                    imageTemp = null;
                }
            }

            return imageTemp;
        }
    }

    /**
     * Returns a square ARGB bitmap with a round, antialiased mask, or null for null input.
     */
    public static Bitmap cropToCircle(Bitmap originBitmap) {
        Bitmap circleBitmap = null;
        if(null != originBitmap) {
            int deltaL;
            int w = originBitmap.getWidth();
            int h = originBitmap.getHeight();
            int r;
            int right;
            int bottom;
            if(w <= h) {
                // portrait or square: take the top square of the image
                r = w / 2;
                deltaL = 0;
                right = w;
                bottom = w;
                h = w;
            } else {
                // landscape: take the horizontally centred square
                deltaL = (w - h) / 2;
                r = h / 2;
                bottom = h;
                right = w - deltaL;
                w = h;
            }

            // After either branch w and h hold the same side length, so the argument order does
            // not matter and the output is square. For example, 300x200 gives deltaL 50, r 100,
            // source rect (50,0,250,200) and a 200x200 output.
            circleBitmap = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circleBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(deltaL, 0, right, bottom);
            Rect rect1 = new Rect(0, 0, h, w);
            RectF rectF = new RectF(rect1);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            // A rounded rectangle whose corner radius is half the side is a full circle, and it
            // marks the pixels to keep.
            canvas.drawRoundRect(rectF, (float)r, (float)r, paint);
            // SRC_IN keeps source pixels only where the circle was drawn. The corners stay
            // transparent from the earlier drawARGB(0,0,0,0).
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(originBitmap, rect, rect1, paint);
        }

        return circleBitmap;
    }
}
