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
import unnamed.FinishDialog
import unnamed.LoadingState
import unnamed.SplashAdHelper
import unnamed.StringDecoder
import unnamed.hide
import unnamed.show

@Route(path = "/wifi/SpeedUpActivity")
class SpeedUpActivity : AbstractActivity<ActivityWifiSafeBinding>() {

    @JvmField
    @Autowired
    var fromGuide = false

    private var canCancel = false

    private val viewModel by viewModels<FunctionViewModel>()

    lateinit var loadingAdapter: FunctionLoadingAdapter

    override fun inflateBinding(inflater: LayoutInflater): ActivityWifiSafeBinding {
        return ActivityWifiSafeBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel.openPage(fromGuide, StringDecoder.decode(""))
        SplashAdHelper.setEnabled(this, false)
        val itemList = binding.loadingLayout.recyclerView
        loadingAdapter = FunctionLoadingAdapter()
        itemList.apply {
            layoutManager = LinearLayoutManager(this@SpeedUpActivity)
            adapter = loadingAdapter
        }
        binding.closeButton.setOnClickListener {
            cancelLoading()
        }
    }

    // Back only works once the result page is shown
    override fun onBackPressed() {
        if (canCancel) {
            cancelLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.guideFinishPage.refresh()
        binding.finishPage.refresh()
    }

    override fun initData() {
        viewModel.progressData.observe(this) {
            binding.loadingLayout.progressText.text = viewModel.buildProgressText(StringDecoder.decode(""), it)
            binding.loadingLayout.progressBar.progress = it
        }
        viewModel.startProgress()

        binding.loadingLayout.titleText.text = StringDecoder.decode("")
        binding.loadingLayout.subtitleText.text = StringDecoder.decode("")
        binding.loadingLayout.animationView.setAnimation(StringDecoder.decode(""))
        binding.loadingLayout.animationView.repeatCount = -1
        binding.loadingLayout.animationView.playAnimation()
        val list: List<LoadingState> = listOf(
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")),
            LoadingState(StringDecoder.decode("")),
        )
        loadingAdapter.updateItems(list)
        loadingAdapter.startLoadingAnimation(this)

        viewModel.loadAndShowRewardAd(this, StringDecoder.decode("")) {
            lifecycleScope.launchWhenResumed {
                startLoading()
            }
        }

        viewModel.guideItemData.observe(this) { item ->
            binding.guideFinishPage.setNextGuide(item)
            binding.guideFinishPage.setBtnClickListener {
                viewModel.onGuideClicked(item, fromGuide, StringDecoder.decode(""))
                finish()
            }
        }
    }

    private fun startLoading() {
        viewModel.openPage(fromGuide, StringDecoder.decode(""))
        canCancel = true
        viewModel.loadAndShowInsertAd(this, StringDecoder.decode(""))
        binding.closeButton.show()
        binding.loadingLayout.root.hide()
        binding.loadingLayout.animationView.cancelAnimation()
        if (fromGuide) {
            binding.guideFinishPage.show()
            setupFinishPage(binding.guideFinishPage)
            if (FunctionViewModel.getSize() > 0) {
                viewModel.showGuideItem(this, fromGuide, StringDecoder.decode(""))
            }
        } else {
            binding.finishPage.show()
            binding.finishPage.setBtnClickListener {
                cancelLoading()
            }
            setupFinishPage(binding.finishPage)
        }
    }

    private fun setupFinishPage(finishDialog: FinishDialog) {
        finishDialog.setFinishTip(StringDecoder.decode(""))
        val blueColor = Color.parseColor(StringDecoder.decode(""))
        val titleTip = SpannableStringBuilder()
        titleTip.append(StringDecoder.decode(""))
        val percentStr = "${(Random().nextInt(50) + 1)}%"
        titleTip.append(percentStr)
        titleTip.setSpan(
            ForegroundColorSpan(blueColor),
            titleTip.length - percentStr.length,
            titleTip.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        finishDialog.setFinishTitle(titleTip)

        val subTitleTip = SpannableStringBuilder()
        subTitleTip.append(StringDecoder.decode(""))
        val timeStr = "${(Random().nextInt(10) + 1)}"
        subTitleTip.append(timeStr)
        subTitleTip.setSpan(
            ForegroundColorSpan(blueColor),
            subTitleTip.length - timeStr.length,
            subTitleTip.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        subTitleTip.append(StringDecoder.decode(""))
        finishDialog.setFinishSubTitle(subTitleTip)

        finishDialog.setBtnText(StringDecoder.decode(""))
        finishDialog.loadAndShowFinishFlowAd(this, StringDecoder.decode(""))
    }

    private fun cancelLoading() {
        viewModel.jumpToPageAndFinish(this, fromGuide, StringDecoder.decode(""))
    }
}
