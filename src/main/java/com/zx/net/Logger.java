/*
 * A single method taking a tier, a tag, a message and an optional throwable.
 */
package com.zx.net;

/** Prints one log entry. */
public interface Logger {
    void log(int tier, String tag, String msg, Throwable throwable);
}
