/*
 * Every method ends in show, which tracks the event in the analytics SDK with a JSON object of tag
 * and content; the other methods are aliases with different defaults.
 */
package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Event reporter (despite its name it shows nothing): each call reports an event with its tag and
 * content to the analytics SDK.
 */
object ToastHelper {

    @JvmStatic
    @JvmOverloads
    fun show(event: String, tag: String = "", content: String = "") {
        val properties = JSONObject()
        properties.put("tag", tag)
        properties.put("content", content)
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    @JvmStatic
    fun report(event: String, tag: String) = show(event, tag)

    @JvmStatic
    @JvmOverloads
    fun showToast(text1: String, text2: String, text3: String = "") = show(text1, text2, text3)

    @JvmStatic
    fun showDialog(event: String, tag: String) = show(event, tag)
}
