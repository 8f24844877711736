/*
 * Static guard helpers that throw IllegalStateException, NullPointerException or
 * IllegalArgumentException when a condition fails, and otherwise return normally or hand back the
 * checked value so the call can be used inline.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

@KeepForSdk
public final class Preconditions {

    @KeepForSdk
    public static void checkState(boolean expression, @RecentlyNonNull Object errorMessage) {
        if (!expression) {
            // String.valueOf turns the message object into text only when the check fails; a null
            // message becomes the text null.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    @EnsuresNonNull({"#1"})
    @NonNull
    @KeepForSdk
    public static <T> T checkNotNull(@RecentlyNonNull T reference, @RecentlyNonNull Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        } else {
            return reference;
        }
    }

    @EnsuresNonNull({"#1"})
    @RecentlyNonNull
    @KeepForSdk
    public static String checkNotEmpty(@Nullable String string, @RecentlyNonNull Object errorMessage) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either throws;
        // whitespace-only text passes.
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        } else {
            return string;
        }
    }

    @EnsuresNonNull({"#1"})
    @NonNull
    @KeepForSdk
    public static <T> T checkNotNullValue(@Nullable T reference) {
        // Unlike checkNotNull, the message here is fixed to null reference.
        return Objects.requireNonNull(reference, "null reference");
    }

    @KeepForSdk
    public static void checkNotOnMainThread() {
        failIfOnMainThread("Must not be called on the main application thread");
    }

    @KeepForSdk
    public static void failIfOnMainThread(@RecentlyNonNull String errorMessage) {
        // Delegates the thread test to ThreadChecker and throws with the caller's message when it
        // reports the main thread.
        if (ThreadChecker.isOnMainThread()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    @KeepForSdk
    public static void checkArgument(boolean expression) {
        if (!expression) {
            // Thrown without any message.
            throw new IllegalArgumentException();
        }
    }
}
