/*
 * Closes a stream quietly, so a close failure inside a finally block does not replace an exception
 * already thrown.
 */
package com.cj.mobile.fitnessforall.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流工具
 */
public class StreamUtils {

    /** 关闭流，null 或关闭出错时忽略 */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
