package unnamed

import java.util.Calendar

fun String.computeDelta(id: String): Int {
    // The stored count only counts while the stored timestamp is newer than the calendar reference
    if (PrefsStore.getLong(this, 0L) > BitmapDecoder.millisOf(Calendar.getInstance())) {
        return PrefsStore.getInt(id, 0)
    }
    return 0
}

fun String.recordDelta(id: String) {
    // 'this' is the timestamp key, 'id' the count key.
    this.recordTimed(id, this.computeDelta(id) + 1)
}

fun String.recordTimed(token: String, value: Int) {
    PrefsStore.putLong(this, System.currentTimeMillis())
    PrefsStore.putInt(token, value)
}

fun String.isWithin(id: String, n: Int): Boolean {
    return this.computeDelta(id) < n
}
