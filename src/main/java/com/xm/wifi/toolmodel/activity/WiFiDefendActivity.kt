/*
 * Runs a WiFi protection screen. It shows a looping animation, a progress bar driven by the view
 * model and a list of four loading rows, then loads a reward ad whose callback switches to a
 * finish page. The view model's progressData feeds the progress text and bar. showFinishPage sets
 * isCompleted, which unlocks the back button, hides the loading layout and shows either the guide
 * finish page or the plain finish page, depending on guideMode. setupFinishPage fills whichever
 * page is shown, and onDestroy refreshes both.
 */
package com.xm.wifi.toolmodel.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.xm.wifi.databinding.ActivityWifiSafeBinding
import com.xm.wifi.toolmodel.adapter.FunctionLoadingAdapter
import com.xm.wifi.toolmodel.view.FunctionFinishPage
import com.xm.wifi.toolmodel.view.FunctionGuideFinishPage
import com.xm.wifi.toolmodel.vm.FunctionViewModel
import kotlin.jvm.JvmField
import unnamed.FinishDialog
import unnamed.ListFactory
import unnamed.LoadingState
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

//WiFi防护
@Route(path = "/wifi/WiFiDefendActivity")
class WiFiDefendActivity : AbstractActivity<ActivityWifiSafeBinding>() {

    /**
     * 是否是新手引导模式
     */
    @JvmField
    @Autowired
    var guideMode = false

    /**
     * 当前页面是否处理完成
     */
    private var isCompleted = false

    /**
     * viewModels() creates the view model lazily, scoped to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel: FunctionViewModel by viewModels()

    private lateinit var adapter: FunctionLoadingAdapter
    override fun inflateBinding(inflater: LayoutInflater): ActivityWifiSafeBinding = ActivityWifiSafeBinding.inflate(inflater)
    override fun initView() {
        viewModel.openPage(guideMode, StringDecoder.decode(""))

        SplashAdHelper.setEnabled(this, false)

        binding.loadingLayout.recyclerView.run {
            // The labelled this is needed because inside run a bare adapter means the
            // RecyclerView's own adapter property. initData's calls on this lateinit field throw
            // UninitializedPropertyAccessException if it is still unset.
            this@WiFiDefendActivity.adapter = FunctionLoadingAdapter()
            layoutManager = LinearLayoutManager(this@WiFiDefendActivity)
            adapter = this@WiFiDefendActivity.adapter
        }

        binding.closeButton.setOnClickListener {
            exitActivity()
        }
    }

    //退出按钮点击
    private fun exitActivity() {
        viewModel.jumpToPageAndFinish(this, guideMode, StringDecoder.decode(""))
    }

    /**
     * Back presses are swallowed until showFinishPage sets isCompleted, and super is never called.
     * After that, back leaves through the view model just as the close button does.
     */
    override fun onBackPressed() {
        if (isCompleted) {
            exitActivity()
        }
    }

    override fun initData() {
        // Each emitted progress value updates both the label and the bar, and the observer stops
        // with this activity's lifecycle.
        viewModel.progressData.observe(this) {
            //当前进度
            binding.loadingLayout.progressText.text = viewModel.buildProgressText(StringDecoder.decode(""), it)

            //修改进度
            binding.loadingLayout.progressBar.setProgress(it)
        }
        viewModel.startProgress()

        binding.loadingLayout.titleText.text = StringDecoder.decode("")

        binding.loadingLayout.subtitleText.text = StringDecoder.decode("")

        binding.loadingLayout.animationView.setAnimation(StringDecoder.decode(""))
        // A repeat count of -1 loops the animation until showFinishPage cancels it.
        binding.loadingLayout.animationView.repeatCount = -1
        binding.loadingLayout.animationView.playAnimation()
        // Four rows fill the list before startLoadingAnimation animates them.
        adapter.updateItems(
            ListFactory.listOf(
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode(""))
        ))

        adapter.startLoadingAnimation(this)

        //加载激励广告
        viewModel.loadAndShowRewardAd(
            this, StringDecoder.decode("")
        ) {
            // launchWhenResumed holds showFinishPage back until the activity is resumed. If the ad
            // callback fires while another screen covers this one, the finish page appears only on
            // return.
            lifecycleScope.launchWhenResumed {
                showFinishPage()
            }
        }

        //进入其他新手引导
        viewModel.guideItemData.observe(this) { func ->
            binding.guideFinishPage.run {
                setNextGuide(func)
                binding.guideFinishPage.setBtnClickListener {
                    //设置跳转
                    viewModel.onGuideClicked(
                        func, guideMode, StringDecoder.decode("")
                    )
                    finish()
                }
            }
        }

    }

    private fun showFinishPage() {
        viewModel.openPage(
            guideMode, StringDecoder.decode("")
        )
        // Setting this flag makes onBackPressed exit instead of ignoring the press.
        isCompleted = true

        viewModel.loadAndShowInsertAd(
            this,
            StringDecoder.decode("")
        )

        //处理完成页面
        binding.closeButton.show()

        //页面容器
        binding.loadingLayout.root.hide()

        //停止动画
        binding.loadingLayout.animationView.cancelAnimation()

        if (guideMode) {
            //处理完成页面
            binding.guideFinishPage.show()
            binding.guideFinishPage.run {
                setupFinishPage(this)
                // The guide item popup is requested only when getSize() is positive.
                if (FunctionViewModel.getSize() > 0) {
                    //弹窗
                    viewModel.showGuideItem(
                        this@WiFiDefendActivity, guideMode,
                        StringDecoder.decode("")
                    )
                }
            }
        } else {
            //处理完成页面
            binding.finishPage.show()
            // In non-guide mode the finish button exits the same way as the close button.
            binding.finishPage.setBtnClickListener {
                exitActivity()
            }

            binding.finishPage.run {
                setupFinishPage(this)
            }
        }
    }

    /**
     * 设置完成页面信息
     */
    private fun setupFinishPage(dialog: FinishDialog) {
        //修改信息
        dialog.setFinishTip(StringDecoder.decode(""))
        dialog.setFinishTitle(SpannableStringBuilder().apply {
            val highColor = Color.parseColor(StringDecoder.decode(""))
            append(StringDecoder.decode(""))
            val highText = StringDecoder.decode("")
            append(highText)
            // The span covers only the last appended text. For example, with 10 characters in
            // total after a 4-character highlight, the range is 6 to 10. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text later inserted at either edge uncoloured.
            setSpan(ForegroundColorSpan(highColor), length - highText.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
        dialog.setFinishSubTitle(SpannableStringBuilder(StringDecoder.decode("")))
        dialog.setBtnText(StringDecoder.decode(""))
        dialog.loadAndShowFinishFlowAd(
            this, StringDecoder.decode("")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both pages are refreshed whichever one was shown.
        binding.guideFinishPage.refresh()
        binding.finishPage.refresh()
    }
}
