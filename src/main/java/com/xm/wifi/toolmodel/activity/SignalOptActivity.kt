/*
 * Runs a timed loading screen and then swaps it for a result page. initView sets up the step list
 * and the close button. initData drives the progress bar, the looping animation and the step list,
 * then requests a reward ad whose callback switches to the result once the activity is resumed.
 * showResult hides the loading layout and fills either the guide finish page or the plain finish
 * page, depending on fromGuide. The resultShown flag, set only there, decides whether back presses
 * are honoured.
 */
package com.xm.wifi.toolmodel.activity

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.xm.wifi.toolmodel.vm.FunctionViewModel
import java.util.Random
import kotlin.jvm.JvmField
import unnamed.FinishDialog
import unnamed.ListFactory
import unnamed.LoadingState
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/wifi/SignalOptActivity")
class SignalOptActivity : AbstractActivity<ActivityWifiSafeBinding>() {

    /**
     * Injected by the router; picks which finish page is used and is passed to every view-model
     * navigation call.
     */
    @Autowired
    @JvmField var fromGuide = false

    private val viewModel: FunctionViewModel by viewModels()
    private lateinit var loadingAdapter: FunctionLoadingAdapter
    /**
     * Stays false for the whole loading phase, so back presses do nothing until showResult sets
     * it.
     */
    private var resultShown = false

    override fun inflateBinding(inflater: LayoutInflater) = ActivityWifiSafeBinding.inflate(inflater)

    // Back is ignored until the result is shown.
    override fun onBackPressed() {
        // super is never called, so back never finishes the activity by itself; leaving always
        // goes through the view model's jump.
        if (resultShown) goNext()
    }

    override fun initView() {
        viewModel.openPage(fromGuide, StringDecoder.decode(""))
        SplashAdHelper.setEnabled(this, false)
        binding.loadingLayout.recyclerView.let {
            // initData calls updateItems and startLoadingAnimation on this lateinit adapter, so it
            // must be set before initData runs.
            loadingAdapter = FunctionLoadingAdapter()
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = loadingAdapter
        }
        binding.closeButton.setOnClickListener { goNext() }
    }

    override fun initData() {
        // Each emitted integer updates both the label and the bar, so they always show the same
        // value.
        viewModel.progressData.observe(this) { integer ->
            binding.loadingLayout.progressText.text = viewModel.buildProgressText(
                StringDecoder.decode(""), integer
            )
            binding.loadingLayout.progressBar.progress = integer
        }
        viewModel.startProgress()
        binding.loadingLayout.titleText.text = StringDecoder.decode("")
        binding.loadingLayout.subtitleText.text = StringDecoder.decode("")
        binding.loadingLayout.animationView.setAnimation(StringDecoder.decode(""))
        // A repeat count of -1 loops the animation until showResult cancels it.
        binding.loadingLayout.animationView.repeatCount = -1
        binding.loadingLayout.animationView.playAnimation()
        loadingAdapter.updateItems(
            arrayOf(
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode(""))
            ).let { ListFactory.fromArray(it) }
        )
        loadingAdapter.startLoadingAnimation(this)
        viewModel.loadAndShowRewardAd(this, StringDecoder.decode("")) {
            // Holds showResult until the activity is resumed, so a callback that fires while
            // another screen covers this one waits to change the views.
            lifecycleScope.launchWhenResumed {
                showResult()
            }
        }
        // Each new guide item rebinds the button, so a click acts on the latest item and then
        // closes this screen.
        viewModel.guideItemData.observe(this) { item ->
            binding.guideFinishPage.setNextGuide(item)
            binding.guideFinishPage.setBtnClickListener {
                viewModel.onGuideClicked(item, fromGuide, StringDecoder.decode(""))
                finish()
            }
        }
    }

    private fun showResult() {
        viewModel.openPage(fromGuide, StringDecoder.decode(""))
        // Set before the views change, so any back press from now on calls goNext.
        resultShown = true
        viewModel.loadAndShowInsertAd(this, StringDecoder.decode(""))
        binding.loadingLayout.animationView.cancelAnimation()
        binding.closeButton.show()
        binding.loadingLayout.root.hide()
        if (fromGuide) {
            binding.guideFinishPage.show()
            setupFinishPage(binding.guideFinishPage)
            // If there is no other guide item, only display the current function results.
            if (FunctionViewModel.getSize() > 0) {
                viewModel.showGuideItem(this, fromGuide, StringDecoder.decode(""))
            }
        } else {
            binding.finishPage.show()
            binding.finishPage.setBtnClickListener { goNext() }
            setupFinishPage(binding.finishPage)
        }
    }

    private fun setupFinishPage(page: FinishDialog) {
        page.setFinishTip(StringDecoder.decode(""))
        val color = Color.parseColor(StringDecoder.decode(""))
        val title = SpannableStringBuilder().apply {
            append(StringDecoder.decode(""))
            // nextInt(50) returns 0 to 49, so the figure runs from 1% to 50%, for example 36
            // becomes "37%".
            val percent = "${Random().nextInt(50) + 1}%"
            append(percent)
            // Colours only the percentage: a 10-character prefix followed by "37%" gives a span
            // from 10 to 13.
            setSpan(ForegroundColorSpan(color), this.length - percent.length, this.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        page.setFinishTitle(title)
        page.setFinishSubTitle(SpannableStringBuilder(StringDecoder.decode("")))
        page.setBtnText(StringDecoder.decode(""))
        page.loadAndShowFinishFlowAd(this, StringDecoder.decode(""))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both pages are refreshed, including the one that was never shown.
        binding.guideFinishPage.refresh()
        binding.finishPage.refresh()
    }

    private fun goNext() {
        viewModel.jumpToPageAndFinish(this, fromGuide, StringDecoder.decode(""))
    }
}
