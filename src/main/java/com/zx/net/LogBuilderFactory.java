/*
 * Returns a new StringBuilder seeded with the given text.
 */
package com.zx.net;

/** Starts a log or error message. */
public class LogBuilderFactory {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
