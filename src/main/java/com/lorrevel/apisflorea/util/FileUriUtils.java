/*
 * Builds a file-scheme Uri straight from the File's path, with no content provider involved.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 文件的 Uri（相机输出、安装包）。getFileUri 是 getUriForFile 的别名。
 */
public class FileUriUtils {

    public static Uri getUriForFile(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }
}
