/*
 * Runs a scan screen in two phases. First a loading layout shows view-model progress, four step
 * rows and a looping animation. Once the reward-ad callback fires and the activity is resumed,
 * startScan hides that layout and shows one of two finish pages. guideMode, injected through the
 * route, picks which finish page is used and is passed to each view-model call. Because initData
 * uses loadingAdapter, which initView assigns, initView has to run first.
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
import kotlin.jvm.JvmField
import unnamed.FinishDialog
import unnamed.LoadingState
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/wifi/WiFiBodyguardActivity")
class WiFiBodyguardActivity : AbstractActivity<ActivityWifiSafeBinding>() {

    /**
     * The viewModels delegate scopes the model to this activity, so it outlives configuration
     * changes.
     */
    private val viewModel by viewModels<FunctionViewModel>()
    /**
     * Assigned in initView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingAdapter: FunctionLoadingAdapter

    /**
     * Filled by ARouter injection from the route extras; it stays false when the caller passes
     * nothing.
     */
    @JvmField
    @Autowired
    var guideMode: Boolean = false

    /**
     * Only startScan sets this, so back presses do nothing while the loading phase runs.
     */
    private var isScanStarted = false


    // Back is ignored until the scan has started
    public override fun onBackPressed() {
        if (isScanStarted) {
            finishWithResult()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both finish pages are refreshed on teardown, including the one that was never shown.
        binding.guideFinishPage.refresh()
        binding.finishPage.refresh()
    }

    override fun initData() {
        // Observing with this ties the observer to the activity lifecycle, and each value updates
        // both the text and the bar.
        viewModel.progressData.observe(this) { progress ->
            binding.loadingLayout.progressText.text = viewModel.buildProgressText(
                StringDecoder.decode(""),
                progress
            )
            binding.loadingLayout.progressBar.progress = progress
        }

        viewModel.startProgress()

        binding.loadingLayout.titleText.text = StringDecoder.decode("")
        binding.loadingLayout.subtitleText.text = StringDecoder.decode("")
        binding.loadingLayout.animationView.apply {
            setAnimation(StringDecoder.decode(""))
            // A repeat count of -1 makes the animation loop until it is stopped.
            repeatCount = -1
            playAnimation()
        }

        val items = listOf(
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode(""))
        )

        loadingAdapter.updateItems(items)

        loadingAdapter.startLoadingAnimation(this)

        viewModel.loadAndShowRewardAd(this, StringDecoder.decode("")) {
            // launchWhenResumed holds startScan until the activity is resumed, so the page switch
            // does not happen while another screen covers this one.
            lifecycleScope.launchWhenResumed { startScan() }
        }

        // Each new guide item rebinds the guide page button, so a click always acts on the latest
        // item.
        viewModel.guideItemData.observe(this) { guideItem ->
            binding.guideFinishPage.setNextGuide(guideItem)
            binding.guideFinishPage.setBtnClickListener {
                viewModel.onGuideClicked(
                    guideItem,
                    guideMode,
                    StringDecoder.decode("")
                )
                // This path closes with a plain finish, not finishWithResult.
                finish()
            }
        }
    }

    private fun startScan() {
        viewModel.openPage(guideMode, StringDecoder.decode(""))
        // From here on, both back and the close button leave through finishWithResult.
        isScanStarted = true

        viewModel.loadAndShowInsertAd(this, StringDecoder.decode(""))

        binding.closeButton.show()
        binding.loadingLayout.root.hide()

        binding.loadingLayout.animationView.resumeAnimation()

        if (guideMode) {
            binding.guideFinishPage.show()

            setupFinishPage(binding.guideFinishPage)
            // A guide item is requested only when the count is above zero, and it comes back
            // through the guideItemData observer set in initData.
            if (FunctionViewModel.getSize() > 0) {
                viewModel.showGuideItem(this, guideMode, StringDecoder.decode(""))
            }
        } else {
            binding.finishPage.show()
            // The guide page gets its button listener from that observer instead of here.
            binding.finishPage.setBtnClickListener { finishWithResult() }
            setupFinishPage(binding.finishPage)
        }
    }

    private fun setupFinishPage(finishPage: FinishDialog) {
        finishPage.setFinishTip(StringDecoder.decode(""))
        val accentColor = Color.parseColor(StringDecoder.decode(""))
        val title = SpannableStringBuilder().apply {
            append(StringDecoder.decode(""))
            val highlight = StringDecoder.decode("")
            append(highlight)
            // The span colours only the appended highlight; with a prefix of length 5 and a
            // highlight of length 3, it covers 5 to 8.
            setSpan(
                ForegroundColorSpan(accentColor),
                length - highlight.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        finishPage.setFinishTitle(title)
        finishPage.setFinishSubTitle(SpannableStringBuilder(StringDecoder.decode("")))
        finishPage.setBtnText(StringDecoder.decode(""))
        finishPage.loadAndShowFinishFlowAd(this, StringDecoder.decode(""))
    }

    private fun finishWithResult() {
        viewModel.jumpToPageAndFinish(this, guideMode, StringDecoder.decode(""))
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWifiSafeBinding {
        return ActivityWifiSafeBinding.inflate(inflater)
    }

    override fun initView() {
        // openPage is called again in startScan, so it runs twice for each visit.
        viewModel.openPage(guideMode, StringDecoder.decode(""))

        // This is turned off while the screen is open, and nothing in this class turns it back on.
        SplashAdHelper.setEnabled(this, false)

        binding.loadingLayout.recyclerView.apply {
            loadingAdapter = FunctionLoadingAdapter()
            layoutManager = LinearLayoutManager(this@WiFiBodyguardActivity)
            adapter = loadingAdapter
        }

        binding.closeButton.setOnClickListener {
            finishWithResult()
        }
    }
}
