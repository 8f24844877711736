/*
 * Checks the push switch on the calling thread, then on the main looper shows the stored push and
 * records the time. The time is recorded even when no config is stored and nothing shows.
 */
package com.xm.push

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.xm.push.factory.NotifyPushFactory
import com.xm.push.model.LocalPushModel
import unnamed.PushScheduler

/**
 * The scheduled push run: while the local push is on, posts the push on the main thread.
 */
class PushTask(private val application: Application) : Runnable {

    override fun run() {
        if (!LocalPushModel.isPushEnabled()) return
        Handler(Looper.getMainLooper()).post {
            NotifyPushFactory.pushNotification(application)
            PushScheduler.lastPushTime = System.currentTimeMillis()
        }
    }
}
