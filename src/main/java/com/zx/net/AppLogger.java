/*
 * Sends log output through one shared LogConfig, whose printer gets an Android priority, a null
 * tag argument, a message and an optional throwable. The shared instance sits in the nested
 * Holder, so it is built on first use of any static method. Every static method catches any
 * Throwable raised while logging and only prints its stack trace, so logging failures never reach
 * callers.
 */
package com.zx.net;

import android.content.Context;
import android.util.Log;

import unnamed.StringDecoder;

public class AppLogger {

    public final LogConfig logger;

    /**
     * Runs once, when Holder first initializes, and sets tag, enabled flag and level on the new
     * config before any logging call can see it.
     */
    public AppLogger() {
        final Context context = ConfigManager.appContext;
        this.logger = new LogConfig();
        this.logger.setTag(StringDecoder.decode(""));
        this.logger.setEnabled(false);
        this.logger.setLevel(1);
    }

    public static void logVerbose(String msg) {
        try {
            Holder.INSTANCE.logger.printer.log(Log.VERBOSE, null, msg, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void logWarn(String msg) {
        try {
            Holder.INSTANCE.logger.printer.log(Log.WARN, null, msg, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Logs at WARN with both a message and the throwable, unlike logThrowable, which passes a null
     * message.
     */
    public static void logException(String entity, Throwable throwable) {
        try {
            Holder.INSTANCE.logger.printer.log(Log.WARN, null, entity, throwable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void logThrowable(Throwable throwable) {
        try {
            Holder.INSTANCE.logger.printer.log(Log.WARN, null, null, throwable);
        } catch (Throwable throwable1) {
            throwable1.printStackTrace();
        }
    }

    /**
     * The JVM initializes INSTANCE on first access to Holder, once, even under concurrent callers.
     */
    public static class Holder {
        public final static AppLogger INSTANCE = new AppLogger();
    }
}
