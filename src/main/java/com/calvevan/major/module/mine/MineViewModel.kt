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
    private val _loginState = MutableLiveData<Boolean?>()

    /** 插屏广告可以展示时发出 */
    val plaqueReady: LiveData<Boolean> = _plaqueReady

    /** 是否已登录；尚未读取时为 null */
    val loginState: LiveData<Boolean?> = _loginState

    fun refreshData() {
        _loginState.value = AppState.isLoggedIn
    }

    // 金币、提现与小组件信息属于"我的"页自身的功能（后续任务），这里只提供入口
    fun loadCoinInfo() {
    }

    fun loadWithdrawInfo() {
    }

    fun loadWidgetInfo() {
    }
}
