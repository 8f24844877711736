/*
 * Shows a web page in a fragment. onCreateView inflates xysdk_fragment_web, onViewCreated finds
 * its XYSdkWebView and loads the URL passed earlier to setUrl, and onDestroyView destroys the web
 * view and drops the reference. setUrl must therefore be called before the view is created.
 */
package com.cyridor.yun.major.adcore.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvevan.major.R;

/**
 * 网页Fragment：页面为一个 XYSdkWebView（id sign_fuli_webview），视图建好后初始化并加载 url
 */
public class XYSdkWebFragment extends Fragment {

    private String url;
    private XYSdkWebView sdkWebView;

    /**
     * Read only in onViewCreated, so a URL set after the view exists is not loaded until the view
     * is created again.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.xysdk_fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
        // Nothing loads when the layout lacks the view or the URL is null or empty.
        if (sdkWebView != null && !TextUtils.isEmpty(url)) {
            sdkWebView.loadUrl(url);
        }
    }

    protected void initWebView() {
        View view = getView();
        // findViewById returns null when the id is missing; the method is protected, so a subclass
        // can set things up differently.
        sdkWebView = view != null ? view.findViewById(R.id.sign_fuli_webview) : null;
    }

    @Override
    public void onDestroyView() {
        // The reference is nulled so that a recreated view gets a fresh lookup and a destroyed web
        // view is never reused.
        if (sdkWebView != null) {
            sdkWebView.destroy();
            sdkWebView = null;
        }
        super.onDestroyView();
    }
}
