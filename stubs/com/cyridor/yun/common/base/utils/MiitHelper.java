// Stand-in for the OAID helper over the MSA device-id SDK (MiitHelper), whose SDK can't be had. With no
// device-id service behind it, a start answers at once that this device gives no OAID (the SDK's code
// 1008612, device not supported), and never an id.
package com.cyridor.yun.common.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

public class MiitHelper {
    /** The SDK's answer when the device has no OAID service */
    public static final int DEVICE_NOT_SUPPORTED = 1008612;

    public interface Callback {
        void onProgress(int progress);

        void onIdReady(@NonNull String oaid);
    }

    private final Callback callback;

    public MiitHelper(Callback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        callback.onProgress(DEVICE_NOT_SUPPORTED);
    }
}
