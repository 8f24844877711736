/*
 * Each invoke builds a new Handler bound to the main thread's Looper.
 */
package com.xm.wifi

import android.os.Handler
import android.os.Looper
import unnamed.Action

object MainHandlerFactory : Action<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
