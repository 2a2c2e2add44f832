/*
 * Wraps one shared Gson instance to turn JSON into objects and objects into JSON. Any exception is
 * printed and the method returns null.
 */
package com.lorrevel.apisflorea.wheelview.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

	private static Gson gson = new Gson();

	public static <T> T parseJson(String json, Class<T> klass) {
		T result=null;
		try {
			result = gson.fromJson(json, klass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Takes a reflective Type so generic targets can be parsed, and the result is cast unchecked
	 * to the caller's T.
	 */
	public static <T> T parseJson(String json, Type klass) {
		T result=null;
		try {
			result = gson.fromJson(json, klass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String toJson(Object obj) {
		String result=null;
		try {
			result = gson.toJson(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
