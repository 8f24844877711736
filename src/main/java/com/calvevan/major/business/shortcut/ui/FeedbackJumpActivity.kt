package com.calvevan.major.business.shortcut.ui

import android.view.LayoutInflater
import com.telravik.tool.base.activity.AbstractActivity
import com.calvevan.major.business.databinding.ActivityFeedbackJumpBinding
import unnamed.PolicyOpener
import unnamed.StringDecoder
import unnamed.ToastHelper

class FeedbackJumpActivity : AbstractActivity<ActivityFeedbackJumpBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityFeedbackJumpBinding {
        return ActivityFeedbackJumpBinding.inflate(inflater)
    }

    override fun initView() {
        ToastHelper.showToast(
            text1 = StringDecoder.decode(""),
            text2 = StringDecoder.decode(""),
            text3 = StringDecoder.decode(""),
        )
        ToastHelper.showToast(
            text1 = StringDecoder.decode(""),
            text2 = StringDecoder.decode(""),
            text3 = StringDecoder.decode(""),
        )

        PolicyOpener.openPolicyBase(this)
        finish()
    }

    override fun initData() {}

}
