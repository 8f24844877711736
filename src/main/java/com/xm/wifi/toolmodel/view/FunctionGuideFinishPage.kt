/*
 * Fills a completion screen that also suggests a next tool. The FinishDialog setters write title,
 * subtitle and tip into inflated views, setNextGuide fills the guide block and the button from a
 * GuideItem, and loadAndShowFinishFlowAd places a full ad in the ad container, keeping its manager
 * in finishAd for the close callback and refresh.
 */
package com.xm.wifi.toolmodel.view

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.xm.wifi.databinding.LayoutFunctionGuideFinishPageBinding
import com.xm.wifi.toolmodel.vm.FunctionViewModel
import unnamed.AdLoader2
import unnamed.FinishDialog
import unnamed.RewardVideoAdManager
import unnamed.ViewUtils

class FunctionGuideFinishPage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), FinishDialog {
    private val binding = LayoutFunctionGuideFinishPageBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setBtnClickListener(clickListener: OnClickListener) {
        binding.btn.setOnClickListener(clickListener)
    }

    override fun setFinishSubTitle(str: SpannableStringBuilder) {
        binding.subTitle.text = str
    }

    override fun setFinishTip(str: String) {
        binding.tip.text = str
    }

    override fun setFinishTitle(str: SpannableStringBuilder) {
        binding.title.text = str
    }

    fun setNextGuide(guideItem: FunctionViewModel.GuideItem) {
        val oldLayout = binding.container
        // The guide container is passed to ViewUtils.show before its icon, texts and button label
        // are filled from guideItem.
        ViewUtils.show(oldLayout)
        binding.icon.setImageResource(guideItem.iconRes)
        binding.guideTitle.text = guideItem.title
        binding.guideTip.text = guideItem.tip
        binding.btn.text = guideItem.btnText
    }

    private var finishAd: RewardVideoAdManager? = null
    fun refresh() {
        finishAd?.releaseAd()
    }

    override fun loadAndShowFinishFlowAd(at: Activity, adId: String) {
        // Through also, finishAd is assigned before showAd runs, so the onAdClosed lambda finds
        // the stored manager when it fires.
        AdLoader2.showAd(AdLoader2.loadAdFull(
            at,
            adId,
            binding.adContainer,
            onAdClosed = {
                finishAd?.showAdInActivity(at)
            }
        ).also { finishAd = it })
    }

    /**
     * Deliberately does nothing: the button label is set only by setNextGuide, so FinishDialog
     * callers cannot overwrite it.
     */
    override fun setBtnText(str: String) = Unit

    fun setFinishSubTitle(str: String) {
        binding.subTitle.text = str
    }

    fun setFinishTitle(str: String) {
        binding.title.text = str
    }
}
