/*
 * Connects a web page to preloaded ads, with one worker for each placement id. preload builds a
 * fresh PreLoadAdWorker for the id, marks the id not loaded and starts loading. The worker's
 * callbacks put an event code into a JSON object and send it to the page through the dsbridge
 * CompletionHandler, and also as a script URL when a WebView is given. show looks up the worker
 * and posts its display, but only after onAdLoaded has flagged the id as loaded. release flags the
 * instance destroyed, destroys each stored worker and drops both maps, so a show already posted
 * destroys its worker instead of showing it.
 */
package unnamed;

import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import com.xm.wifi.web.adView.PreLoadAdWorker;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class AdPreloader {
    /**
     * Workers keyed by placement id. preload replaces any existing entry, and release destroys
     * them all.
     */
    public HashMap<String, PreLoadAdWorker> workers = new HashMap<>();
    /**
     * Records, for each placement id, whether its current worker has reported onAdLoaded. preload
     * resets the entry to false before each load, so show waits for the new ad.
     */
    public HashMap<String, Boolean> loadStates = new HashMap<>();
    /**
     * Set only by release and read when a posted show task runs.
     */
    public boolean destroyed = false;

    /**
     * Shows the preloaded ad for the id read from configObj, and does nothing when there is no
     * worker or its ad has not loaded yet. preload writes loadStates before it stores a worker, so
     * a worker found here has a state entry to unbox.
     */
    public void show(final JSONObject configObj) {
        String placementId = configObj.optString(StringDecoder.decode(""));
        final PreLoadAdWorker handler = workers.get(placementId);
        if (handler == null || !loadStates.get(placementId)) {
            return;
        }
        // The display runs later through TaskScheduler, so destroyed is checked inside showWorker,
        // at the time the task actually runs.
        TaskScheduler.post(() -> showWorker(handler,configObj));
    }

    /**
     * Passes two config values to the worker as show parameters and shows it over the top
     * activity. If release ran before this posted task, the worker is destroyed instead.
     */
    private void showWorker(PreLoadAdWorker handler,JSONObject configObj){
        if (destroyed) {
            handler.destroy();
            return;
        }
        handler.setShowParams(configObj.optString(StringDecoder.decode("")), configObj.optString(StringDecoder.decode("")));
        handler.show(ActivityUtils.getTopActivity());
    }

    /**
     * Builds a worker for the placement id in configObj, replacing any earlier worker for that id,
     * and starts it loading. Events come back through handler, and also through script URLs on
     * webView when it is not null.
     */
    public void preload(final JSONObject configObj, final CompletionHandler handler, final WebView webView) throws JSONException {
        StringDecoder.decode("");

        final String placementId = configObj.optString(StringDecoder.decode(""));
        final String adType = configObj.optString(StringDecoder.decode(""));
        final String adSize = configObj.optString(StringDecoder.decode(""));

        // Each call gets its own object, shared by all callbacks of this worker. It holds the
        // placement id, and each callback puts its event code into it before serializing, so the
        // string sent carries the latest code.
        final JSONObject progress = new JSONObject();
        progress.put(StringDecoder.decode(""), placementId);
        PreLoadAdWorker handler1 = workers.get(placementId);
        // Marks the id not loaded before the old worker is dropped, so show refuses the id until
        // the new worker's onAdLoaded.
        loadStates.put(placementId, false);
        if (handler1 != null) {
            // a worker reports to the handler and view of the call that built it: a repeat builds its own
            handler1.destroy();
            handler1 = null;
        }
        if (handler1 == null) {
            XYAdRequest mAdRequest = new XYAdRequest(placementId);
            mAdRequest.setAdType(adType);
            mAdRequest.setAdSize(adSize);
            // The listener's callbacks map events to codes: loaded 1, failed 2, clicked 3, shown
            // 4, video finished 5, closed 6, video started 7, video progress 8, video played 9.
            handler1 = new PreLoadAdWorker(ActivityUtils.getTopActivity(),mAdRequest,null, new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Only this callback sets the id to loaded, which is what lets show go ahead.
                    loadStates.put(placementId, true);
                    String ret = StringDecoder.decode("");
                    String status = StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 1);
                        // setProgressData sends intermediate data and keeps the bridge call open
                        // for later events. The closed, failed and video-finished callbacks use
                        // complete instead.
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        // The script is a prefix, the serialized progress object and a suffix. It
                        // is passed to the hook first and then loaded by the WebView.
                        String load = ret + progress.toString() + status;
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onAdClicked() {
                    String ret = StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 3);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = ret + progress.toString() + StringDecoder.decode("");
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onAdClosed() {
                    String ret = StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 6);
                        // Closing ends the bridge call with code 6.
                        handler.complete(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = ret + progress.toString() + StringDecoder.decode("");
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    String ret = StringDecoder.decode("") + errorMsg;
                    try {
                        // A failed load ends the bridge call with code 2. loadStates stays false,
                        // so show keeps refusing this id.
                        progress.put(StringDecoder.decode(""), 2);
                        handler.complete(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onVideoFinished() {
                    String ret = StringDecoder.decode("");
                    try {
                        // A finished video ends the bridge call with code 5.
                        progress.put(StringDecoder.decode(""), 5);
                        handler.complete(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = ret + progress.toString() + StringDecoder.decode("");
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoPlayed() {
                    String ret = StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 9);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = ret + progress.toString() + StringDecoder.decode("");
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onVideoStarted() {
                    String ret = StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 7);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = ret + progress.toString() + StringDecoder.decode("");
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onAdShown() {
                    String ret = StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 4);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = ret + progress.toString() + StringDecoder.decode("");
                        JSHookAop.loadUrl(webView,load);
                        webView.loadUrl(load);
                    }
                }

                @Override
                public void onVideoProgress() {
                    String ret = StringDecoder.decode("");
                    try {
                        progress.put(StringDecoder.decode(""), 8);
                        handler.setProgressData(progress.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (webView != null) {
                        String load = ret + progress.toString() + StringDecoder.decode("");
                         JSHookAop.loadUrl(webView,load);
                         webView.loadUrl(load);
                    }
                }
            });
            // The worker is stored after its listener is built, so a later preload for the same id
            // finds and destroys it.
            workers.put(placementId, handler1);
        }
        // Loading starts only after the worker is stored. Its callbacks then update loadStates and
        // send the events to the page.
        handler1.load();
    }

    /**
     * Tears down every worker and drops both maps. destroyed stays true, so a show task posted
     * earlier destroys its worker instead of displaying it.
     */
    public void release() {
        destroyed = true;
        if (loadStates != null) {
            loadStates.clear();
            loadStates = null;
        }
        if (workers != null) {
            // The stored values are PreLoadAdWorker instances, iterated as their XYAdHandler type
            // to call destroy.
            for (XYAdHandler ad : workers.values()) {
                if (ad != null) {
                    ad.destroy();
                }
            }
            workers.clear();
            workers = null;
        }
    }
}
