package unnamed

/** A guided permission request: the permissions, the callback, the window that holds back a repeat, the guide's target. */
class PermissionRequest(
    @JvmField val requestedPermissions: Array<String>,
    @JvmField val callback: PermissionCallback2?,
    @JvmField val timeoutMillis: Long = 0L,
    @JvmField val target: String? = null,
)
