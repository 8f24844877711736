/*
 * A routed web fragment that, after the base class sets up its web view, finds the SDK web view in
 * its layout and adds two JavaScript bridges to the inner web view: a base interface and a network
 * tool bridge bound to the host activity. When its view is destroyed, it empties its view cache
 * after the base teardown runs.
 */
package com.calvevan.major.business.web

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calvevan.major.business.R
import com.cyridor.yun.major.adcore.web.XYSdkWebFragment
import com.cyridor.yun.major.adcore.web.XYSdkWebView
import com.xm.wifi.web.BaseWebInterface
import unnamed.NetToolJsBridge

@Route(path = "/business/WiFiWebFragment")
class WiFiWebFragment : XYSdkWebFragment() {
    /**
     * Null until initWebView finds the view; only this class can assign it.
     */
    var webView: XYSdkWebView? = null
        private set
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun initWebView() {
        super.initWebView()
        // The fragment's view may already be gone; the lookup then yields null
        webView = view?.findViewById<XYSdkWebView>(R.id.sign_fuli_webview)
        webView?.let {
            it.addWebInterface(BaseWebInterface(it.webView))
            it.webView.addJavascriptObject(NetToolJsBridge(requireActivity()), null) // the page's own (no namespace)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun clearViews() {
        viewCache.clear()
    }
}
