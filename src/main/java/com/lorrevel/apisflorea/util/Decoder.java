/*
 * Wraps android.util.Base64 in two small objects; Encoder emits a single line with no line breaks
 * (NO_WRAP).
 */
package com.lorrevel.apisflorea.util;

import android.util.Base64;

/**
 * Base64 编解码（RequestSigner.Base64Util 使用），基于 android.util.Base64。
 */
public class Decoder {

    public static class Encoder {
        public String encode(byte[] bytes) {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
    }

    public static class Base64Decoder {
        public byte[] decode(String encoded) {
            // Malformed Base64 makes this throw IllegalArgumentException.
            return Base64.decode(encoded, Base64.DEFAULT);
        }
    }
}
