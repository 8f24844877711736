/*
 * Reads PrefsStore again on every call, with no caching, so each answer follows the stored state.
 * The features beyond the tool, the pin, the tips and isFeatureOn all come down to one test: not
 * pending. Banner and reward video both follow the ad flag, so clearing that flag turns off both
 * at once.
 */
package unnamed

/**
 * The app's feature switches, read from what the launch flow stores: whether the app is out of its
 * pending state ([PrefsStore.isPending]), whether its config enables ads ([PrefsStore.loadCachedFlag])
 * and whether its remote config enables notifications ([PrefsStore.isNotifyEnabled]).
 */
object FeatureFlags {

    /** The features beyond the plain tool (interstitials, widget requests, channel suffix). */
    @JvmStatic
    fun isEnabled(): Boolean = !PrefsStore.isPending()

    @JvmStatic
    fun isFeatureOn(): Boolean = isEnabled()

    @JvmStatic
    fun isPinEnabled(): Boolean = isEnabled()

    /** Compliance tips before permission requests. */
    @JvmStatic
    val isTipEnabled: Boolean
        get() = isEnabled()

    @JvmStatic
    fun isPushEnabled(): Boolean = PrefsStore.isNotifyEnabled()

    @JvmStatic
    fun isAdEnabled(): Boolean = PrefsStore.loadCachedFlag()

    @JvmStatic
    fun isBannerEnabled(): Boolean = isAdEnabled()

    @JvmStatic
    fun isRewardVideoEnabled(): Boolean = isAdEnabled()
}
