/*
 * Declared order gives SILENT ordinal 0, TOAST 1 and NOTIFICATION 2.
 */
package com.telravik.tool.statistics.internal.crashreport;

/** How CrashHandler tells the user about a crash: not at all, by a toast, or by a notification. */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
