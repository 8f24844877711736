/*
 * Shows a timed scanning screen and then a result page. initView sets up the list adapter and
 * close button, and initData starts the progress, the animation and a rewarded ad whose callback
 * calls showResult. initData uses the adapter created in initView, so initView must run first.
 * showResult sets scanned, replaces the loading layout with one of two finish pages chosen by
 * fromGuide, and fills that page through showFinishPage. Progress values and guide items come from
 * the view model through LiveData observed here.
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
import com.xm.wifi.toolmodel.vm.FunctionViewModel
import java.util.Random
import kotlin.jvm.JvmField
import unnamed.FinishDialog
import unnamed.LoadingState
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/wifi/NetworkSafeActivity")
class NetworkSafeActivity : AbstractActivity<ActivityWifiSafeBinding>() {
    /**
     * Assigned in initView. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FunctionLoadingAdapter

    @Autowired
    @JvmField
    var fromGuide: Boolean = false

    /**
     * Becomes true only in showResult. onBackPressed checks it.
     */
    var scanned: Boolean = false

    val viewModelDelegate = viewModels<FunctionViewModel>()

    val viewModel: FunctionViewModel
        get() = viewModelDelegate.value

    override fun inflateBinding(inflater: LayoutInflater) =
        ActivityWifiSafeBinding.inflate(inflater)

    // The back key does nothing until the scan result is shown
    override fun onBackPressed() {
        if (scanned) {
            goBack()
        }
    }

    /**
     * Both finish pages are refreshed here, whichever one was shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.guideFinishPage.refresh()
        binding.finishPage.refresh()
    }

    override fun initView() {
        viewModel.openPage(fromGuide, StringDecoder.decode(""))

        SplashAdHelper.setEnabled(this, false)

        with(binding.loadingLayout.recyclerView) {
            // Inside this with block, a bare "adapter" refers to the RecyclerView's property, so
            // the activity's field is qualified explicitly.
            this@NetworkSafeActivity.adapter = FunctionLoadingAdapter()
            layoutManager = LinearLayoutManager(this@NetworkSafeActivity)
            adapter = this@NetworkSafeActivity.adapter
        }

        binding.closeButton.setOnClickListener { goBack() }
    }

    override fun initData() {
        // Each emitted progress value drives both the text and the bar.
        viewModel.progressData.observe(this) {
            binding.loadingLayout.progressText.text = viewModel.buildProgressText(StringDecoder.decode(""), it)
            binding.loadingLayout.progressBar.progress = it
        }

        viewModel.startProgress()

        binding.loadingLayout.titleText.text = StringDecoder.decode("")
        binding.loadingLayout.subtitleText.text = StringDecoder.decode("")
        binding.loadingLayout.animationView.setAnimation(StringDecoder.decode(""))
        // -1 repeats the animation endlessly
        binding.loadingLayout.animationView.repeatCount = -1
        binding.loadingLayout.animationView.playAnimation()

        // Adds five placeholder rows, one LoadingState each, which startLoadingAnimation then
        // animates.
        adapter.updateItems(
            arrayOf(
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode("")),
                LoadingState(StringDecoder.decode(""))
            ).asList()
        )

        adapter.startLoadingAnimation(this)

        // The callback defers showResult with launchWhenResumed. If the ad finishes while the
        // activity is paused, the result appears only after it resumes.
        viewModel.loadAndShowRewardAd(
            this, StringDecoder.decode("")
        ) { lifecycleScope.launchWhenResumed { showResult() } }

        // Each new guide item replaces the button listener, so a click acts on the latest item and
        // then finishes the activity.
        viewModel.guideItemData.observe(this) { guideItem ->
            binding.guideFinishPage.setNextGuide(guideItem)

            binding.guideFinishPage.setBtnClickListener {
                viewModel.onGuideClicked(guideItem, fromGuide, StringDecoder.decode(""))
                finish()
            }
        }
    }

    fun showResult() {
        viewModel.openPage(fromGuide, StringDecoder.decode(""))

        // Set before the views are swapped, so back presses from now on call goBack.
        scanned = true

        viewModel.loadAndShowInsertAd(
            this, StringDecoder.decode("")
        )
        binding.closeButton.show()
        binding.loadingLayout.root.hide()
        binding.loadingLayout.animationView.cancelAnimation()

        // Guide flow: a guide item is requested only when FunctionViewModel.getSize() is positive.
        // The guideItemData observer then sets the button.
        if (fromGuide) {
            binding.guideFinishPage.show()
            showFinishPage(binding.guideFinishPage)
            if (FunctionViewModel.getSize() > 0) {
                viewModel.showGuideItem(this, fromGuide, StringDecoder.decode(""))
            }
        } else {
            // Non-guide flow: the page's button leads to goBack.
            binding.finishPage.show()
            binding.finishPage.setBtnClickListener {
                goBack()
            }
            showFinishPage(binding.finishPage)
        }
    }

    fun showFinishPage(
        finishPageDialog: FinishDialog
    ) {
        finishPageDialog.setFinishTip(StringDecoder.decode(""))

        val maskColor = Color.parseColor(StringDecoder.decode(""))

        finishPageDialog.setFinishTitle(SpannableStringBuilder().apply {
            append(StringDecoder.decode(""))
            // nextInt(10) gives 0 to 9, so the percent ranges from 1 to 10. For example, 6 becomes
            // "7%".
            val percent = (Random().nextInt(10) + 1).toString() + "%"
            append(percent)
            // The span covers only the percent just appended. For "7%" it colors the last two
            // characters, and EXCLUSIVE_EXCLUSIVE keeps the text appended next uncolored.
            setSpan(
                ForegroundColorSpan(maskColor),
                length - percent.length,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(StringDecoder.decode(""))
        })

        finishPageDialog.setFinishSubTitle(SpannableStringBuilder(StringDecoder.decode("")))
        finishPageDialog.setBtnText(StringDecoder.decode(""))

        finishPageDialog.loadAndShowFinishFlowAd(this, StringDecoder.decode(""))
    }

    fun goBack() {
        // Shared by the back key, the close button and the non-guide finish button.
        viewModel.jumpToPageAndFinish(this, fromGuide, StringDecoder.decode(""))
    }

}
