/*
 * Shows a two-column grid of tools with a header button, and remembers when each tool was last
 * used. A tool tap stores the current time in PreferenceStore, may show a toast, navigates to a
 * route, and 500 ms later marks that tool's item in the adapter. setupContent rebuilds those marks
 * from the stored times through isToolDue. It also writes the title and loads an interstitial ad
 * for each value that Analytics emits. The adapter is set in initView, so initView must run before
 * setupContent.
 */
package com.xm.wifi.toolmodel.fragment

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.fragment.AbstractFragment
import com.xm.wifi.R
import com.xm.wifi.databinding.FragmentWifiToolBinding
import com.xm.wifi.toolmodel.adapter.ToolAdapter
import com.xm.wifi.toolmodel.type.ToolType
import unnamed.AdLoader2
import unnamed.Analytics
import unnamed.BitmapDecoder
import unnamed.PreferenceStore
import unnamed.RewardVideoAdManager
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.ViewUtils
import unnamed.navigate
import java.util.Calendar
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ARouter registers this fragment under the path, so it can be built by route lookup.
 */
@Route(path = "/wifi/WiFiToolHomeFragment")
class WiFiToolFragment : AbstractFragment<FragmentWifiToolBinding>() {

    private lateinit var adapter: ToolAdapter
    /**
     * Holds the last ad built by loadAndShowInsertAd; onDestroy releases it.
     */
    private var interstitialAd: RewardVideoAdManager? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWifiToolBinding {
        return FragmentWifiToolBinding.inflate(inflater)
    }

    override fun initView() {
        ToastHelper.show(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
        )
        // recordToolUsage runs before the when, so a tool type that falls to the else branch still
        // gets a timestamp stored.
        adapter = ToolAdapter { item ->
            recordToolUsage(item.type)
            when (item.type) {
                ToolType.TYPE_SPEED_UP -> {
                    ToastHelper.showToast(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    navigate(StringDecoder.decode(""))
                    // The delayed update runs in the fragment's lifecycleScope, so it is cancelled
                    // if the fragment is destroyed within the 500 ms.
                    lifecycleScope.launch {
                        delay(500)
                        adapter.updateSpeedUp()
                    }
                }

                ToolType.TYPE_TRAFFIC_SAFE -> {
                    ToastHelper.showToast(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    navigate(StringDecoder.decode(""))
                    lifecycleScope.launch {
                        delay(500)
                        adapter.updateTrafficSafe()
                    }
                }

                ToolType.TYPE_WIFI_DEFEND -> {
                    ToastHelper.showToast(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    navigate(StringDecoder.decode(""))
                    lifecycleScope.launch {
                        delay(500)
                        adapter.updateWifiDefend()
                    }
                }

                ToolType.TYPE_SIGNAL_OPT -> {
                    ToastHelper.showToast(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    navigate(StringDecoder.decode(""))
                    lifecycleScope.launch {
                        delay(500)
                        adapter.updateSignalOpt()
                    }
                }

                // The bodyguard and network-safe cases navigate without a toast.
                ToolType.TYPE_WIFI_BODYGUARD -> {
                    navigate(StringDecoder.decode(""))
                    lifecycleScope.launch {
                        delay(500)
                        adapter.updateWifiBodyguard()
                    }
                }

                ToolType.TYPE_NETWORK_SAFE -> {
                    navigate(StringDecoder.decode(""))
                    lifecycleScope.launch {
                        delay(500)
                        adapter.updateNetworkSafe()
                    }
                }

                else -> Unit
            }
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The qualified name is needed because inside apply a bare adapter would mean
            // RecyclerView.adapter itself.
            adapter = this@WiFiToolFragment.adapter
        }

        binding.actionButton.setOnClickListener {
            ToastHelper.showToast(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            navigate(StringDecoder.decode(""))
            // TYPE_WIFI_SAFE has no case of its own in getToolTitle, so its key uses the else
            // title.
            recordToolUsage(ToolType.TYPE_WIFI_SAFE)
            lifecycleScope.launch {
                delay(500)
                showHomeContent()
            }
        }

    }

    override fun setupContent() {
        // Tied to viewLifecycleOwner, so values stop arriving when the view is destroyed; each
        // emitted value is used as the ad id.
        Analytics.observe(StringDecoder.decode(""), viewLifecycleOwner) {
            loadAndShowInsertAd(requireActivity(), it)
        }

        val titleText = SpannableStringBuilder().apply {
            append(StringDecoder.decode(""))
            // nextInt(20) + 1 gives a count from 1 to 20.
            val safeCount = (Random().nextInt(20) + 1).toString()
            append(safeCount)
            // The span covers only the digits just appended; for example, a 10-character prefix
            // plus "7" gives the range 10 to 11. Because the span is exclusive-exclusive, text
            // appended later is not styled.
            setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
                length - safeCount.length,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                length - safeCount.length,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(StringDecoder.decode(""))
        }
        // If the safe check below is due, showHomeContent replaces this title straight away.
        binding.titleText.text = titleText

        if (isToolDue(ToolType.TYPE_WIFI_SAFE)) {
            showHomeContent()
        }
        // Each due tool gets its adapter item marked again, so marks persist across recreation as
        // long as isToolDue holds.
        val hasSpeed = isToolDue(ToolType.TYPE_SPEED_UP)
        if (hasSpeed) {
            adapter.updateSpeedUp()
        }
        if (isToolDue(ToolType.TYPE_TRAFFIC_SAFE)) {
            adapter.updateTrafficSafe()
        }
        if (isToolDue(ToolType.TYPE_WIFI_DEFEND)) {
            adapter.updateWifiDefend()
        }
        if (isToolDue(ToolType.TYPE_SIGNAL_OPT)) {
            adapter.updateSignalOpt()
        }
        if (isToolDue(ToolType.TYPE_WIFI_BODYGUARD)) {
            adapter.updateWifiBodyguard()
        }
        if (isToolDue(ToolType.TYPE_NETWORK_SAFE)) {
            adapter.updateNetworkSafe()
        }
    }

    /**
     * Shared by the header button's delayed callback and setupContent, so both lead to the same
     * header state.
     */
    private fun showHomeContent() {
        binding.lottieView.cancelAnimation()
        ViewUtils.show(binding.lottieView)
        // 更新顶部内容
        binding.titleText.text = StringDecoder.decode("")
        binding.actionButton.text = StringDecoder.decode("")
        binding.headerBg.setBackgroundResource(R.drawable.wifi_bg_tool_home_top_green)
    }

    /**
     * The returned text is part of the preference key used by both recordToolUsage and isToolDue.
     * Changing a title orphans that tool's stored time.
     */
    private fun getToolTitle(type: ToolType): String {
        return when (type) {
            ToolType.TYPE_SPEED_UP -> StringDecoder.decode("")
            ToolType.TYPE_TRAFFIC_SAFE -> StringDecoder.decode("")
            ToolType.TYPE_WIFI_DEFEND -> StringDecoder.decode("")
            ToolType.TYPE_SIGNAL_OPT -> StringDecoder.decode("")
            ToolType.TYPE_WIFI_BODYGUARD -> StringDecoder.decode("")
            ToolType.TYPE_NETWORK_SAFE -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    private fun recordToolUsage(type: ToolType) {
        // A repeat use overwrites the earlier time under the same key.
        PreferenceStore.putLong(
            StringDecoder.decode("") + getToolTitle(type),
            System.currentTimeMillis()
        )
    }

    /**
     * The load callback reads the interstitialAd field rather than the local value. It shows the
     * ad only while the activity is neither destroyed nor finishing.
     */
    private fun loadAndShowInsertAd(activity: Activity, adId: String) {
        val ad = AdLoader2.loadAdFull(
            activity,
            adId,
            null,
            {
                if (!activity.isDestroyed && !activity.isFinishing) {
                    interstitialAd?.showAdInActivity(activity)
                }
            }
        )

        // Any previous ad in the field is replaced without being released here.
        interstitialAd = ad
        AdLoader2.showAd(ad)
    }

    // 该工具今天是否已使用过
    private fun isToolDue(type: ToolType): Boolean {
        // A tool with no stored time reads as 0L.
        val lastTime = PreferenceStore.getLong(
            StringDecoder.decode("") + getToolTitle(type),
            0L
        )
        val today = Calendar.getInstance()
        // The check is a strict greater-than against the value startOfDay returns for the current
        // Calendar.
        return lastTime > BitmapDecoder.startOfDay(today)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the ad currently in the field is released.
        interstitialAd?.releaseAd()
    }
}
