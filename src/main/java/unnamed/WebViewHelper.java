/*
 * Configures WebViews for script execution, DOM and database storage, wide viewport, zoom without
 * on-screen buttons, file access and geolocation, then records each configured view in a static
 * list of weak references. setupWebView sets these options, calls addWebView and
 * removeLegacyJsInterfaces in that order, and then hands the view to AnalyticsManager.showWebView.
 * The other helpers run script in a DWebView, test URLs against fixed prefixes or substrings, and
 * open URLs through an Intent.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import wendu.dsbridge.DWebView;

public class WebViewHelper {
    /**
     * Created lazily under the class lock; weak references do not keep views alive, and cleared
     * entries are pruned on each addWebView.
     */
    public static ArrayList<WeakReference<WebView>> webViewRefs;

    /**
     * 设置WebView
     * @param debug 是否在debug状态
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setupWebView(Context context, WebView webView, boolean debug) {
        // A null view returns before any global or per-view setting is touched.
        if(webView == null) return;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // This switch is process-wide, not tied to this view.
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        // If settings are unavailable, only the chrome client has been applied and the view is not
        // registered.
        if(webSettings == null) return;

        // js设置(允许脚本执行)
        webSettings.setJavaScriptEnabled(true);
        // 自动弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启DOMStorage缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // 缩放（不显示缩放按钮）
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // 本地文件
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 不支持多窗口
        webSettings.setSupportMultipleWindows(false);

        webSettings.setDatabaseEnabled(true);
        // getDir with MODE_PRIVATE returns an app-private directory and creates it if absent.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE).getPath());
        // 使用地理位置
        webSettings.setGeolocationEnabled(true);

        addWebView(webView);

        // 5.0及以上同时支持https/http内容在同一个页面上
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Compatibility mode lets a secure page load some insecure subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeLegacyJsInterfaces(webView);

        AnalyticsManager.showWebView(webView);
    }

    public static void removeLegacyJsInterfaces(WebView webView){
        if(webView != null) {
            // Removal runs only below API 17; from that level on these interfaces are left as they
            // are.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface(StringDecoder.decode(""));
                webView.removeJavascriptInterface(StringDecoder.decode(""));
                webView.removeJavascriptInterface(StringDecoder.decode(""));
            }
        }
    }

    public static void evaluateScript(final DWebView webView, final String script){
        try{
            if(webView != null && script != null) {
                // Null, empty or whitespace-only scripts are skipped; any exception from
                // evaluation is printed and swallowed.
                if(!TextUtils.isEmpty(script.trim())) {
                    webView.evaluateJavascript(script);
                }
            }
        }catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean containsScriptMarker(String url){
        return url != null && (url.contains(StringDecoder.decode("")) || url.contains(StringDecoder.decode("")));
    }

    public static boolean isSpecialScheme(String url){
        // A null URL counts as special, so callers treat it as handled.
        return url == null || url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""));
    }

    public static boolean openExternalUrl(Context context, String url){
        // url must be non-null. URLs with neither of the two prefixes are treated as handled here
        // and return true; URLs with either prefix return false.
        if(!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode(""))){
            if(isSpecialScheme(url)) return true;
            try {
                // A failure to start the activity is ignored, and true is still returned.
                Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                context.startActivity(intent);
            }catch(Exception ex) {

            }
            return true;
        }
        return false;
    }

    public static void addWebView(WebView webView){
        if(webView == null) return;
        synchronized (WebViewHelper.class) {
            if(webViewRefs == null) webViewRefs = new ArrayList<>();
            ArrayList<WeakReference<WebView>> removedRefs = new ArrayList<>();
            // Collects null or cleared entries; if this view is already present, it returns early
            // without pruning or adding a duplicate.
            for(WeakReference<WebView> refs : webViewRefs){
                if(refs == null) removedRefs.add(refs);
                else if(refs.get() == null) removedRefs.add(refs);
                else if(refs.get() == webView) return;
            }
            webViewRefs.removeAll(removedRefs);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }
}
