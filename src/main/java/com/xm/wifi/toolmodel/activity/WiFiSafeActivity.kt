/*
 * Shows a loading screen with a looping animation, a progress bar and a list of loading rows, then
 * switches to a result page when the reward ad flow calls back. FunctionViewModel pushes progress
 * through progressData, supplies guide items and handles navigation and ads. isGuideMode, set by
 * the ARouter injector, chooses between the guide finish page and the plain finish page. initData
 * uses loadingAdapter, which is assigned in initView, so initView must run first. hasFinished, set
 * in showResult, decides whether back does anything.
 */
package com.xm.wifi.toolmodel.activity

import android.graphics.Color
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelLazy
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
import unnamed.LoadingState
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/wifi/WiFiSafeActivity")
class WiFiSafeActivity : AbstractActivity<ActivityWifiSafeBinding>() {

    /**
     * The injector passes this false value as the default, so it stays false when the intent has
     * no such extra.
     */
    @Autowired
    @JvmField
    var isGuideMode = false

    lateinit var loadingAdapter: FunctionLoadingAdapter
    /**
     * Set only by showResult; until then onBackPressed does nothing.
     */
    var hasFinished = false
    val viewModelDelegate = ViewModelLazy(FunctionViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val viewModel
        get() = viewModelDelegate.value

    // Back is ignored until the result page is shown
    override fun onBackPressed() {
        if(hasFinished){
            exitPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both finish pages are refreshed, whichever one was shown.
        binding.guideFinishPage.refresh()
        binding.finishPage.refresh()
    }

    @Override
    override fun initData() {
        // Each progress value reaches updateProgress while this activity's lifecycle allows
        // observation.
        viewModel.progressData.observe(this){
            updateProgress(it)
        }
        viewModel.startProgress()
        binding.loadingLayout.titleText.setText(StringDecoder.decode(""))
        binding.loadingLayout.subtitleText.setText(StringDecoder.decode(""))
        binding.loadingLayout.animationView.setAnimation(StringDecoder.decode(""))
        // A repeat count of -1 loops the animation until showResult cancels it.
        binding.loadingLayout.animationView.setRepeatCount(-1)
        binding.loadingLayout.animationView.playAnimation()
        loadingAdapter.updateItems(listOf(
            LoadingState(StringDecoder.decode("")), LoadingState(StringDecoder.decode("")), LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")), LoadingState(StringDecoder.decode("")),
        ))
        loadingAdapter.startLoadingAnimation(this)
        // showResult waits until the activity is resumed, so the result page is not built while it
        // is paused or in the background.
        viewModel.loadAndShowRewardAd(this, StringDecoder.decode("")) {
            lifecycleScope.launchWhenResumed { showResult() }
        }
        // Each new guide item rebinds the guide page and replaces its button listener, which
        // reports the click and closes this activity.
        viewModel.guideItemData.observe(this){ guide ->
            binding.guideFinishPage.setNextGuide(guide)
            binding.guideFinishPage.setBtnClickListener {
                viewModel.onGuideClicked(guide, isGuideMode, StringDecoder.decode(""))
                this@WiFiSafeActivity.finish()
            }
        }
    }

    /**
     * Fills a finish dialog. The title is text, then a random count, then more text, with only the
     * count coloured. The subtitle ends in a coloured highlight. A flow ad is then loaded into the
     * dialog.
     */
    fun setupFinishPage(finishDialog: FinishDialog) {
        finishDialog.setFinishTip(StringDecoder.decode(""))
        val color = Color.parseColor(StringDecoder.decode(""))
        val finishTitle = SpannableStringBuilder().apply {
            append(StringDecoder.decode(""))
            // nextInt(20) returns 0 to 19, so the count is 1 to 20. For example, 0 becomes "1".
            val randomCount = (Random().nextInt(20) + 1).toString()
            append(randomCount)
            // The range is measured from the end just after the count is appended, so it covers
            // exactly its one or two digits before the trailing text is added.
            setSpan(ForegroundColorSpan(color), length - randomCount.length, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(StringDecoder.decode(""))
        }
        finishDialog.setFinishTitle(finishTitle)
        val finishSubTitle = SpannableStringBuilder().apply {
            append(StringDecoder.decode(""))
            val highlightText = StringDecoder.decode("")
            append(highlightText)
            setSpan(ForegroundColorSpan(color), length - highlightText.length, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        finishDialog.setFinishSubTitle(finishSubTitle)
        finishDialog.setBtnText(StringDecoder.decode(""))
        finishDialog.loadAndShowFinishFlowAd(this, StringDecoder.decode(""))
    }

    fun showResult() {
        viewModel.openPage(isGuideMode, StringDecoder.decode(""))
        hasFinished = true
        viewModel.loadAndShowInsertAd(this, StringDecoder.decode(""))
        binding.closeButton.show()
        binding.loadingLayout.root.hide()
        binding.loadingLayout.animationView.cancelAnimation()
        // Guide mode asks for a guide item only when FunctionViewModel.getSize() is positive. The
        // plain page's button exits instead.
        if (isGuideMode) {
            binding.guideFinishPage.show()
            setupFinishPage(binding.guideFinishPage)
            if(FunctionViewModel.getSize() > 0){
                viewModel.showGuideItem(this, isGuideMode, StringDecoder.decode(""))
            }
        }else{
            binding.finishPage.show()
            binding.finishPage.setBtnClickListener { exitPage() }
            setupFinishPage(binding.finishPage)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityWifiSafeBinding.inflate(inflater)

    @Override
    override fun initView() {
        // openPage runs here when the page opens and again in showResult.
        viewModel.openPage(isGuideMode, StringDecoder.decode(""))
        SplashAdHelper.setEnabled(this, false)
        binding.loadingLayout.recyclerView.apply {
            loadingAdapter = FunctionLoadingAdapter()
            layoutManager = LinearLayoutManager(this@WiFiSafeActivity)
            adapter = loadingAdapter
        }
        binding.closeButton.setOnClickListener { exitPage() }
    }

    fun updateProgress(current: Int) {
        val status = StringDecoder.decode("")
        // The view model builds the text from the status string and the current value, and the
        // same value sets the bar.
        binding.loadingLayout.progressText.text = viewModel.buildProgressText(status, current)
        binding.loadingLayout.progressBar.progress = current
    }

    /**
     * Used by the back press, the close button and the plain finish page button. The view model
     * does the navigation and finishing.
     */
    fun exitPage(){
        viewModel.jumpToPageAndFinish(this, isGuideMode,
            StringDecoder.decode(""))
    }

}
