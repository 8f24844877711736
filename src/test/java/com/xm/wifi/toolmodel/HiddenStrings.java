/*
 * Helpers that let the tool screens run with blank strings. loadNoAnimations swaps LottieTask's
 * static executor for one that drops every task, and returns the old executor. That executor must
 * be passed to restoreAnimations afterwards, or later tests would load no animations either.
 * ShadowColor, installed through @Config, answers Color.parseColor itself only for the empty
 * string.
 */
package com.xm.wifi.toolmodel;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import com.airbnb.lottie.LottieTask;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The project's strings are hidden (StringDecoder gives them blank). Where Android or Lottie throw on a blank
 * string, these tests let it stand for a value: a blank colour parses as grey, and a blank Lottie asset name
 * loads no animation (Lottie's loads are left unrun instead of failing on the main thread).
 */
final class HiddenStrings {
    private HiddenStrings() {
    }

    /** Leaves Lottie's loads unrun; gives back Lottie's executor for {@link #restoreAnimations}. */
    static Executor loadNoAnimations() {
        Executor lottieExecutor = LottieTask.EXECUTOR;
        // Tasks handed to this executor are dropped, so a load neither finishes nor fails.
        LottieTask.EXECUTOR = task -> { };
        return lottieExecutor;
    }

    static void restoreAnimations(Executor lottieExecutor) {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    @Implements(Color.class)
    public static class ShadowColor {

        @Implementation
        protected static int parseColor(String colorString) {
            if (colorString.isEmpty()) {
                // Opaque grey: alpha 0xFF, with 0x88 in each colour channel.
                return 0xFF888888;
            }
            // Any non-empty string goes to the framework's own method, so its results, including
            // the exceptions it throws on bad input, are unchanged.
            return reflector(ColorReflector.class).parseColor(colorString);
        }
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
