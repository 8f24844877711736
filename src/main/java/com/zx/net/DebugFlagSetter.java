/*
 * A Runnable that stores a boolean debug switch as 1 or 0 in ConfigManager and persists it in the
 * store under key 20, writing only when the value changes; any failure goes to ExceptionReporter
 * instead of escaping run.
 */
package com.zx.net;

import unnamed.StringDecoder;

public class DebugFlagSetter implements Runnable {
    public final boolean enabled;

    public DebugFlagSetter(SdkFacade sdkFacade, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            DbStore store = AppComponent.ComponentHolder.INSTANCE.store;
            int isDebugEnabled = this.enabled ? 1 : 0;
            if (isDebugEnabled != ConfigManager.isDebugEnabled) {
                ConfigManager.isDebugEnabled = isDebugEnabled;
                store.put(20, "" + ConfigManager.isDebugEnabled, false);
            }
        } catch (Throwable t) {
            ExceptionReporter.report(t, LogBuilderFactory.newBuilder(StringDecoder.decode("")));
        }
    }
}
