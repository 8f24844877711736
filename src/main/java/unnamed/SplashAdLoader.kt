/*
 * Loads one splash ad into the activity's content view and shows it once. loadAd builds the
 * handler and moves state from -1 to 0, and the listener callbacks write the later codes. showAd
 * reads state: during loading it sets timedOut so that onAdLoaded shows the ad. loadWithTimeout
 * separately schedules finishing the activity and running the action.
 */
package unnamed

import android.app.Activity
import com.cyridor.yun.common.base.common.ad.XYAdRequest
import com.cyridor.yun.major.adcore.core.XYAdHandler
import java.util.concurrent.atomic.AtomicBoolean

class SplashAdLoader {
    //初始状态：-1
    //加载中：0
    //已获得：1
    //关闭：2
    //失败：3
    //失败：4
    //被关闭：6
    private val started: AtomicBoolean
    private var adHandler: XYAdHandler?= null

    @Volatile
    private var state:Int
    @Volatile
    private var timedOut: Boolean

    /**
     * 展示广告；仍在加载中时先做标记，加载完成后再展示
     */
    fun showAd(activity: Activity) {
        // Only the first call gets past this check, even if the ad cannot be shown yet or has
        // failed, so every later call does nothing.
        if (started.compareAndSet(false, true)) {
            when(state) {
                0 -> {
                    timedOut = true
                }
                1 -> {
                    adHandler?.show(activity)
                }
            }
        }
    }

    /**
     * 启动定时器，10秒自动关闭开屏的倒计时
     */
    fun loadWithTimeout(activity: Activity, action: Action<UnitValue>) {
        timeoutRunnable = Runnable {
            finishWithCallback(activity, action)
        }
        // The runnable is stored so cancelTimeout can remove it before the 10000 ms delay runs
        // out.
        TaskScheduler.postDelayed(timeoutRunnable!!, 10000)
    }

    /**
     * 取消定时器
     */
    fun cancelTimeout() {
        timeoutRunnable?.let { TaskScheduler.remove(it) }
    }



    /**
     * 加载广告的标准实现：开屏展示在页面的内容区里
     */
    fun loadAd(activity: Activity) {
        // A load starts only from the initial state -1 with no handler yet, so repeated calls do
        // not start a second request.
        if (-1 == state && adHandler == null) {
            adHandler = XYAdHandler(activity, XYAdRequest(""), AdContainer().apply { setContainer(activity.findViewById(android.R.id.content)) }, object : TimedAdListener(true, 10*1000L) {
                override fun onAdError(errorInfo: AdErrorInfo2?) {
                    super.onAdError(errorInfo)
                    state = 4
                }

                override fun onAdClosed(isUserTriggered: Boolean) {
                    super.onAdClosed(isUserTriggered)
                    state = 6

                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    state = 1
                    // The ad is shown here only when showAd already ran while the state was still
                    // 0.
                    if (timedOut) {
                        adHandler?.show(activity)
                    }
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    state = 3
                }

                override fun onAdDismissed() {
                    super.onAdDismissed()
                    state = 2
                }
            })
            // Marking loading here lets an early showAd defer the show to onAdLoaded.
            state = 0
            adHandler?.load()
        }

    }

    companion object {

        // 关闭页面后执行回调
        private fun finishWithCallback(activity: Activity, action: Action<UnitValue>) {
            activity.finish()
            action.invoke()
        }
    }

    private var timeoutRunnable: Runnable?=null

    init{
        state = -1
        this.timedOut = false
        started = AtomicBoolean(false)
    }
}
