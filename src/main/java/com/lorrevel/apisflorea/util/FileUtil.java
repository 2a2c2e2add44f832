/*
 * Writes bitmaps and streams to files and registers images with the system gallery. Static methods
 * take explicit files or paths, while instance methods resolve every name against storageDir, a
 * folder under the external storage root, by plain string concatenation, so names must carry their
 * own separators. saveStream shows the order the instance methods need: makeDir creates the
 * folder, createFile creates the empty file, then the stream is copied in. Failures are mostly
 * caught and printed rather than thrown.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Time;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Chunk size in bytes for each read-and-write step of saveStream.
     */
    private int bufferSize = 4096;
    /**
     * Ends with a slash so relative names can be appended directly.
     */
    private String storageDir = Environment.getExternalStorageDirectory() + "/duoying/";

    /**
     * 保存位图
     * 
     * @param bitmap
     *            要保存的位图
     * @param file
     *            要保存文件
     */
    public static boolean saveBitmap(Bitmap bitmap, File file) {
        // An existing file is deleted and then recreated by FileOutputStream; otherwise missing
        // parent folders are made first. The bitmap is written as JPEG at quality 90, and any
        // exception turns the result into false.
        boolean succ = true;
        try {
            if (file.exists()) {
                file.delete();
            } else {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }
            FileOutputStream out;
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            succ = false;
            e.printStackTrace();
        }
        return succ;
    }

    public static void addImageToGallery(final Context context, final String path) {
        // 标题包含路径中最后一个'/'
        String title = path.substring(path.lastIndexOf('/'));
        try {
            // insertImage adds a copy to the media store; the broadcast then asks the media
            // scanner to index the original file as well.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, title, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

    }

    /**
     * 从文件路径分离出文件名
     * 
     * @param fullFile
     *            文件路径
     * @return 文件名
     */
    public static String getFileName(String fullFile) {
        // E.g. "/sd/a/pic.jpg" has its last '/' at index 5, so pos is 6 and the name is "pic.jpg";
        // a path with no '/' gives pos 0 and the whole string.
        int pos = fullFile.lastIndexOf("/") + 1;
        String fileName = null;
        if (pos == -1) {
            fileName = System.currentTimeMillis() + ".jpg";
        } else {
            fileName = fullFile.substring(pos);
        }
        return fileName;
    }

    public String getStorageDir() {
        return this.storageDir;
    }

    /**
     * 创建文件
     * 
     * @param fname
     *            文件名含路径
     */
    public File createFile(String fname) throws IOException {
        // createNewFile makes no parent folders and leaves an existing file untouched; the File is
        // returned either way.
        File file = new File(storageDir + fname);
        file.createNewFile();
        return file;
    }

    // 创建时间戳命名的文件名
    public File newTimestampFile() {
        // Time numbers months from 0 and the fields are joined without zero padding. The file is
        // not created, and it sits in the external storage root rather than under storageDir.
        Time t = new Time();
        t.setToNow();
        String fname = "" + t.year + t.month + t.monthDay + t.hour + t.minute + t.second;
        File photo = new File(Environment.getExternalStorageDirectory(), fname + ".jpg");
        return photo;
    }

    /**
     * 创建新的缓存文件夹
     * 
     * @param dir
     * @return
     */
    public File makeDir(String dir) {
        // mkdir creates only the last folder level, so storageDir itself must already exist; the
        // File is returned whether or not it was created.
        File file = new File(storageDir + dir);
        file.mkdir();
        return file;
    }

    /**
     * 判断文件是否存在
     * 
     * @param fname
     * @return
     */
    public boolean fileExists(String fname) {
        File file = new File(storageDir + fname);
        return file.exists();
    }

    /***
     * 
     * 描述：保存输入流到本地文件.
     * 
     * @param dir
     *            存储缓存文件的目录。
     * @param fname
     *            文件名
     * @param in
     *            输入流
     * @return
     */
    public File saveStream(String dir, String fname, InputStream in) {
        File file = null;
        OutputStream out = null;
        try {
            // dir is joined to fname directly, so it needs a trailing '/': dir "cache/" with fname
            // "a.jpg" gives storageDir + "cache/a.jpg".
            makeDir(dir);
            file = createFile(dir + fname);
            out = new FileOutputStream(file);
            byte[] buf = new byte[bufferSize];
            int size = 0;
            // Copies up to bufferSize bytes at a time until read reports no more data. The input
            // stream is not closed here; that stays with the caller.
            while ((size = in.read(buf)) > 0) {
                out.write(buf, 0, size);
            }
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On failure the returned File may be partly written, or null if creating it failed.
        return file;
    }

    public static File saveBitmapToFilesDir(Context context, Bitmap bitmap, String fileName) {
        // Writes into the app's private files folder, replacing any file of that name, as JPEG at
        // full quality; the File is returned even if writing failed.
        File dir = context.getFilesDir();
        File file = new File(dir, fileName);
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
