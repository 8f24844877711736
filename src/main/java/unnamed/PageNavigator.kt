package unnamed

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter

/** Opens the app's own pages from its web pages: about us, and feedback. */
object PageNavigator {

    /** The about page's route (hidden). */
    @JvmField
    val ABOUT_PATH = StringDecoder.decode("")

    @JvmStatic
    fun openAbout() {
        ARouter.getInstance().build(ABOUT_PATH).navigation()
    }

    /** The feedback page, as the feedback shortcut opens it; [from] names the page that asks. */
    @JvmStatic
    fun openFeedback(activity: Activity, from: String) {
        PolicyOpener.openPolicyBase(activity)
    }
}
