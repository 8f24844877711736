/*
 * Exposes methods to the page's JavaScript through @JavascriptInterface. Each one forwards its
 * JSON argument to JsBridge or JsActionRouter and returns their answer unchanged. The held WebView
 * supplies the context those calls need.
 */
package com.xm.wifi.web;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

import org.json.JSONObject;

import unnamed.JsActionRouter;
import unnamed.JsBridge;
import wendu.dsbridge.CompletionHandler;

/**
 * 页面JS接口的基类：持有所在的 WebView；页面的通用调用（偏好、网络、跳转、事件）交给 JsBridge，页面动作交给 JsActionRouter
 */
public class BaseWebInterface {

    protected final WebView webView;

    public BaseWebInterface(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public boolean savePreference(JSONObject data) {
        return JsBridge.savePreference(data);
    }

    @JavascriptInterface
    public String getPreference(JSONObject data) {
        return JsBridge.getPreference(data);
    }

    @JavascriptInterface
    public String getNetworkInfo(JSONObject data) {
        // The JSON argument is ignored; the network info takes no input.
        return JsBridge.getNetworkInfo();
    }

    @JavascriptInterface
    public void reportEvent(JSONObject data) {
        JsBridge.reportEvent(data);
    }

    /** 打开页面要的地址；页面要回调时，到达后回它一个空结果 */
    @JavascriptInterface
    public void navigate(JSONObject data, CompletionHandler<String> handler) {
        // The page's handler is answered only from onArrival, so a navigation that never arrives
        // leaves it without a reply.
        JsBridge.navigate(data, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // The reply is built from the same data the page sent, with the WebView's context.
                JsBridge.sendEmptyResult(webView.getContext(), data, handler);
            }
        });
    }

    @JavascriptInterface
    public void handleAction(JSONObject data) {
        JsActionRouter.handleAction(webView.getContext(), data);
    }
}
