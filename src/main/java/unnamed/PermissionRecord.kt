package unnamed

/** The permission request under way: its explanation and when it was asked; cleared when the answer comes. */
class PermissionRecord {

    var message: String? = null
        private set

    var requestedAt: Long = 0L
        private set

    fun record(message: String) {
        this.message = message
        requestedAt = System.currentTimeMillis()
    }

    fun clear() {
        message = null
        requestedAt = 0L
    }
}
