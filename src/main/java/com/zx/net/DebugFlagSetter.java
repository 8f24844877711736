package com.zx.net;

import unnamed.StringDecoder;

public class DebugFlagSetter implements Runnable {
    public final boolean enabled;

    public DebugFlagSetter(SdkCore sdkCore, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            // The holder reference is null here, so this access throws and is reported below.
            EncryptedStore store = ((SdkContext.Holder) null).context.store;
            int isDebugEnabled = this.enabled ? 1 : 0;
            if (isDebugEnabled != ConfigManager.isDebugEnabled) {
                ConfigManager.isDebugEnabled = isDebugEnabled;
                store.put(20, "" + ConfigManager.isDebugEnabled, false);
            }
        } catch (Throwable t) {
            ErrorReporter.report(t, MessageFormatter.startMessage(StringDecoder.decode("")));
        }
    }
}
