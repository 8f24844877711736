/*
 * Runs a guide screen that offers one feature at a time from a process-wide queue of guide types,
 * and also shows timed reward and interstitial ads. showGuideItem reads the head of the queue,
 * builds a GuideItem whose title has a colored span, posts it to guideItemData and starts a
 * five-second countdown. If neither onGuideClicked nor jumpToPageAndFinish sets guideShown before
 * the countdown ends, the countdown finishes the activity and runs onGuideClicked itself.
 * onGuideClicked removes that type from the queue, so the next showGuideItem call shows the
 * following type. The queue starts empty, so resetItems must run first.
 */
package com.xm.wifi.toolmodel.vm

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.xm.wifi.R
import com.xm.wifi.toolmodel.type.FunctionGuideItemType
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdLoader2
import unnamed.Analytics
import unnamed.CoroutineDefaults
import unnamed.pairOf
import unnamed.RewardVideoAdManager
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.navigate

class FunctionViewModel : ViewModel() {
    /**
     * Holds the manager returned by loadAdFull so the loaded callback can show it and onCleared
     * can release it; insertAd below plays the same role for the interstitial.
     */
    private var rewardAd: RewardVideoAdManager? = null
    private var insertAd: RewardVideoAdManager? = null

    /**
     * Set by onGuideClicked and jumpToPageAndFinish, and read by the countdown coroutine. Nothing
     * resets it, so once it is true every later countdown from this instance does nothing.
     */
    @Volatile
    private var guideShown: Boolean = false

    private val guideLiveData = MutableLiveData<GuideItem>()

    val guideItemData: LiveData<GuideItem>
        get() = guideLiveData

    private val progress = MutableLiveData<Int>()

    val progressData: LiveData<Int>
        get() = progress

    companion object {
        /**
         * Shared by every instance in the process. resetItems fixes the display order:
         * WIFI_DEFEND, WIFI_SAFE, SIGNAL_OPT, TRAFFIC_SAFE.
         */
        private val guideItems = arrayListOf<FunctionGuideItemType>()

        fun getFirstItemType(): FunctionGuideItemType {
            // Throws IndexOutOfBoundsException when the queue is empty; showGuideItem checks for
            // this case but this method does not.
            return guideItems[0]
        }

        fun getSize(): Int {
            return guideItems.size
        }

        fun removeItem(item: FunctionGuideItemType) {
            // Removes the first matching entry and does nothing if the type is already gone.
            guideItems.remove(item)
        }

        fun resetItems() {
            // Clearing first keeps repeated calls from adding duplicate types.
            guideItems.clear()
            guideItems.add(FunctionGuideItemType.TYPE_WIFI_DEFEND)
            guideItems.add(FunctionGuideItemType.TYPE_WIFI_SAFE)
            guideItems.add(FunctionGuideItemType.TYPE_SIGNAL_OPT)
            guideItems.add(FunctionGuideItemType.TYPE_TRAFFIC_SAFE)
        }

        fun copyItems(): List<FunctionGuideItemType> {
            // Returns a snapshot, so later removals do not change the returned list.
            val dst = arrayListOf<FunctionGuideItemType>()
            dst.addAll(guideItems)
            return dst
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases whichever ad managers were created; the safe calls skip any that were never
        // loaded.
        rewardAd?.releaseAd()
        insertAd?.releaseAd()
    }

    /**
     * The three-second delay runs in viewModelScope, so clearing the ViewModel during the wait
     * cancels the load. onPageFinish is wired to the impression, close and reward callbacks, so
     * the caller may see it more than once.
     */
    fun loadAndShowRewardAd(activity: Activity, adPos: String, onPageFinish: () -> Unit) {
        viewModelScope.launch {
            delay(3000)
            rewardAd = AdLoader2.loadAdFull(
                activity,
                adPos,
                null,
                onAdLoaded = {
                    rewardAd?.showAdInActivity(activity)
                },
                onAdImpression = {
                    onPageFinish()
                },
                onAdClosed = {
                    onPageFinish()
                },
                onAdRewarded = {
                    onPageFinish()
                }
            )
            AdLoader2.showAd(rewardAd)
        }
    }

    fun loadAndShowInsertAd(activity: Activity, unionId: String) {
        // Unlike the reward ad, there is no delay, and showing is skipped when the activity is
        // already destroyed or finishing.
        insertAd = AdLoader2.loadAdFull(activity, unionId, null,
            onAdLoaded = {
                if (activity.isDestroyed || activity.isFinishing) {
                } else {
                    insertAd?.showAdInActivity(activity)
                }
            }
        )
        AdLoader2.showAd(insertAd)
    }

    /**
     * The data posted to guideItemData: title carries the colored span, and iconRes is a drawable
     * chosen per type.
     */
    data class GuideItem(
        val type: FunctionGuideItemType,
        val title: SpannableStringBuilder,
        val tip: String,
        val btnText: String,
        val iconRes: Int
    )

    /**
     * Both branches pass fromReport through; they differ only in the decoded strings chosen by
     * isGuideReport.
     */
    fun openPage(isGuideReport: Boolean, fromReport: String) {

        if (isGuideReport) {
            ToastHelper.show(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromReport
            )
        } else {
            ToastHelper.show(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromReport
            )
        }
    }

    fun jumpToPageAndFinish(
        activity: Activity,
        isGuideReport: Boolean,
        fromReport: String
    ) {
        if (isGuideReport) {
            ToastHelper.show(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromReport
            )
        } else {
            ToastHelper.show(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                fromReport
            )
        }

        // Set before finishing, so a pending countdown sees true and skips its automatic click.
        guideShown = true
        activity.finish()
        if (!isGuideReport) {
            // Logged only on the non-report path.
            Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    /**
     * Order matters: the toast, then guideShown, then dequeueing, then the per-type event and
     * navigation. The count value matches the type's position in resetItems: DEFEND 0, SAFE 1,
     * SIGNAL 2, TRAFFIC 3.
     */
    fun onGuideClicked(
        guideItem: GuideItem,
        isGuideReport: Boolean,
        fromReport: String
    ) {
        openPage(isGuideReport, fromReport)
        guideShown = true
        // Removing the type here, rather than in showGuideItem, means a guide that is never
        // clicked or timed out stays at the head of the queue.
        removeItem(guideItem.type)
        when (guideItem.type) {
            FunctionGuideItemType.TYPE_WIFI_SAFE -> {
                Analytics.logCount(StringDecoder.decode(""), 1)
                navigate(
                    StringDecoder.decode(""),
                    pairOf(StringDecoder.decode(""), true)
                )
            }

            FunctionGuideItemType.TYPE_SIGNAL_OPT -> {
                Analytics.logCount(StringDecoder.decode(""), 2)
                navigate(
                    StringDecoder.decode(""),
                    pairOf(StringDecoder.decode(""), true)
                )
            }

            FunctionGuideItemType.TYPE_WIFI_DEFEND -> {
                Analytics.logCount(StringDecoder.decode(""), 0)
                navigate(
                    StringDecoder.decode(""),
                    pairOf(StringDecoder.decode(""), true)
                )
            }

            FunctionGuideItemType.TYPE_TRAFFIC_SAFE -> {
                Analytics.logCount(StringDecoder.decode(""), 3)
                navigate(
                    StringDecoder.decode(""),
                    pairOf(StringDecoder.decode(""), true)
                )
            }
        }

    }

    fun startGuideCountDown(
        activity: Activity,
        guideItem: GuideItem,
        isGuide: Boolean,
        event: String
    ) {
        viewModelScope.launch {
            // Five seconds after showGuideItem posts an item, this coroutine acts as if the user
            // clicked it, unless guideShown is already true.
            delay(5 * 1000)
            if (!guideShown) {
                // Only the finish call is guarded; onGuideClicked still runs, and still navigates,
                // when the activity is already gone.
                if (activity.isDestroyed || activity.isFinishing) {
                } else {
                    activity.finish()
                }
                onGuideClicked(guideItem, isGuide, event)
            }
        }
    }

    /**
     * For example, title "Scan" with percent 42 builds "Scan 42%", and the span covers the last
     * three characters, 5 to 8.
     */
    fun buildProgressText(title: String, percent: Int): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append("$title ")
        val percentText = "$percent" + "%"
        builder.append(percentText)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            builder.length - percentText.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    fun startProgress() {
        // Posts 1 through 100 at 100 ms steps, about ten seconds in all. postValue is used because
        // the dispatcher may be off the main thread; it can merge quick updates, so an observer
        // may skip some values.
        viewModelScope.launch(CoroutineDefaults.getDispatcher()) {
            for (i in 1..100) {
                delay(100)
                progress.postValue(i)
            }
        }
    }

    fun showGuideItem(activity: Activity, isGuideReport: Boolean, fromReport: String) {
        // With an empty queue nothing is posted and no countdown starts.
        if (guideItems.isEmpty()) {
            return
        }
        // The head is only read here; onGuideClicked removes it.
        val item = guideItems[0]
        val markColor = Color.parseColor(StringDecoder.decode(""))
        val guide = when (item) {
            FunctionGuideItemType.TYPE_TRAFFIC_SAFE -> {
                val guideTitle = SpannableStringBuilder()
                guideTitle.append(StringDecoder.decode(""))
                val randomTextHead = StringDecoder.decode("")
                // nextInt(1024) yields 0 to 1023. The span covers the decoded head plus the
                // number; for a five-character randomText it starts at length minus 5.
                val random = Random().nextInt(1024)
                val randomText = "$randomTextHead$random"
                guideTitle.append(randomText)
                guideTitle.setSpan(
                    ForegroundColorSpan(markColor),
                    guideTitle.length - randomText.length,
                    guideTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Appended after setSpan; SPAN_EXCLUSIVE_EXCLUSIVE keeps this suffix from picking
                // up the color.
                guideTitle.append(StringDecoder.decode(""))
                GuideItem(
                    item,
                    guideTitle,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    R.drawable.wifi_icon_guide_traffic_safe
                )
            }

            FunctionGuideItemType.TYPE_WIFI_DEFEND -> {
                val guideTitle = SpannableStringBuilder()
                guideTitle.append(StringDecoder.decode(""))
                val markText = StringDecoder.decode("")
                guideTitle.append(markText)
                guideTitle.setSpan(
                    ForegroundColorSpan(markColor),
                    guideTitle.length - markText.length,
                    guideTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                GuideItem(
                    item, guideTitle,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), R.drawable.wifi_icon_guide_wifi_defend
                )
            }

            FunctionGuideItemType.TYPE_WIFI_SAFE -> {
                val guideTitle = SpannableStringBuilder()
                guideTitle.append(StringDecoder.decode(""))
                val markText = StringDecoder.decode("")
                guideTitle.append(markText)
                guideTitle.setSpan(
                    ForegroundColorSpan(markColor),
                    guideTitle.length - markText.length,
                    guideTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                GuideItem(
                    item, guideTitle,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), R.drawable.wifi_icon_guide_wifi_safe
                )
            }

            FunctionGuideItemType.TYPE_SIGNAL_OPT -> {
                val guideTitle = SpannableStringBuilder()
                guideTitle.append(StringDecoder.decode(""))
                val markText = StringDecoder.decode("")
                guideTitle.append(markText)
                guideTitle.setSpan(
                    ForegroundColorSpan(markColor),
                    guideTitle.length - markText.length,
                    guideTitle.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                guideTitle.append(StringDecoder.decode(""))
                GuideItem(
                    item, guideTitle,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), R.drawable.wifi_icon_guide_signal_opt
                )
            }
        }
        // The countdown starts before the item is posted. postValue delivers the item later on the
        // main thread, so the five seconds run from this call, not from display.
        startGuideCountDown(activity, guide, isGuideReport, fromReport)
        guideLiveData.postValue(guide)
    }

}
