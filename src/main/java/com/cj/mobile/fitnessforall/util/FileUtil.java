package com.cj.mobile.fitnessforall.util;

/**
 * 文件工具
 */
public class FileUtil {

    /** 文件扩展名（不含点），没有时返回"" */
    public static String getFileExtension(String path) {
        if (path == null || path.lastIndexOf('.') <= path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1);
    }
}
