/*
 * Sends each message to Android's logcat at the chosen level when logcatEnabled is set, and to
 * saveLog when fileLogEnabled is set. saveLog receives only the message, not the tag.
 */
package com.lorrevel.apisflorea.util;

import android.util.Log;

public class LogUtils {

    /**
     * Both flags are public and mutable, so any caller can turn either output off for every later
     * call.
     */
    public static boolean logcatEnabled = true;

    public static boolean fileLogEnabled = true;

    public static void logDebug(String tag, String message) {
        if (logcatEnabled) {
            Log.d(tag, message);
        }
        if (fileLogEnabled) {
            saveLog(message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (logcatEnabled) {
            Log.i(tag, message);
        }
        if (fileLogEnabled) {
            saveLog(message);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (logcatEnabled) {
            Log.v(tag, message);
        }
        if (fileLogEnabled) {
            saveLog(message);
        }
    }

    public static void logError(String tag, String message) {
        if (logcatEnabled) {
            Log.e(tag, message);
        }
        if (fileLogEnabled) {
            saveLog(message);
        }
    }

    public static void logWarn(String tag, String message) {
        if (logcatEnabled) {
            Log.w(tag, message);
        }
        if (fileLogEnabled) {
            saveLog(message);
        }
    }

    public static void saveLog(String message) {
        // Intentionally does nothing.
    }

}
