/*
 * Shows a full-screen ad at most once until `enableShow` reopens it. `observe` passes a callback
 * to `Analytics.observeEvent`, and that callback runs `loadAndShowAd` with the owner as the
 * `Activity`. `loadAndShowAd` checks the shared `canShow` flag and the feature flag. It then shows
 * the ad at once when the chat switch is on, or waits for a true `Tasks.onResult` when the coin
 * switch is on. `showAd` clears `canShow` and keeps the manager so that `dismissAd` can release
 * it.
 */
package com.calvevan.major.business.ad

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import unnamed.AdLoader2
import unnamed.Analytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.FeatureFlags
import unnamed.PlaqueSwitches
import unnamed.RewardVideoAdManager
import unnamed.StringDecoder
import unnamed.Tasks

class CashRedPacketInsertAd {

    companion object {
        /**
         * Held in the companion, so one flag covers every instance of this class.
         */
        private var canShow: Boolean = true

        fun enableShow(){
            canShow = true
        }

        fun logShow(){
            Analytics.logEvent(StringDecoder.decode(""), 0)
        }

        /**
         * Each call registers a new `NoOpCallback`, whose subscriber method does nothing.
         */
        fun registerNoOp() = NoOpCallback().let(EventBus.getDefault()::register)

        fun matchesKey(s: String) = s == StringDecoder.decode("") || s == StringDecoder.decode("")
    }

    class NoOpCallback {
        @Subscribe
        fun onEvent(event: NoOpCallback) {
        }
    }

    private var insertAd: RewardVideoAdManager? = null

    /**
     * 观察事件
     */
    fun observe(owner: LifecycleOwner){
        Analytics.observeEvent(StringDecoder.decode(""), owner) {
            // The owner must also be an `Activity`, or this cast throws `ClassCastException`.
            loadAndShowAd(owner as Activity)
        }
    }

    /**
     * 加载并展示广告
     */
    fun loadAndShowAd(activity: Activity) {
        if(!canShow)return
        if (!FeatureFlags.isFeatureOn()){
            return
        }
        when{
            // Checked first, so when both switches are on, the ad is shown without waiting on
            // `Tasks`.
            PlaqueSwitches.isChatEnabled() ->{
                showAd(activity)
                return
            }
            PlaqueSwitches.isCoinEnabled()->{
                //加载广告
                Tasks.onResult {
                    if(!it)return@onResult
                    showAd(activity)
                }
            }
        }
    }

    private fun showAd(activity: Activity){
        insertAd = AdLoader2.loadAdFull(activity, StringDecoder.decode(""),null,{
            // Shows on the current top activity, which may differ from the one passed in.
            insertAd?.showAdInActivity(ActivityUtils.getTopActivity())
        },null,null,null,null,null,null,null,null)
        // Cleared as soon as the ad is requested, whether or not it loads, so later requests
        // return early until `enableShow`.
        canShow = false
        AdLoader2.showAd(insertAd)
    }

    fun dismissAd(){
        insertAd?.releaseAd()
    }

}
