/*
 * Posts StepNotification again with the application context from CommonApp; this object keeps no
 * state of its own.
 */
package unnamed

import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.notify.StepNotification

/** Puts the flow notification back once its click has been handled. */
object FlowNotifier {

    @JvmStatic
    fun show() {
        StepNotification.showNotification(CommonApp.getApp().context)
    }
}
