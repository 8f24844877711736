/*
 * MMKV.initialize has to run before any MMKV instance is opened, so attach must come before any
 * storage read.
 */
package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Sets up, from the base context, what must work before the application's onCreate: the key-value
 * storage.
 */
public class ContextInitializer {

    public static void attach(Context context) {
        MMKV.initialize(context);
    }
}
