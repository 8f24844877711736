/*
 * Resets ConfigManager.batchSize to 0 and clears the component store, reporting any failure
 * instead of throwing it.
 */
package com.zx.net;

import unnamed.StringDecoder;

public class ResetTask implements Runnable {
    public ResetTask(SdkFacade sdkFacade) {
    }

    @Override
    public void run() {
        try {
            ConfigManager.batchSize = 0;
            AppComponent.ComponentHolder.INSTANCE.store.clearAll(0);
        } catch (Throwable th) {
            ExceptionReporter.report(th, LogBuilderFactory.newBuilder(StringDecoder.decode("")));
        }
    }
}
