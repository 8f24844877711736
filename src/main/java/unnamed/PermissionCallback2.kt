package unnamed

/** The steps of a guided permission request (PermissionGuideOverrideActivity.requestPermissionsWithGuide). */
open class PermissionCallback2 {

    /** The request's end: whether all were granted, the granted, the denied, and those to explain or set by hand. */
    open fun onResult(allGranted: Boolean, granted: List<String>, denied: List<String>, restricted: List<String>) {}

    /** Permissions the app holds already. */
    open fun onGranted(granted: List<String>) {}

    /** Permissions denied within the request's time window, not asked again now. */
    open fun onRetry(permissions: List<String>) {}

    /** Permissions about to be asked for. */
    open fun onRequest(permissions: List<String>) {}
}
