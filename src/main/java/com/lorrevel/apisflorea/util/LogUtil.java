/*
 * Wraps android.util.Log at each level, silently dropping null messages and using the fixed tag
 * "Logger" when the caller gives none.
 */
package com.lorrevel.apisflorea.util;

import android.util.Log;

public class LogUtil {
	/**
	 * Default tag for the overloads that take only a message.
	 */
	private static final String TAG = "Logger";
	public static void info(String msg) {
		info(TAG,msg);
	}

	public static void info(String tag, String msg) {
		if (msg != null)
			Log.i(tag, msg);
	}

	public static void verbose(String msg) {
		verbose(TAG,msg);
	}

	public static void verbose(String tag, String msg) {
		if (msg != null)
			Log.v(tag, msg);
	}

	public static void debug(String msg) {
		debug(TAG,msg);
	}

	public static void debug(String tag, String msg) {
		if (msg != null)
			Log.d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		if (msg != null)
			Log.w(tag, msg);
	}

	public static void error(String msg) {
		if (msg != null)
			error(TAG,msg);
	}

	public static void error(String tag, String msg) {
		if (msg != null)
			Log.e(tag, msg);
	}
}
