/*
 * Opens a session by updating the shared ConfigFields with the current time, a fresh UUID with a
 * pattern stripped out, and a counter kept in DbStore under key 24. It then requires the session's
 * started flag to be true before reporting status. A reporting failure goes to the session
 * listener as code 10000 and to ExceptionReporter.
 */
package com.zx.net;

import android.text.TextUtils;

import java.util.UUID;

import unnamed.StringDecoder;

public class SessionTask implements Runnable {

    public final StatusReporter session;

    public SessionTask(StatusReporter session) {
        this.session = session;
    }

    @Override
    public void run() {
        final ConfigFields config = ConfigFields.Holder.INSTANCE;

        try {
            config.timestamp = System.currentTimeMillis();
            // replaceAll treats its first argument as a regular expression.
            config.uuid = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
            final DbStore dbStore = AppComponent.ComponentHolder.INSTANCE.store;
            // A stored "4" becomes counter 5 and is written back as "5"; a missing value
            // increments the in-memory counter instead. A non-numeric value makes parseInt throw,
            // skipping the increment, write and log.
            final String countString = dbStore.getString(24);
            if (!TextUtils.isEmpty(countString)) {
                config.counter = Integer.parseInt(countString);
            }
            config.counter = config.counter + 1;
            //update
            dbStore.put(24, config.counter + "", true);
            AppLogger.logVerbose(StringDecoder.decode("") + config.timestamp + StringDecoder.decode("") + config.uuid + StringDecoder.decode("") + config.counter);
        } catch (Throwable throwable) {
            AppLogger.logThrowable(throwable);
        }

        // This check runs after the counter has been saved, and its exception is not caught inside
        // run.
        if (!session.started.get()) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        try {
            StatusReporter.reportStatus(session);
        } catch (Throwable throwable) {
            // The listener gets code 10000 with the throwable's message, which may be null.
            session.listener.onMessage(StringDecoder.decode(""), JsonBody.buildJson(10000, throwable.getMessage()));
            ExceptionReporter.report(throwable, new StringBuilder(StringDecoder.decode("")));
        }
    }
}
