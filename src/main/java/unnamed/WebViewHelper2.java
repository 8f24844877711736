/*
 * Static helpers around Android WebView: applying settings, routing navigation URLs, posting a
 * wrapped JSON body, running script on a DWebView, splicing arguments into a string, forwarding
 * responses over EventBus and tearing views down. setupWebView applies settings, then calls
 * registerWebView and removeJsInterfaces. In this class the shared webViews list is only touched
 * inside registerWebView, under the class lock. Every method prints its elapsed milliseconds only
 * when they exceed a fixed constant.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewHelper2 {
    /**
     * Views registered by registerWebView, held weakly so the list does not keep them from garbage
     * collection. It is null until the first registration and may hold cleared entries.
     */
    public static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Wraps object in a new JSON body beside two integer fields set to 0, then posts the body's
     * bytes to url.
     */
    public static void postJson(WebView web, String url, JSONObject object) {
        long startTime = System.currentTimeMillis();
        JSONObject body = new JSONObject();

        // A failed put is only printed; the post still goes out with whatever fields were added.
        try {
            body.put(StringDecoder.decode(""), 0);
            body.put(StringDecoder.decode(""), 0);
            body.put(StringDecoder.decode(""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] postData = body.toString().getBytes();
        // The same bytes go to JSHookAop.postUrl first and then to the WebView's own postUrl.
        JSHookAop.postUrl(web, url, postData);
        web.postUrl(url, postData);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259399L) {
            System.out.println(elapsed + "");
        }

    }

    /**
     * Removes three named JavaScript interfaces only on API levels below 17; from 17 up, or with a
     * null view, nothing is removed.
     */
    public static void removeJsInterfaces(WebView webView) {
        long startTime = System.currentTimeMillis();
        if(webView != null && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259399L) {
            System.out.println(elapsed + "");
        }

    }

    /**
     * Returns false when url starts with either of the first two prefixes and true otherwise,
     * whether isIntentUrl consumes it or an activity is started. A null url throws at the first
     * startsWith.
     */
    public static boolean handleUrlLoading(Context context, String url) {
        long startTime = System.currentTimeMillis();
        if(!url.startsWith(StringDecoder.decode("")) && !url.startsWith(StringDecoder.decode(""))) {
            if(isIntentUrl(url)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259399L) {
                    System.out.println(elapsed + "");
                }

                return true;
            } else {
                try {
                    // The Intent action comes from the decoder; a failure to start, such as no
                    // matching activity, is swallowed and true is still returned.
                    Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259399L) {
                    System.out.println(elapsed + "");
                }

                return true;
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

            return false;
        }
    }

    // Drops cleared references and tracks the view unless it is already tracked
    public static void registerWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        if(webView == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

        } else {
            try {
                // The class lock makes lazy creation, the scan and the add one step, so two
                // threads registering the same view cannot both add it.
                synchronized(WebViewHelper2.class) {
                    if(webViews == null) {
                        webViews = new ArrayList<>();
                    }

                    boolean alreadyRegistered = false;
                    ArrayList<WeakReference<WebView>> staleRefs = new ArrayList<>();
                    Iterator<WeakReference<WebView>> iterator = webViews.iterator();

                    // The scan stops at the first match, so removal only happens for a new view.
                    // Example: with [cleared, A], registering A finds it at index 1 and changes
                    // nothing; registering B collects the cleared entry, removes it and leaves [A,
                    // B].
                    while(iterator.hasNext()) {
                        WeakReference<WebView> ref = iterator.next();
                        if(ref == null) {
                            staleRefs.add(ref);
                        } else if(ref.get() == null) {
                            staleRefs.add(ref);
                        } else if(ref.get() == webView) {
                            alreadyRegistered = true;
                            break;
                        }
                    }

                    if(!alreadyRegistered) {
                        webViews.removeAll(staleRefs);
                        webViews.add(new WeakReference<>(webView));
                    }
                }
            } finally {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259399L) {
                    System.out.println(elapsed + "");
                }
            }
        }
    }

    /**
     * Returns after timing if either argument is null, or after the debugging flag and chrome
     * client if getSettings returns null. Otherwise it enables JavaScript, DOM storage and a
     * database, allows file access but not cross access from file URLs, fixes text zoom at 100
     * percent, then registers the view and removes interfaces.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(19)
    public static void setupWebView(Context context, WebView webView, boolean isDebug) {
        long startTime = System.currentTimeMillis();
        if(webView != null && context != null) {
            Context appContext = context.getApplicationContext();
            if(Build.VERSION.SDK_INT >= 19) {
                // This switch is process-wide, so it applies to every WebView in the app, not just
                // this one.
                WebView.setWebContentsDebuggingEnabled(isDebug);
            }

            webView.setWebChromeClient(new WebChromeClient());
            WebSettings settings = webView.getSettings();
            if(settings == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259399L) {
                    System.out.println(elapsed + "");
                }

            } else {
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
                settings.setLoadWithOverviewMode(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setDisplayZoomControls(false);
                settings.setAllowFileAccess(true);
                settings.setLoadsImagesAutomatically(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setSupportMultipleWindows(false);
                settings.setDatabaseEnabled(true);
                settings.setDatabasePath(appContext.getDir(StringDecoder.decode(""), 0).getPath());
                settings.setGeolocationEnabled(true);
                settings.setTextZoom(100);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setAllowFileAccessFromFileURLs(false);
                // Already-tracked views are ignored, so setting up the same view twice keeps a
                // single entry in webViews.
                registerWebView(webView);
                if(Build.VERSION.SDK_INT >= 21) {
                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                removeJsInterfaces(webView);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1731645259399L) {
                    System.out.println(elapsed + "");
                }

            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

        }
    }

    /**
     * Returns true for null and for a url beginning with any of the first three prefixes;
     * otherwise the result is whether it begins with the fourth.
     */
    public static boolean isIntentUrl(String url) {
        long startTime = System.currentTimeMillis();
        if(url == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

            return true;
        } else if(url.startsWith(StringDecoder.decode(""))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

            return true;
        } else if(url.startsWith(StringDecoder.decode(""))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

            return true;
        } else if(url.startsWith(StringDecoder.decode(""))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

            return true;
        } else {
            boolean result = url.startsWith(StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

            return result;
        }
    }

    /**
     * Posts a CallbackMessage with fetch and response to the default EventBus, where subscribers
     * for that type receive it; a null response posts nothing.
     */
    public static void dispatchCallback(int fetch, String response) {
        long startTime = System.currentTimeMillis();
        if(response == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

        } else {
            CallbackMessage message = new CallbackMessage(fetch, response);
            EventBus.getDefault().post(message);
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1731645259399L) {
                System.out.println(elapsed + "");
            }

        }
    }

    /**
     * On API 15 and up the view is detached from its parent first, then its children are removed
     * and it is destroyed. It is not removed from webViews here; a later registration of a new
     * view drops its entry once the reference clears.
     */
    public static void destroyWebView(WebView webView) {
        long startTime = System.currentTimeMillis();
        if(webView != null) {
            if(Build.VERSION.SDK_INT >= 15) {
                ViewGroup parent = (ViewGroup)webView.getParent();
                if(parent != null) {
                    parent.removeView(webView);
                }
            }

            webView.removeAllViews();
            webView.destroy();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259399L) {
            System.out.println(elapsed + "");
        }

    }

    /**
     * Skips a null or blank script (checked after trim); any exception from evaluateJavascript is
     * printed and swallowed, so the caller gets no failure signal.
     */
    public static void evaluateJs(DWebView dWebView, final String js) {
        long startTime = System.currentTimeMillis();
        if(dWebView != null && js != null) {
            try {
                if(!TextUtils.isEmpty(js.trim())) {
                    dWebView.evaluateJavascript(js);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259399L) {
            System.out.println(elapsed + "");
        }

    }

    /**
     * Returns str unchanged if it is null or blank, pars is null, or the decoded marker is absent.
     * Otherwise it keeps str through the first character of the marker, inserts each non-null
     * argument, strings wrapped in decoded text, joined by a decoded separator, then appends the
     * rest.
     */
    public static String formatString(String str, Object... pars) {
        long startTime = System.currentTimeMillis();
        if(str != null && !TextUtils.isEmpty(str.trim()) && pars != null) {
            int markerIndex = str.indexOf(StringDecoder.decode(""));
            if(markerIndex != -1) {
                // Counts only non-null items, so skipped nulls never cause a leading or doubled
                // separator. Example: "abcXdef" with the marker at index 3 and pars (1, null, 2)
                // gives "abcX", then 1, then separator and 2, then "def".
                int appended = 0;
                StringBuffer sb = new StringBuffer();
                // Only one character from the marker position joins the prefix; if every item is
                // null, prefix plus suffix rebuild str exactly.
                sb.append(str.substring(0, markerIndex + 1));
                Object[] items = pars;
                int length = pars.length;

                for(int i = 0; i < length; ++i) {
                    Object item = items[i];
                    if(item != null) {
                        if(item instanceof String) {
                            item = StringDecoder.decode("") + item + StringDecoder.decode("");
                        }

                        if(appended == 0) {
                            sb.append(item);
                        } else {
                            sb.append(StringDecoder.decode(""));
                            sb.append(item);
                        }

                        ++appended;
                    }
                }

                sb.append(str.substring(markerIndex + 1, str.length()));
                str = sb.toString();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1731645259399L) {
            System.out.println(elapsed + "");
        }

        return str;
    }
}
