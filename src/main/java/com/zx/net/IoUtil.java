/*
 * closeQuietly ignores null and swallows any Exception thrown by close.
 */
package com.zx.net;

import java.io.Closeable;

public class IoUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
