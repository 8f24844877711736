/*
 * Wraps a DWebView that fills a FrameLayout, with JavaScript and DOM storage on, so that pages can
 * call objects registered through addWebInterface via the JS bridge. destroy() detaches and
 * destroys the inner web view, after which the wrapper must not load again.
 */
package com.cyridor.yun.major.adcore.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import unnamed.StringDecoder;
import wendu.dsbridge.DWebView;

/**
 * 网页容器：内含一个开启JS的 DWebView，页面经 JS bridge 调用挂载的接口对象
 */
public class XYSdkWebView extends FrameLayout {

    // 页面JS接口名
    public static final String JS_INTERFACE_NAME = StringDecoder.decode("");

    private final DWebView webView;

    public XYSdkWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public XYSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new DWebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public DWebView getWebView() {
        return webView;
    }

    /** 挂载页面JS接口：页面以 JS_INTERFACE_NAME 为命名空间调用它的方法 */
    public void addWebInterface(Object webInterface) {
        // Must be called before the page runs code that calls the interface.
        webView.addJavascriptObject(webInterface, JS_INTERFACE_NAME);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void destroy() {
        // The web view is removed from the hierarchy before it is destroyed.
        removeView(webView);
        webView.destroy();
    }
}
