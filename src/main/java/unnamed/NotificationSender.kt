package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Reports the widget, shortcut and notification events to the analytics SDK: the event name and its six
 * properties.
 */
object NotificationSender {

    @JvmStatic
    fun send(event: String, page: String, target: String, action: String, position: String, extra: String,
             source: String) {
        val properties = JSONObject()
        properties.put("page", page)
        properties.put("target", target)
        properties.put("action", action)
        properties.put("position", position)
        properties.put("extra", extra)
        properties.put("source", source)
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
