/*
 * Backs the "mine" tab screen: it inflates the layout, binds its views, wires row clicks to routed
 * screens, a permission guide and widget pinning, and reacts to the view model's login and
 * plaque-ready signals. Each time the host marks the fragment visible, it loads coin, withdraw and
 * widget info once the fragment is resumed, and tries the feed ad until one has been shown. Hiding
 * the fragment drops the plaque ad, and onDestroy releases both ad managers.
 */
package com.calvevan.major.module.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.telravik.tool.utils.permission.PermissionGuideActivity
import com.calvevan.major.R
import com.calvevan.major.base.fragment.BaseFragment
import unnamed.Action
import unnamed.AdLoader2
import unnamed.AppConfig
import unnamed.JsonCache
import unnamed.PolicyOpener
import unnamed.PreferenceStore
import unnamed.ReportParamsBuilder
import unnamed.RewardVideoAdManager
import unnamed.StringDecoder
import unnamed.UnitValue
import unnamed.ViewUtils
import unnamed.WidgetPinManager

class ToolMineFrag : BaseFragment() {

    /**
     * View references are null until onViewCreated binds them, which is why every use is
     * null-safe.
     */
    private var feedbackLayout: ViewGroup? = null
    private var aboutUsLayout: ViewGroup? = null
    private var questionLayout: ViewGroup? = null
    private var addWidgetLayout: ViewGroup? = null
    private var coinLayout: LinearLayout? = null
    private var withdrawTip: TextView? = null
    private var coinTitle: TextView? = null
    private var appVersionView: TextView? = null
    private var optionLayer: ConstraintHelper? = null
    private var flowAdLayout: ViewGroup? = null
    /**
     * Set to true by the feed ad's last callback and back to false by its second, so each later
     * visibility retries the load until an ad has been shown.
     */
    private var flowAdShown: Boolean = false

    private val viewModel: MineViewModel by viewModels()

    /**
     * Keeping the managers lets the load callbacks show the ad and lets onDestroy or hiding
     * release it.
     */
    private var flowAd: RewardVideoAdManager? = null
    private var plaqueAd: RewardVideoAdManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.frag_tool_mine, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        flowAd?.releaseAd()
        plaqueAd?.releaseAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flowAdLayout = view.findViewById(R.id.mine_layout_flow_ad)
        aboutUsLayout = view.findViewById(R.id.mine_layout_about_us)
        questionLayout = view.findViewById(R.id.mine_layout_question)
        feedbackLayout = view.findViewById(R.id.mine_layout_feedback)
        addWidgetLayout = view.findViewById(R.id.mine_layout_add_widget)
        optionLayer = view.findViewById(R.id.layer_option)
        coinLayout = view.findViewById(R.id.ll_widget_coin)
        withdrawTip = view.findViewById(R.id.tv_withdraw_tip)
        coinTitle = view.findViewById(R.id.tv_coin_title)
        appVersionView = view.findViewById(R.id.tv_app_version)
        appVersionView?.text = StringDecoder.decode("") + AppUtils.getAppVersionName()

        // Views must be bound before initView and initData, because both read these fields.
        initView()
        initData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // The block waits until the lifecycle reaches RESUMED, so a hint that arrives before
            // the view exists cannot touch the unbound views.
            lifecycleScope.launchWhenResumed {
                viewModel.loadCoinInfo()
                viewModel.loadWithdrawInfo()
                viewModel.loadWidgetInfo()
                // 显示信息流广告
                if (!flowAdShown) {
                    loadFlowAd()
                }
            }
        } else {
            // Nulling after release means the next plaqueReady emission builds a fresh manager.
            plaqueAd?.releaseAd()
            plaqueAd = null
        }
    }

    /**
     * The feed ad renders into flowAdLayout, and the returned manager is handed straight to
     * AdLoader2.showAd through apply.
     */
    private fun loadFlowAd() {
        flowAd = AdLoader2.loadAdFull(requireActivity(), StringDecoder.decode(""), flowAdLayout, {
            // The ad and its container are shown only when the fragment is at least STARTED, so a
            // load that finishes in the background shows nothing.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                ViewUtils.show(flowAdLayout)
                // 展示信息流广告
                StringDecoder.decode("")
                flowAd?.showAdInActivity(requireActivity())
            }
        }, {
            ViewUtils.hide(flowAdLayout)
            flowAdShown = false
        }, null, {
            flowAdShown = true
        }).apply {
            AdLoader2.showAd(this)
        }
    }

    private fun loadPlaqueAd() {
        // Unlike the feed ad, this one gets no container and no lifecycle check, so it shows as
        // soon as its first callback runs.
        plaqueAd = AdLoader2.loadAdFull(requireActivity(), StringDecoder.decode(""), null, {
            StringDecoder.decode("")
            plaqueAd?.showAdInActivity(requireActivity())
        }).apply {
            AdLoader2.showAd(this)
        }
    }

    private fun initView() {
        if (AppConfig.instance.config.widgetEnabled) {
            addWidgetLayout?.visibility = View.VISIBLE
            // Adding the view to the ConstraintHelper makes the widget row part of the option
            // group, but only when the config enables widgets.
            optionLayer?.addView(addWidgetLayout)
        }

        ViewUtils.onClick(aboutUsLayout) {
            // A cache entry is cleared before routing, so the target screen does not reuse stale
            // data.
            JsonCache.clear(StringDecoder.decode(""))
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .navigation()
        }
        ViewUtils.onClick(feedbackLayout) {
            requestWritePermission()
        }
        ViewUtils.onClick(questionLayout) {
            JsonCache.clear(StringDecoder.decode(""))
            // The route carries the question title from resources and a URL built by
            // ReportParamsBuilder.prependFallbackUrl as string extras.
            ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), getString(R.string.setting_question))
                .withString(StringDecoder.decode(""), ReportParamsBuilder.prependFallbackUrl(StringDecoder.decode("")))
                .navigation()
        }
        ViewUtils.onClick(addWidgetLayout) {
            // The pin request runs only while the fragment is attached to an activity, with both
            // flags false and a no-op completion action.
            activity?.apply {
                WidgetPinManager().tryPinWidget(this, false, false, object : Action<UnitValue> { override fun invoke() = UnitValue })
            }
        }

    }

    private fun initData() {
        viewModel.refreshData()
        // Every emission triggers a new plaque load; the emitted value itself is ignored.
        viewModel.plaqueReady.observe(viewLifecycleOwner) {
            // 加载插屏广告
            loadPlaqueAd()
        }
        viewModel.loginState.observe(viewLifecycleOwner) {
            // The coin row is visible only when loginState is false and hidden when it is true.
            coinLayout?.visibility = if (!it!!) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestWritePermission() {
        // On the first request the guide is shown, and its callback stores the flag, so later taps
        // open the policy page directly.
        if (!PreferenceStore.getBoolean(StringDecoder.decode(""))) {
            PermissionGuideActivity.showGuide(requireActivity(),
                resources.getString(com.calvevan.major.business.R.string.write_permission_tips),
                { _, _, _ ->
                    PolicyOpener.openPolicyBase(requireActivity())
                    JsonCache.clear(StringDecoder.decode(""))
                    PreferenceStore.putBoolean(StringDecoder.decode(""), true)
                }, StringDecoder.decode("")
            )
        } else {
            PolicyOpener.openPolicyBase(requireActivity())
            JsonCache.clear(StringDecoder.decode(""))
        }
    }

}
