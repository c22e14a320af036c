/*
 * Path helpers that split a path's last name segment at its last dot.
 */
package com.cydelix.library.utils;

import java.io.File;

/**
 * 文件常用操作
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 文件名去掉扩展名，如/sdcard/a/photo.jpg返回photo
     */
    public static String getFileKey(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: .bashrc returns .bashrc, and a.tar.gz
        // returns a.tar.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 扩展名(不含点)，没有时返回""
     */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Unlike getFileKey, a leading dot counts here, so .bashrc gives bashrc and a name ending
        // in a dot gives "".
        return dot >= 0 ? name.substring(dot + 1) : "";
    }
}
