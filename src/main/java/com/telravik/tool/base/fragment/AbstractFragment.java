/*
 * Lets view-binding fragments skip the first-resume and listener hooks, which do nothing here, and
 * turns the base class's data step into a call to setupContent. A subclass that overrides initData
 * without calling super never reaches setupContent.
 */
package com.telravik.tool.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.xm.wifi.fragment.BaseBindingFragment;

/**
 * A view-binding fragment whose subclasses set up their views in {@link #initView()} and then their
 * content in {@link #setupContent()}.
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {

    public abstract void setupContent();

    @Override
    public void onFirstResume() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        setupContent();
    }
}
