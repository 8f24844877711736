/*
 * wrap returns a delegate that forwards only while LogDelegate.enabled is true and the tier is at
 * least level; with level 4, tiers 4 and up pass.
 */
package com.zx.net;

/** Lets a log entry through only while the log is on and from the lowest priority up. */
public class LogWrapper {
    public static int level;

    public static LogDelegate wrap(final LogDelegate delegate) {
        return new LogDelegate() {
            @Override
            public void log(int tier, String tag, String msg) {
                if (LogDelegate.enabled && tier >= level) {
                    delegate.log(tier, tag, msg);
                }
            }
        };
    }
}
