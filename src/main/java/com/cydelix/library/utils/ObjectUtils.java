/*
 * Converts any object to text, with null giving an empty string rather than "null".
 */
package com.cydelix.library.utils;

/**
 * 对象常用操作
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * 转为文本，null时返回""
     */
    public static String toText(Object object) {
        return object == null ? "" : String.valueOf(object);
    }
}
