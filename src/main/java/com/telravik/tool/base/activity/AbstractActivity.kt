/*
 * Subclasses supply only the binding and two setup hooks; onCreate calls each of them once, so
 * binding is set before either hook runs.
 */
package com.telravik.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The base of the app's view-binding activities: takes the route parameters, inflates the binding as
 * the content view, then sets up the views ([initView]) and the data ([initData]).
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException, since it is
     * lateinit.
     */
    lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection is skipped when the intent has no extras, so route-injected fields keep their
        // defaults.
        if (intent.extras != null) {
            ARouter.getInstance().inject(this)
        }
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }
}
