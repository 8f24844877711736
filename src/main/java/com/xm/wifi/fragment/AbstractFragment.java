/*
 * Base fragment that adds ARouter argument injection, one shared activity-result launcher and
 * Sensors analytics tracking to the fragment lifecycle, and leaves setup steps to subclasses.
 * onCreate injects only when arguments exist, which fills tabName. onViewCreated runs initView,
 * initListener and initData in that order, then reports the view to the tracker. onResume runs
 * onFirstResume the first time it is reached and then sets initialized. Results from
 * activityResultLauncher come back to onActivityResult.
 */
package com.xm.wifi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;

/**
 * @description fragment抽象类
 **/

public abstract class AbstractFragment extends Fragment implements ActivityResultCallback<ActivityResult> {

    public final String className = getClass().getName();
    /**
     * 是否初始化。
     * 调用 {@link #onFirstResume()} 方法后，初始化为true
     */
    public volatile boolean initialized = false;
    public final static String ARG_KEY = StringDecoder.decode("");
    @Autowired(name = "TAB_NAME")
    public String tabName = "";
    /**
     * Registered in a field initializer, so the registration happens while the fragment is
     * constructed; AndroidX requires registerForActivityResult to be called before the fragment is
     * created.
     */
    public final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The injector reads getArguments() with no null check, so skipping injection without
            // a bundle leaves tabName at its empty default.
            ARouter.getInstance().inject(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @CallSuper
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // The flag is set only after onFirstResume returns, so if it throws, the next onResume
        // calls it again.
        if (!initialized) {
            onFirstResume();
            initialized = true;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * 是否处理onBackPress
     */
    public boolean shouldHandleBack() {
        // Default is false: the fragment does not take the back press unless a subclass overrides
        // this.
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before listeners are attached and before data is loaded, so initData
        // can assume both are ready.
        initView();
        initListener();

        initData();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


    /**
     * --------------------------------------------------
     * 下面是模板方法，由子类实现
     * --------------------------------------------------
     */

    /**
     * 第一次onResume
     */
    public abstract void onFirstResume();

    /**
     * 初始化视图
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    public abstract void initListener();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * Empty default; subclasses override this to handle results from activityResultLauncher.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
    }


}
