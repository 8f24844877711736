/*
 * Holds the mine page's login flag and a signal for when an interstitial may show. refreshData
 * reads the login state, and the last load method raises the signal.
 */
package com.calvevan.major.module.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import unnamed.AppState

/**
 * "我的"页数据：登录状态与插屏时机
 */
class MineViewModel : ViewModel() {

    private val _plaqueReady = MutableLiveData<Boolean>()
    /**
     * This has no value until refreshData runs, so observers see nothing before the first call.
     */
    private val _loginState = MutableLiveData<Boolean?>()

    /** 插屏广告可以展示时发出 */
    val plaqueReady: LiveData<Boolean> = _plaqueReady

    /** 是否已登录；尚未读取时为 null */
    val loginState: LiveData<Boolean?> = _loginState

    fun refreshData() {
        _loginState.value = AppState.isLoggedIn
    }

    // 页面每次可见时依次调用三者；金币、提现与小组件信息没有页面读取（金币区只随登录状态显隐），故无可加载
    fun loadCoinInfo() {
    }

    fun loadWithdrawInfo() {
    }

    /** 页面可见时的最后一步：页面已就绪，可展示插屏 */
    fun loadWidgetInfo() {
        // setValue must run on the main thread. Every call sends true again to active observers,
        // and a new observer gets the last true at once.
        _plaqueReady.value = true
    }
}
