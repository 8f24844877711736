/*
 * Runnable that hands a session id and callback to SdkContext.fetchCallback once the SDK is
 * running, turning any failure into onFailed(10000, message) plus an error report.
 */
package com.zx.net;

import com.zx.sdk.api.Callback;

import unnamed.StringDecoder;

public class CallbackTask implements Runnable {

    public final String sessionId;
    public final Callback callback;

    public CallbackTask(SdkFacade root, String sessionId, Callback callback) {
        this.sessionId = sessionId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SdkContext api = SdkFacade.obtainApi();
            api.fetchCallback(sessionId, callback);
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.onFailed(10000, throwable.getMessage());
            }
            ExceptionReporter.report(throwable, LogBuilderFactory.newBuilder(StringDecoder.decode("")));
        }
    }
}
