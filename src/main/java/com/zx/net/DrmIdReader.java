/*
 * A Runnable that opens a MediaDrm object for a fixed scheme UUID, reads one byte-array property,
 * and passes it Base64-encoded to the callback. Any failure is logged, and the callback then
 * receives the empty string. The MediaDrm object is closed or released in the finally block
 * whenever it was created.
 */
package com.zx.net;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.zx.module.base.Callback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import unnamed.StringDecoder;

public class DrmIdReader implements Runnable {
    public final Callback callback;

    public DrmIdReader(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MediaDrm mediaDrm = null;
        boolean success = false;
        String id = "";

        try {
            UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
            mediaDrm = new MediaDrm(uuid);
            byte[] id0 = mediaDrm.getPropertyByteArray(StringDecoder.decode(""));
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks.
            byte[] encode = Base64.encode(id0, 2);
            id = new String(encode, StandardCharsets.UTF_8);
            // Set only after encoding succeeds, so a partial result is never delivered.
            success = true;
        } catch (Throwable tr) {
            AppLogger.logThrowable(tr);
        } finally {
            // Errors from closing or from the callback are swallowed; if closing throws, the
            // callback is skipped.
            try {
                // API 28 and later use close(), while older releases use release().
                if (Build.VERSION.SDK_INT >= 28) {
                    if (mediaDrm != null) {
                        mediaDrm.close();
                    }
                } else {
                    if (mediaDrm != null) {
                        mediaDrm.release();
                    }
                }
                if (success) {
                    callback.callback(id);
                } else {
                    callback.callback("");
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
