/*
 * Runs a timed speed-up screen that animates four icons in turn, fills a progress bar over about
 * ten seconds and races ads against a finish page. initData starts four things at once: the
 * progress loop, a ten-second fallback timer, an interstitial load and a reward video load. The
 * reward callbacks and the timer all lead to showFinishPage, which returns early once
 * finishTipShown is set. The finish page fills its texts with random figures, loads two more ads
 * and starts a five-second countdown to finishWithAd. finishWithAd is guarded by finishTriggered,
 * and onDestroy releases the ad managers the loads stored.
 */
package com.xm.wifi.toolmodel.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.xm.wifi.R
import com.xm.wifi.databinding.ActivityLaunchSppedUpBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Random
import unnamed.AdLoader2
import unnamed.Analytics
import unnamed.RewardVideoAdManager
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.ViewUtils
import unnamed.navigate

@Route(path = "/wifi/LaunchSpeedUpActivity")
class LaunchSpeedUpActivity : AbstractActivity<ActivityLaunchSppedUpBinding>() {
    /**
     * Stores the manager returned by loadAdFull; onAdLoaded reaches the video through this field
     * and onDestroy releases it.
     */
    private var rewardAd: RewardVideoAdManager? = null
    private var insertAd: RewardVideoAdManager? = null
    /**
     * Set by showFinishPage; once true, the page is not rebuilt and a reward video that loads
     * later is not shown.
     */
    @Volatile
    private var finishTipShown = false
    /**
     * Set when the reward video loads; the ten-second timer in initData skips the finish page only
     * if this is already true.
     */
    @Volatile
    private var rewardReady = false
    /**
     * Lets the countdown, the page button and the close icon together end the activity through
     * finishWithAd only once.
     */
    @Volatile
    private var finishTriggered = false
    private var finishInsertAd: RewardVideoAdManager? = null

    override fun onDestroy() {
        super.onDestroy()
        rewardAd?.releaseAd()
        insertAd?.releaseAd()
        finishInsertAd?.releaseAd()
    }

    /**
     * Left empty so the back key does nothing; the screen is left only through finishWithAd.
     */
    override fun onBackPressed() {}

    override fun initView() {
        ToastHelper.show(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        overridePendingTransition(0, 0)
        SplashAdHelper.setEnabled(this, false)
        bindClickListeners()
        // 初始状态：第一个图标加载中，之后四个图标依次旋转
        binding.ivIcon1.setImageResource(R.drawable.wifi_icon_launch_speed_up_loading)
        val loading1 = binding.ivIcon1
        // Each callback runs after its icon's rotation ends, marks that icon finished and starts
        // the next, so the four icons spin one after another.
        startAnimation(loading1) {
            binding.ivIcon1.setImageResource(R.drawable.wifi_icon_launch_speed_up_finish)
            binding.ivIcon2.setImageResource(R.drawable.wifi_icon_launch_speed_up_loading)
            val loading2 = binding.ivIcon2
            startAnimation(loading2) {
                binding.ivIcon2.setImageResource(R.drawable.wifi_icon_launch_speed_up_finish)
                binding.ivIcon3.setImageResource(R.drawable.wifi_icon_launch_speed_up_loading)
                startAnimation(binding.ivIcon3) {
                    binding.ivIcon3.setImageResource(R.drawable.wifi_icon_launch_speed_up_finish)
                    binding.ivIcon4.setImageResource(R.drawable.wifi_icon_launch_speed_up_loading)
                    startAnimation(binding.ivIcon4) {
                        binding.ivIcon4.setImageResource(R.drawable.wifi_icon_launch_speed_up_finish)
                    }
                }
            }
        }
    }

    override fun initData() {
        // 第一步：进度条动画（每 100 ms +1，直到 100）
        lifecycleScope.launch(Dispatchers.IO) {
            var mProgress = 0
            // Counts from 1 to 100 with a 100 ms wait per step; each value is posted to the bar on
            // the main thread because views cannot be changed from IO.
            while (mProgress < 100) {
                mProgress++
                delay(100) // 每步 100 ms，总计约 10 s
                withContext(Dispatchers.Main) {
                    binding.progressBar.progress = mProgress
                }
            }
        }

        // 第二步：广告加载策略
        // 1. 10 s 后若激励视频仍未加载成功，则显示自定义收尾页
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10_000) // 10 s
            // If the reward video has loaded by now, its own onAdClosed callback leads to the
            // finish page instead.
            if (!rewardReady) {
                showFinishPage()
            }
        }

        // 2. 加载并展示插屏广告
        loadAndShowInsertAd()

        // 3. 同时加载激励视频，若成功且收尾页未显示则展示视频
        loadAndShowRewardAd()
    }

    /**
     * 展示自定义收尾页，并加载收尾页广告
     */
    private fun showFinishPage() {
        // Returns early on repeat calls from the timer, a failed load or a closed video.
        if (finishTipShown) return
        ToastHelper.show(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
        finishTipShown = true
        binding.speedUpAnimView.cancelAnimation()
        ViewUtils.hide(binding.speedUpLayout)
        ViewUtils.show(binding.finishPage)
        ViewUtils.show(binding.ivClose)
        binding.finishPage.setFinishTip(StringDecoder.decode(""))
        val speedUpColor = Color.parseColor(StringDecoder.decode(""))
        val sb = SpannableStringBuilder()
        val tip = StringDecoder.decode("")
        sb.append(tip)
        // nextInt(50) + 1 gives 1 to 50; for example, 26 becomes "27%".
        val speedPercent =
            (Random().nextInt(50) + 1).toString() + "%"
        sb.append(speedPercent)
        // Colours only the appended percentage: with a 10-character tip and "27%", the span covers
        // 10 to 13.
        sb.setSpan(
            ForegroundColorSpan(speedUpColor),
            sb.length - speedPercent.length,
            sb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.finishPage.setFinishTitle(sb)
        val sb2 = SpannableStringBuilder()
        val prev = StringDecoder.decode("")
        sb2.append(prev)
        val increase =
            (Random().nextInt(10) + 1).toString()
        sb2.append(increase)
        sb2.setSpan(
            ForegroundColorSpan(speedUpColor),
            sb2.length - increase.length,
            sb2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Appended after the span is set; with SPAN_EXCLUSIVE_EXCLUSIVE, text added at the span's
        // end does not take the colour.
        sb2.append(StringDecoder.decode(""))
        binding.finishPage.setFinishSubTitle(sb2)

        loadAndShowFinishInsertAd()
        binding.finishPage.loadAndShowFinishFlowAd(this, StringDecoder.decode(""))

        // Started last, so the page stays up for five seconds before it closes itself.
        finishCountDown()
    }

    /**
     * 图标旋转动画，结束后在主线程执行回调
     */
    private fun startAnimation(view: View, callback: () -> Unit) {
        val rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // The duration is 1000 or 2000 ms, and repeatCount 1 makes each icon spin twice. One
            // icon therefore takes 2 to 4 s, and all four take 8 to 16 s.
            duration = ((Random().nextInt(2) + 1) * 1000L)
            repeatCount = 1 // 额外重复 1 次
        }
        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Launched on lifecycleScope, so the next step is dropped once the activity is
                // destroyed.
                lifecycleScope.launch(Dispatchers.Main) { callback() }
            }
            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(rotate)
    }

    private fun bindClickListeners() {
        binding.finishPage.setBtnClickListener {
            // The page button passes false, so it navigates rather than reporting.
            finishWithAd(false)
        }
        binding.ivClose.setOnClickListener {
            ToastHelper.show(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            finishWithAd(true)
        }
    }

    private fun finishWithAd(showInsertAd: Boolean) {
        // The first caller wins; later taps and the countdown return here.
        if (finishTriggered) return
        finishTriggered = true
        // true (the close icon) reports an analytics event; false (the button or the countdown)
        // navigates to a route before finish.
        if (showInsertAd) {
            Analytics.report(StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            navigate(StringDecoder.decode(""))
        }
        finish()
    }


    /**
     * 激励视频加载及展示
     */
    private fun loadAndShowRewardAd() {
        // The video is shown on load only while the finish page is not up; both a failed load and
        // a closed video send the user to the finish page.
        AdLoader2.showAd(
            AdLoader2.loadAdFull(
                this,
                StringDecoder.decode(""),
                null,
                onAdLoaded = {
                    rewardReady = true
                    if (!finishTipShown) {
                        rewardAd?.showAdInActivity(this)
                    }
                },
                onAdFailed = {
                    // 若激励视频加载失败，则直接进入收尾页
                    showFinishPage()
                },
                onAdClosed = {
                    showFinishPage()
                }
            ).also { rewardAd = it }
        )
    }

    /**
     * 加载并展示插屏广告
     */
    private fun loadAndShowInsertAd() {
        // The interstitial loads alongside the reward video and is shown as soon as it loads, with
        // no check on any flag.
        AdLoader2.showAd(
            AdLoader2.loadAdFull(
                this,
                StringDecoder.decode(""),
                null,
                onAdLoaded = {
                    insertAd?.showAdInActivity(this)
                }
            ).also { insertAd = it }
        )
    }

    /**
     * Uses the same pattern for the ad loaded with the finish page; its manager is kept in
     * finishInsertAd so onDestroy can release it.
     */
    private fun loadAndShowFinishInsertAd() {
        AdLoader2.showAd(
            AdLoader2.loadAdFull(
                this,
                StringDecoder.decode(""),
                null,
                onAdLoaded = {
                    finishInsertAd?.showAdInActivity(this)
                },
            ).also { finishInsertAd = it }
        )
    }

    private fun finishCountDown() {
        // Runs on lifecycleScope, so leaving before five seconds cancels the pending finish.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(5000L)
            finishWithAd(false)
        }
    }


    override fun inflateBinding(inflater: LayoutInflater): ActivityLaunchSppedUpBinding = ActivityLaunchSppedUpBinding.inflate(inflater)
}
