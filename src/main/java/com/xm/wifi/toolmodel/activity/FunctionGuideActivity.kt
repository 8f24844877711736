/*
 * Runs a guide screen whose list rows mirror a shared FunctionViewModel store of pending item
 * types. Tapping a row removes its type from the store, sends a report, navigates to that feature,
 * and 500 ms later updates the row and refreshes the header. If no row or button is used within 5
 * seconds, the WiFi-defend item runs on its own. An observed event re-syncs the rows with the
 * store, and refreshStatus turns the store's size into the header's count, texts, icon and
 * background.
 */
package com.xm.wifi.toolmodel.activity

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.xm.wifi.R
import com.xm.wifi.databinding.ActivityFunctionGuideBinding
import com.xm.wifi.toolmodel.adapter.FunctionGuideAdapter
import com.xm.wifi.toolmodel.type.FunctionGuideItemType
import com.xm.wifi.toolmodel.vm.FunctionViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.ViewUtils
import unnamed.navigate

@Route(path = "/wifi/FunctionGuideActivity")
class FunctionGuideActivity : AbstractActivity<ActivityFunctionGuideBinding>() {
    private lateinit var functionAdapter: FunctionGuideAdapter
    /**
     * Set by the confirm button and by any row tap; while false, the 5-second timer in initData
     * runs the WiFi-defend item automatically.
     */
    private var defendChecked = false

    override fun initView() {
        SplashAdHelper.setEnabled(this, true)
        ToastHelper.show(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))

        // 重置存储的数据
        FunctionViewModel.resetItems()

        // 点击确定按钮
        binding.confirmButton.setOnClickListener {
            defendChecked = true
            finishWithTrack()
        }

        // 列表数据适配器
        functionAdapter = FunctionGuideAdapter { item ->
            defendChecked = true
            // The type leaves the store before the delayed refresh, so the count shown 500 ms
            // later is already lower: with four items stored, one tap shows 3.
            FunctionViewModel.removeItem(item.type)
            when (item.type) {
                FunctionGuideItemType.TYPE_WIFI_DEFEND -> {
                    clickWiFiDefend()
                }
                FunctionGuideItemType.TYPE_WIFI_SAFE -> {
                    ToastHelper.report(StringDecoder.decode(""), StringDecoder.decode(""))
                    navigate(StringDecoder.decode(""), StringDecoder.decode("") to true)
                    // Tied to lifecycleScope, so the delayed row update is dropped if the activity
                    // is destroyed during the wait.
                    lifecycleScope.launch {
                        delay(500L)
                        functionAdapter.updateWifiSafeItem()
                        refreshStatus()
                    }
                }
                FunctionGuideItemType.TYPE_SIGNAL_OPT -> {
                    ToastHelper.report(StringDecoder.decode(""), StringDecoder.decode(""))
                    navigate(StringDecoder.decode(""), StringDecoder.decode("") to true)
                    lifecycleScope.launch {
                        delay(500L)
                        functionAdapter.updateSignalOptItem()
                        refreshStatus()
                    }
                }
                FunctionGuideItemType.TYPE_TRAFFIC_SAFE -> {
                    ToastHelper.report(StringDecoder.decode(""), StringDecoder.decode(""))
                    navigate(StringDecoder.decode(""), StringDecoder.decode("") to true)
                    lifecycleScope.launch {
                        delay(500L)
                        functionAdapter.updateTrafficSafeItem()
                        refreshStatus()
                    }
                }
            }
        }

        // 列表样式
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = functionAdapter
    }

    override fun initData() {
        // 5 秒内未操作时自动执行 WiFi 防护
        lifecycleScope.launch {
            delay(5000L)
            // Runs the defend item only when nothing was tapped, removing it from the store first
            // as a tap would.
            if (!defendChecked) {
                FunctionViewModel.removeItem(FunctionGuideItemType.TYPE_WIFI_DEFEND)
                clickWiFiDefend()
            }
        }
        // 收到事件后刷新列表项
        Analytics.observe(StringDecoder.decode(""), this) {
            // Rows whose types are no longer in the store are updated whenever this event arrives.
            hideUnlistedItems()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on return picks up store changes made while a navigated-to screen was open.
        refreshStatus()
    }

    override fun onBackPressed() {
        // Back and confirm both go through finishWithTrack, so the report is sent on either exit.
        finishWithTrack()
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityFunctionGuideBinding {
        return ActivityFunctionGuideBinding.inflate(layoutInflater)
    }

    private fun refreshStatus() {
        val size = FunctionViewModel.getSize()
        // 刷新存储的数据数量
        binding.countText.text = size.toString()
        // A non-empty store shows the count, the exception background and the moved animation
        // view; an empty one stops the animation, shows it with the icon and uses the finish
        // background.
        if (size > 0) {
            ViewUtils.show(binding.defendText)
            ViewUtils.hide(binding.iconView)
            binding.bgImage.setImageResource(R.drawable.wifi_bg_function_guide_exception)
            updateTopMargin()
        } else {
            binding.lottieView.cancelAnimation()
            ViewUtils.show(binding.lottieView)
            ViewUtils.hide(binding.defendText)
            ViewUtils.show(binding.iconView)
            binding.bgImage.setImageResource(R.drawable.wifi_bg_function_guide_finish)
        }
    }

    private fun updateTopMargin() {
        val store = FunctionViewModel
        if (store.getSize() > 0) {
            ViewUtils.hide(binding.lottieView)
            // 变换数据显示的位置
            val layoutParams = binding.lottieView.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // The margin follows the store's first item type, so removing WiFi-defend while
                // WiFi-safe remains first places the animation view at base_dp_140.
                layoutParams.topMargin = when (store.getFirstItemType()) {
                    FunctionGuideItemType.TYPE_WIFI_DEFEND -> resources.getDimensionPixelSize(R.dimen.base_dp_34)
                    FunctionGuideItemType.TYPE_WIFI_SAFE -> resources.getDimensionPixelSize(R.dimen.base_dp_140)
                    FunctionGuideItemType.TYPE_SIGNAL_OPT -> resources.getDimensionPixelSize(R.dimen.base_dp_246)
                    FunctionGuideItemType.TYPE_TRAFFIC_SAFE -> resources.getDimensionPixelSize(R.dimen.base_dp_352)
                }
            }
            // Assigning the params back is what makes the view lay out again with the new margin.
            binding.lottieView.layoutParams = layoutParams
        }
    }

    /**
     * Shared by the row tap and the auto-run; it does not touch the store, so each caller removes
     * the item first.
     */
    private fun clickWiFiDefend() {
        ToastHelper.report(StringDecoder.decode(""), StringDecoder.decode(""))
        navigate(StringDecoder.decode(""), StringDecoder.decode("") to true)
        lifecycleScope.launch {
            delay(500L)
            functionAdapter.updateWifiDefendItem()
            refreshStatus()
        }
    }

    private fun hideUnlistedItems() {
        // Each of the four types missing from this copy gets its row updated, then the header is
        // refreshed once.
        val items = FunctionViewModel.copyItems()
        if (!items.contains(FunctionGuideItemType.TYPE_WIFI_DEFEND)) {
            functionAdapter.updateWifiDefendItem()
        }
        if (!items.contains(FunctionGuideItemType.TYPE_WIFI_SAFE)) {
            functionAdapter.updateWifiSafeItem()
        }
        if (!items.contains(FunctionGuideItemType.TYPE_SIGNAL_OPT)) {
            functionAdapter.updateSignalOptItem()
        }
        if (!items.contains(FunctionGuideItemType.TYPE_TRAFFIC_SAFE)) {
            functionAdapter.updateTrafficSafeItem()
        }
        refreshStatus()
    }

    private fun finishWithTrack() {
        // The report is sent before finish so it fires on every exit path.
        Analytics.report(StringDecoder.decode(""), StringDecoder.decode(""))
        finish()
    }
}
