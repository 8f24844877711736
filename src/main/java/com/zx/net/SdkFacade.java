/*
 * Guards SDK startup and access. init sets the initialized flag once, then loads config from the
 * database and starts the SdkContext on the shared serial executor. If config loading fails, the
 * flag is reset so a later init can retry. obtainApi returns the SdkContext singleton only while
 * StatusReporter reports started and not stopped. getInstance requires init to have been called
 * first.
 */
package com.zx.net;

import android.content.Context;

import com.zx.module.annotation.Java2C;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public class SdkFacade {

    /**
     * Becomes true as soon as init is called, before the background work finishes, so getInstance
     * can succeed while startup is still running.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * INSTANCE is created on first access to Holder, and JVM class initialization makes that
     * creation thread-safe.
     */
    public static final class Holder {
        public static final SdkFacade INSTANCE = new SdkFacade();
    }

    public static SdkContext obtainApi() {
        StatusReporter service = StatusReporter.InstanceHolder.INSTANCE;
        // Stopped is checked first, so a service that reports both stopped and started still
        // throws.
        if (service.isStopped()) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        if (!service.isStarted()) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return SdkContext.InstanceHolder.INSTANCE;
    }

    public static final SdkFacade getInstance() {
        if (initialized.get() == false) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return Holder.INSTANCE;
    }

    public static void init(final Context context) {
        try {
            // getAndSet lets only the first caller that sees false schedule the work; two
            // concurrent calls schedule a single task.
            if (initialized.getAndSet(true)) {
                return;
            }
            ThreadPools.SingletonHolder.instance.serialExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ConfigManager.loadFromDatabase(context);
                        // A start failure is caught here and does not reset initialized, unlike a
                        // failure in loadFromDatabase.
                        try {
                            SdkFacade.obtainApi().start();
                        } catch (Throwable throwable) {
                            StringDecoder.decode("");
                            String msg = StringDecoder.decode("") + throwable.getMessage();
                        }
                    } catch (Throwable throwable) {
                        ExceptionReporter.report(throwable, LogBuilderFactory.newBuilder(StringDecoder.decode("")));
                        initialized.set(false);
                    }
                }
            });
        } catch (Throwable throwable) {
            // Covers a rejected or failing submit, resetting the flag so init can be retried.
            initialized.set(false);
            AppLogger.logWarn(StringDecoder.decode("") + throwable);
        }
    }

    @Java2C.Method2C
    public native String a(String methodId, String jsonParam) throws Throwable;
}
