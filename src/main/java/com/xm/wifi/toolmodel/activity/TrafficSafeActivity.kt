/*
 * Shows a looping loading screen with a progress bar and a list of loading rows, then replaces it
 * with a result page once the reward-ad call reports back. initView sets up the list adapter and
 * close button, and initData starts progress updates from the view model, fills the list and
 * starts the ad load, whose callback runs startScan. startScan hides the loading layout and shows
 * either the guide finish page or the plain finish page, depending on guideMode. Guide items
 * arriving through guideItemData then set the guide page's next-step button. isScanning, set only
 * in startScan, decides whether back presses do anything.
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
import unnamed.FinishDialog
import unnamed.ListFactory
import unnamed.LoadingState
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/wifi/TrafficSafeActivity")
class TrafficSafeActivity : AbstractActivity<ActivityWifiSafeBinding>() {

    /**
     * Filled in from the route by the Autowired injection; it picks which finish page startScan
     * shows and is passed to every view-model page call.
     */
    @Autowired
    @JvmField
    var guideMode = false

    /**
     * Stays false for the whole loading phase, so back presses are ignored until startScan sets
     * it.
     */
    private var isScanning = false

    private lateinit var adapter: FunctionLoadingAdapter

    private val viewModel by viewModels<FunctionViewModel>()

    /**
     * super is not called, so back never closes the screen directly; only once scanning has
     * started does it go through stopScan.
     */
    override fun onBackPressed() {
        // 拦截返回事件
        if (isScanning) {
            stopScan()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.guideFinishPage.refresh()
        binding.finishPage.refresh()
    }

    override fun initView() {
        viewModel.openPage(guideMode, StringDecoder.decode(""))
        SplashAdHelper.setEnabled(this, false)
        binding.loadingLayout.recyclerView.run {
            // The field is set first because initData later calls updateItems on it; inside run, a
            // bare adapter means the RecyclerView's own property, hence the qualified names.
            this@TrafficSafeActivity.adapter = FunctionLoadingAdapter()
            layoutManager = LinearLayoutManager(this@TrafficSafeActivity)
            adapter = this@TrafficSafeActivity.adapter
        }

        binding.closeButton.setOnClickListener {
            stopScan()
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityWifiSafeBinding {
        return ActivityWifiSafeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        viewModel.progressData.observe(this) {
            updateProgress(it)
        }
        viewModel.startProgress()

        binding.loadingLayout.run {
            titleText.text = StringDecoder.decode("")
            subtitleText.text = StringDecoder.decode("")
            animationView.apply {
                setAnimation(StringDecoder.decode(""))
                // -1 repeats the animation without end until startScan cancels it.
                repeatCount = -1
                playAnimation()
            }
        }
        adapter.updateItems(
            ListFactory.listOf(
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
            )
        )
        adapter.startLoadingAnimation(this)
        viewModel.loadAndShowRewardAd(this, StringDecoder.decode("")) {
            // launchWhenResumed holds startScan until the activity is resumed, so a callback that
            // arrives while the activity is paused waits instead of changing views off screen.
            lifecycleScope.launchWhenResumed {
                startScan()
            }
        }
        viewModel.guideItemData.observe(this) {
            bindNextGuide(it)
        }
    }

    private fun startScan() {
        viewModel.openPage(guideMode, StringDecoder.decode(""))
        isScanning = true
        viewModel.loadAndShowInsertAd(this, StringDecoder.decode(""))
        binding.closeButton.show()
        binding.loadingLayout.root.hide()
        binding.loadingLayout.animationView.cancelAnimation()

        if (guideMode) {
            binding.guideFinishPage.show()
            binding.guideFinishPage.setupFinishPage()
            // A guide item is requested only when getSize reports a positive count; otherwise
            // guideItemData is not asked for here.
            if (FunctionViewModel.getSize() > 0) {
                viewModel.showGuideItem(this, guideMode, StringDecoder.decode(""))
            }
        } else {
            binding.finishPage.show()
            // The plain finish page's button ends through stopScan, while the guide page's button
            // is set later in bindNextGuide.
            binding.finishPage.setBtnClickListener {
                stopScan()
            }
            binding.finishPage.setupFinishPage()
        }
    }

    private fun bindNextGuide(kind: FunctionViewModel.GuideItem) {
        binding.guideFinishPage.setNextGuide(kind)
        binding.guideFinishPage.setBtnClickListener {
            viewModel.onGuideClicked(kind, guideMode, StringDecoder.decode(""))
            // The activity closes right after the click is reported, without going through
            // stopScan.
            finish()
        }
    }

    private fun FinishDialog.setupFinishPage() {
        setFinishTip(StringDecoder.decode(""))
        val color = Color.parseColor(StringDecoder.decode(""))
        val builder = SpannableStringBuilder()
        builder.append(StringDecoder.decode(""))
        // nextInt(50) gives 0 to 49, so the shown value is 1 to 50; for example 37 gives "37%",
        // and the span then colors just those last three characters.
        val percentage = "${Random().nextInt(50) + 1}%"
        builder.append(percentage)
        builder.setSpan(
            ForegroundColorSpan(color),
            builder.length - percentage.length,
            builder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        builder.append(StringDecoder.decode(""))
        setFinishTitle(builder)
        setFinishSubTitle(SpannableStringBuilder(StringDecoder.decode("")))
        setBtnText(StringDecoder.decode(""))
        loadAndShowFinishFlowAd(this@TrafficSafeActivity, StringDecoder.decode(""))
    }

    private fun updateProgress(progress: Int) {
        binding.loadingLayout.progressText.text = viewModel.buildProgressText(StringDecoder.decode(""), progress)
        binding.loadingLayout.progressBar.progress = progress
    }

    /**
     * The close button, the plain finish page button and back presses during scanning all end
     * here.
     */
    private fun stopScan() {
        viewModel.jumpToPageAndFinish(this, guideMode, StringDecoder.decode(""))
    }
}
