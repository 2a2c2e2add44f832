/*
 * Deletes app data areas and arbitrary directories, and measures and formats folder sizes. Each
 * clear method resolves a directory and hands it to clearDirectory, which removes only the direct
 * children; deleteRecursive walks a whole tree. getFormattedSize sums a folder with getFolderSize
 * and turns the byte count into a readable string with formatSize.
 */
package com.lorrevel.apisflorea.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

public class CacheCleaner {
    public CacheCleaner() {
    }

    public static void clearInternalCache(Context context) {
        clearDirectory(context.getCacheDir());
    }

    public static void clearDatabases(Context context) {
        // Builds the path from the fixed /data/data prefix and the package name rather than asking
        // the Context for it.
        File dataDir = new File("/data/data/" + context.getPackageName() + "/" + "databases");
        clearDirectory(dataDir);
    }

    public static void clearSharedPrefs(Context context) {
        File dataDir = new File("/data/data/" + context.getPackageName() + "/" + "shared_prefs");
        clearDirectory(dataDir);
    }

    public static void clearDatabase(Context context, String databaseName) {
        context.deleteDatabase(databaseName);
    }

    public static void clearFilesDir(Context context) {
        clearDirectory(context.getFilesDir());
    }

    public static void clearExternalCache(Context context) {
        // "mounted" is the value of Environment.MEDIA_MOUNTED; if external storage is not mounted,
        // nothing is deleted.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File extCacheDir = context.getExternalCacheDir();
            clearDirectory(extCacheDir);
        }

    }

    public static void clearPath(String path) {
        File target = new File(path);
        clearDirectory(target);
    }

    /**
     * Clears the internal cache, external cache, databases, shared preferences and files directory
     * in that order, then each extra path. A null varargs array skips the extra paths.
     */
    public static void clearAll(Context context, String... dirPaths) {
        clearInternalCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFilesDir(context);
        if(dirPaths != null) {
            for(int i = 0; i < dirPaths.length; ++i) {
                clearPath(dirPaths[i]);
            }
        }

    }

    /**
     * File.delete removes a directory only when it is empty, so subdirectories that still hold
     * files survive this call; deleteRecursive removes a whole tree. A missing path or a regular
     * file is ignored.
     */
    private static void clearDirectory(File dir) {
        if(dir != null && dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();

            for(int i = 0; i < children.length; ++i) {
                children[i].delete();
            }
        }

    }

    /**
     * Sums file lengths depth-first. If an exception is caught part way through, the bytes counted
     * so far are returned.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0L;

        try {
            File[] files = file.listFiles();

            for(int i = 0; i < files.length; ++i) {
                if(files[i].isDirectory()) {
                    size += getFolderSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return size;
    }

    /**
     * Deletes depth-first: every descendant is removed, and the starting path itself only when
     * deleteSelf is true. A directory is deleted only once a fresh listing shows it empty. A null
     * or empty path does nothing.
     */
    public static void deleteRecursive(String fileOrDirectory, boolean deleteSelf) {
        if(!TextUtils.isEmpty(fileOrDirectory)) {
            try {
                File file = new File(fileOrDirectory);
                if(file.isDirectory()) {
                    File[] childFiles = file.listFiles();

                    for(int i = 0; i < childFiles.length; ++i) {
                        deleteRecursive(childFiles[i].getAbsolutePath(), true);
                    }
                }

                if(deleteSelf) {
                    if(!file.isDirectory()) {
                        file.delete();
                    } else {
                        File[] childFiles = file.listFiles();
                        if(childFiles.length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Divides by 1024 at each step and rounds to two places half-up, since 4 is
     * BigDecimal.ROUND_HALF_UP. For example, 1536 gives 1.5 KB and returns "1.50KB". Below 1024
     * the raw double is printed, e.g. "512.0Byte".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024.0D;
        if(kiloByte < 1.0D) {
            return size + "Byte";
        } else {
            double megaByte = kiloByte / 1024.0D;
            String result;
            if(megaByte < 1.0D) {
                result = (new BigDecimal(Double.toString(kiloByte))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                return result + "KB";
            } else {
                double gigaByte = megaByte / 1024.0D;
                if(gigaByte < 1.0D) {
                    result = (new BigDecimal(Double.toString(megaByte))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                    return result + "MB";
                } else {
                    double teraBytes = gigaByte / 1024.0D;
                    if(teraBytes < 1.0D) {
                        result = (new BigDecimal(Double.toString(gigaByte))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                        return result + "GB";
                    } else {
                        // The terabyte branch builds the BigDecimal from the double itself rather
                        // than from its string form.
                        result = (new BigDecimal(teraBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
                        return result + "TB";
                    }
                }
            }
        }
    }

    public static String getFormattedSize(File file) throws Exception {
        long size = getFolderSize(file);
        return formatSize((double)size);
    }
}
