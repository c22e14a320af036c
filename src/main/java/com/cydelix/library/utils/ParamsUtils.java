/*
 * Copies a parameter map into a new HashMap and replaces null values with empty strings, so
 * {a=null} becomes {a=}. The input's iteration order is not kept.
 */
package com.cydelix.library.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数处理
 */
public final class ParamsUtils {

    private ParamsUtils() {
    }

    /**
     * 生成发送给服务器的参数表，null值按空串发送
     */
    public static Map<String, String> buildParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            result.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return result;
    }
}
