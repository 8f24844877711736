/*
 * Turns the builder into text, passing null when the builder is null, and logs that text with the
 * throwable.
 */
package com.zx.net;

/** Logs a failure of the SDK with what it was doing. */
public class ExceptionReporter {

    public static void report(Throwable throwable, StringBuilder message) {
        AppLogger.logException(message == null ? null : message.toString(), throwable);
    }
}
