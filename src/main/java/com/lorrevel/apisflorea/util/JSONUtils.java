/*
 * Forwards to JsonUtil.parseJson with the same arguments and returns its result unchanged.
 */
package com.lorrevel.apisflorea.util;

import com.lorrevel.apisflorea.wheelview.utils.JsonUtil;

/**
 * JSON 解析；与 wheelview.utils.JsonUtil 是同一件事，失败时返回 null。
 */
public class JSONUtils {
    public static <T> T fromJson(String json, Class<T> klass) {
        return JsonUtil.parseJson(json, klass);
    }
}
