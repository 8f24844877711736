/*
 * Tries to show a full-screen ad and returns early in three cases. It stops while a request is in
 * flight, once when `skipNextShow` is set and `isFirst` is true, and on the first call ever, which
 * only flips the stored preference to false. After the feature and handedness checks, the chat
 * switch shows the ad at once, while the popup switch waits for a true `Tasks.onResult`.
 */
package com.calvevan.major.business.ad

import android.app.Activity
import unnamed.AdLoader2
import unnamed.FeatureFlags
import unnamed.HandednessConfig
import unnamed.PlaqueSwitches
import unnamed.PreferenceStore
import unnamed.RewardVideoAdManager
import unnamed.StringDecoder
import unnamed.Tasks

/**
 * 新用户插页广告
 */
class NewUserInsertAd {

    companion object{
        private val prefKey = StringDecoder.decode("")

        fun updateSkipNextShow(bln: Boolean){
            skipNextShow = bln
        }

        /**
         * Shared by all instances and consumed only by a call with `isFirst` true; a call with
         * `isFirst` false leaves it set.
         */
        private var skipNextShow = false

    }

    @Volatile
    private var loading = false

    private var insertAd: RewardVideoAdManager? = null

    fun tryShowAd(activity: Activity, isFirst: Boolean = false) {
        if (loading) return
        if (skipNextShow && isFirst) {
            skipNextShow = false
            return
        }
        // The stored value defaults to true, so the first call stores false and shows nothing;
        // every later call gets past this check.
        if (PreferenceStore.getBoolean(prefKey, true)) {
            PreferenceStore.putBoolean(prefKey, false)
            return
        }
        if (!FeatureFlags.isFeatureOn()){
            return
        }
        if (!HandednessConfig.isHandedEnabled()){
            return
        }
        when{
            PlaqueSwitches.isChatEnabled() ->{
                // Set before requesting, so repeated calls return at the `loading` guard until a
                // callback clears it.
                loading = true
                showAd(activity)
                return
            }
            PlaqueSwitches.isPopupEnabled()->{
                loading = true
                Tasks.onResult {
                    if(it){
                        showAd(activity)
                    }else{
                        // Without this reset, a false result would leave `loading` true and block
                        // every later attempt.
                        loading = false
                    }
                }
            }
        }
    }

    private fun showAd(activity: Activity){
        insertAd = AdLoader2.loadAdFull(activity, StringDecoder.decode(""),null,{
            loading = false
            insertAd?.showAdInActivity(activity)
        },null,{
            // This other callback also clears `loading`, so a later call can try again.
            loading = false
        },null,null,null,null,null,null)
        AdLoader2.showAd(insertAd)
    }

    fun destroyAd(){
        insertAd?.releaseAd()
    }

}
