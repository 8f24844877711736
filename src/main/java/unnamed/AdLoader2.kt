/*
 * Builds RewardVideoAdManager instances for a placement id and forwards their listener events to
 * optional Kotlin lambdas. Every loadAd overload funnels into loadAdFull, which wraps an optional
 * ViewGroup in an AdContainer and hands everything to createAdManager. The caller then passes the
 * returned manager to showAd. Separate helpers read PlaqueSwitches to pick count limits and to
 * return weight-filtered cached ads from AdPoolManager.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.calvevan.major.base.utils.CommonApp
import com.cyridor.yun.common.base.common.ad.XYAdRequest
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object AdLoader2 {

    /**
     * Forwards only the first four callbacks, so the click, skip, reward, subtitle and impression
     * listeners stay null.
     */
    @JvmOverloads
    @JvmStatic
    fun loadAdWithCallbacks(
        context: Context,
        placementId: String,
        group: ViewGroup?,
        onAdLoaded: (() -> Unit)? = null,
        onAdClosed: (() -> Unit)? = null,
        onAdFailed: ((String) -> Unit)? = null,
        onAdPreloaded: (() -> Unit)? = null
    ): RewardVideoAdManager =
        loadAdFull(
            context,
            placementId,
            group,
            onAdLoaded,
            onAdClosed,
            onAdFailed,
            onAdPreloaded
        )

    @JvmStatic
    fun getMaxAdCount(): Int {
        // Branches are checked in order, so with both switches on the common limit of 500 wins,
        // and with neither on the result is Int.MAX_VALUE.
        return when {
            PlaqueSwitches.isCommonEnabled() -> 500
            PlaqueSwitches.isNoticeEnabled() -> 200
            else -> Int.MAX_VALUE
        }
    }

    @JvmStatic
    fun getFilteredAds(
        placementId: String,
        maxAdCount: Int,
        minWeight: Int
    ): List<AdConfig3> {
        // When the main switch is off, no cache lookup happens and an empty list is returned.
        return if (PlaqueSwitches.isMainEnabled()) {
            // An ad is kept when its weight is at least minWeight, so minWeight 3 keeps 3.0 and
            // 4.5 but drops 2.9. The comparator passes the second ad first, which reverses
            // AdSorter.compareWeights' own ordering.
            AdPoolManager.getCachedAds(placementId, maxAdCount)
                .filter { it.weight >=minWeight.toDouble()}
                // highest weight first
                .sortedWith { adConfig1, adConfig2 ->
                    AdSorter.compareWeights(adConfig2.weight, adConfig1.weight)
                }
        } else {
            mutableListOf()
        }
    }

    /**
     * Only the loaded callback is forwarded, and all other listeners stay null.
     */
    @JvmStatic
    @JvmOverloads
    fun loadAdWithCallback(
        context: Context,
        placementId: String,
        group: ViewGroup?,
        onAdLoaded: (() -> Unit)? = null
    ): RewardVideoAdManager = loadAdFull(context, placementId, group, onAdLoaded)

    @JvmStatic
    @JvmOverloads
    fun loadAdBasic(context: Context, placementId: String, group: ViewGroup?): RewardVideoAdManager =
        loadAdFull(context, placementId, group)

    @JvmOverloads
    @JvmStatic
    fun loadAdFull(
        context: Context,
        placementId: String,
        group: ViewGroup? = null,
        onAdLoaded: (() -> Unit)? = null,
        onAdClosed: (() -> Unit)? = null,
        onAdFailed: ((String) -> Unit)? = null,
        onAdPreloaded: (() -> Unit)? = null,
        onAdClicked: (() -> Unit)? = null,
        onSkippedVideo: (() -> Unit)? = null,
        onAdRewarded: (() -> Unit)? = null,
        onSubtitle: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null
    ): RewardVideoAdManager {
        // The return inside apply exits loadAdFull itself, and no load or show method is called
        // here.
        context.apply {
            // A null group gives a null container rather than an empty AdContainer.
            val adManager = createAdManager(
                context,
                XYAdRequest(placementId),
                group?.let { AdContainer().apply { setContainer(it) } },
                onAdLoaded,
                onAdClosed,
                onAdFailed,
                onAdPreloaded,
                onAdClicked,
                onSkippedVideo,
                onAdRewarded,
                onSubtitle,
                onAdImpression
            )
            return adManager
        }
    }
    @JvmStatic
    fun showAd(adManager: RewardVideoAdManager?) {
        // A null manager makes both calls no-ops, and display is requested before the request is
        // tracked.
        adManager?.showAd()
        adManager?.trackAdRequest()
    }
    /**
     * Each listener override calls super first so TimingAdListener's own handling runs, then
     * invokes the matching lambda if one was given.
     */
    @JvmOverloads
    @JvmStatic
    fun createAdManager(
        context: Context,
        adRequest: XYAdRequest,
        adContainer: AdContainer?,
        onAdLoaded: (() -> Unit)? = null,
        onAdClosed: (() -> Unit)? = null,
        onAdFailed: ((String) -> Unit)? = null,
        onAdPreloaded: (() -> Unit)? = null,
        onAdClicked: (() -> Unit)? = null,
        onSkippedVideo: (() -> Unit)? = null,
        onAdRewarded: (() -> Unit)? = null,
        onSubtitle: (() -> Unit)? = null,
        onAdImpression: (() -> Unit)? = null
    ) = RewardVideoAdManager(
        context,
        adRequest,
        adContainer,
        object : TimingAdListener() {

            override fun onAdClicked() {
                super.onAdClicked()
                onAdClicked?.invoke()
            }

            override fun onAdError(errorInfo: AdEvent?) {
            }

            override fun getItems() {
                super.getItems()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                onAdClosed?.invoke()
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                // A null failure message is dropped, so onAdFailed is never called without text.
                if (msg != null) {
                    onAdFailed?.invoke(msg)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                onAdLoaded?.invoke()
            }

            override fun getTitle(error: AdError2?) {
            }
            // The subtitle callback is wired to getSubtitle rather than to an onAd event.
            override fun getSubtitle() {
                super.getSubtitle()
                onSubtitle?.invoke()
            }

            override fun onAdPreloaded() {
                super.onAdPreloaded()
                onAdPreloaded?.invoke()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                onAdImpression?.invoke()
            }
            override fun onSkippedVideo() {
                super.onSkippedVideo()
                onSkippedVideo?.invoke()
            }
            override fun onAdRewarded() {
                super.onAdRewarded()
                onAdRewarded?.invoke()
            }

            override fun onAdEvent(event: AdEvent?) {
                super.onAdEvent(event)
            }
        })

    @JvmStatic
    fun getSecondaryAdLimit(): Int {
        // Follows the same order as getMaxAdCount with lower values: 200 when common is on,
        // otherwise 100 when notice is on.
        return when {
            PlaqueSwitches.isCommonEnabled() -> 200
            PlaqueSwitches.isNoticeEnabled() -> 100
            else -> Int.MAX_VALUE
        }
    }

    /**
     * Uses the application context from CommonApp, and the manager is neither returned nor stored,
     * so it cannot be handed to showAd. Without JvmStatic, Java callers reach it through INSTANCE.
     */
    fun preloadAd(placementId: String) {
        val adManager = RewardVideoAdManager(CommonApp.instance.contextApp, XYAdRequest(placementId))
        adManager.loadWithFallback()
    }
}
