/*
 * True when the current thread's looper is the main looper; a thread without a looper gives false.
 */
package unnamed;

import android.os.Looper;

/** Whether the caller runs on the main thread (gms Preconditions' check). */
public final class ThreadChecker {
    public static boolean isOnMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
