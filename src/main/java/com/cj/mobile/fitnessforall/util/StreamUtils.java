package com.cj.mobile.fitnessforall.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class StreamUtils {

    /** 关闭流，null和关闭时的异常都忽略 */
    public static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }
}
