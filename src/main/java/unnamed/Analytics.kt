/*
 * Each pair of key and value type gets its own LiveData, so an Int and a String posted under the
 * same key reach different observers. A global sequence number stamps every post. A subscriber
 * remembers the number current when it subscribed and drops any event at or below it, which hides
 * the value LiveData replays to new observers. The reporting calls only forward to
 * ToastHelper.show.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils

/**
 * App events: [logEvent] posts a value under a key to the pages that [observe] (String values) or
 * [observeEvent] (Int values) that key; an observer only gets the values posted after it started
 * observing. The other calls report to the analytics SDK.
 */
object Analytics {

    private class Event(val seq: Long, val value: Any)

    private val channels = HashMap<String, MutableLiveData<Event>>()
    private var seq = 0L

    /**
     * The channel name joins the key and the class name; for example, "score" with an Int gives
     * "score#java.lang.Integer", the same for post and observeEvent.
     */
    private fun channel(key: String, type: Class<*>): MutableLiveData<Event> =
        synchronized(channels) { channels.getOrPut(key + "#" + type.name) { MutableLiveData() } }

    private fun post(key: String, value: Any) {
        // Taking the number under the lock gives concurrent posts distinct, increasing numbers.
        val event = synchronized(channels) { Event(++seq, value) }
        val live = channel(key, value.javaClass)
        // setValue must run on the main thread, so a post from another thread is handed over to
        // it.
        ThreadUtils.runOnUiThread { live.value = event }
    }

    private fun <T> subscribe(key: String, type: Class<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
        val since = synchronized(channels) { seq }
        // For example, with since = 5 a replayed event numbered 5 is ignored and event 6 is
        // delivered.
        channel(key, type).observe(owner) { if (it.seq > since) observer(type.cast(it.value)!!) }
    }

    @JvmStatic
    fun logEvent(key: String, value: Int) = post(key, value)

    @JvmStatic
    fun logEvent(key: String, value: String) = post(key, value)

    fun observe(key: String, owner: LifecycleOwner, observer: (String) -> Unit) =
        subscribe(key, String::class.java, owner, observer)

    fun observeEvent(key: String, owner: LifecycleOwner, observer: (Int) -> Unit) =
        subscribe(key, Int::class.javaObjectType, owner, observer)

    @JvmStatic
    fun logCount(event: String, count: Int) = ToastHelper.show(event, count.toString())

    @JvmStatic
    fun report(event: String, tag: String) = ToastHelper.show(event, tag)

    @JvmStatic
    fun securityOpen(event: String, tag: String) = ToastHelper.show(event, tag)
}
