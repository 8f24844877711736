/*
 * Plain holder classes with no logic. EventBus delivers events by class, so SimpleEvent,
 * RefreshEvent and TapEvent carry meaning only through their type.
 */
package unnamed

import org.json.JSONObject

// Events a web page's actions post on the EventBus (JsActionRouter) for the app's pages that listen.

/** A number the page sends (its type). */
class IntValueEvent(val value: Int)

class BooleanEvent {
    var value: Boolean = false
}

/** An action passed on as it came: its name and parameters. */
class JsonPayloadEvent {
    var name: String? = null
    var payload: JSONObject? = null
}

class CountEvent {
    var count: Int = 0
}

class IndexEvent(val index: Int)

class SimpleEvent

class RefreshEvent

class TapEvent
