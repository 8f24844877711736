package com.xm.wifi.web;

import android.webkit.WebView;

/**
 * 页面JS接口的基类：持有所在的 WebView
 */
public class BaseWebInterface {

    protected final WebView webView;

    public BaseWebInterface(WebView webView) {
        this.webView = webView;
    }
}
