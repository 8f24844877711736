/*
 * Its setters change shared state: the tag prefix of this config's printer, and static fields of
 * LogDelegate and LogWrapper that affect every logger using them.
 */
package com.zx.net;

/** The SDK's log: tag, on/off and lowest priority, and the printer that formats and writes the entries. */
public class LogConfig {
    public final FormatLogger printer = new FormatLogger(new LogDelegate());

    public void setTag(String tag) {
        printer.tagPrefix = tag;
    }

    public void setEnabled(boolean enabled) {
        LogDelegate.enabled = enabled;
    }

    public void setLevel(int level) {
        LogWrapper.level = level;
    }
}
