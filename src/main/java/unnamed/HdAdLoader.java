/*
 * Loads ad data over HTTP with Volley and reports results to an AdLoadCallback. A lazily created
 * process-wide instance holds the application context and an AdDataSource. loadAd queues a GET
 * request on a shared request queue. loadAdBean fetches through the data source, parses one field
 * of the JSON response into an HdAdBean with fastjson, checks it, and posts either success or
 * failure to the callback through TaskExecutor.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyridor.yun.component.beans.HdAdBean;
import com.cyridor.yun.major.adcore.ad.adsources.hudong_ad.data.HdAdData;

import org.json.JSONObject;

public class HdAdLoader {
    /**
     * Volatile, so the double-checked locking in getInstance never lets another thread see a
     * half-built loader.
     */
    public static volatile HdAdLoader instance;
    public Context context;
    public static final  String emptyText = StringDecoder.decode("");
    public final AdDataSource dataSource;

    public HdAdLoader(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived instance does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
        dataSource = new AdDataSource(this.context);
    }

    public static HdAdLoader getInstance(Context context) {
        // The outer check skips the lock once the loader exists. The inner check stops two threads
        // that both saw null from creating two loaders. A context passed on later calls is
        // ignored.
        if (instance == null) {
            synchronized (HdAdLoader.class) {
                if (instance == null) {
                    instance = new HdAdLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static bridge the anonymous listeners use to reach dispatchFailure on the given loader.
     */
    public static void notifyFailure(HdAdLoader loader, AdLoadCallback callback, String message) {
        loader.dispatchFailure(callback, message);
    }

    public void loadAd(String url) {
        // A null or empty url returns at once and no request is queued.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestQueue queue = RequestQueueFactory.getQueue(context);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String filterErrorMsg = StringDecoder.decode("");
                        filterErrorMsg += error.getMessage();
                    }
                });

        queue.add(jsonObjectRequest);
    }

    public void loadAdBean(String url, AdLoadCallback callback) {
        dataSource.fetch(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                HdAdBean hdAdBean = JSON.parseObject(response.optString(StringDecoder.decode("")), HdAdBean.class);
                // A null bean is reported through notifyFailure and processing stops.
                if (hdAdBean == null) {
                    notifyFailure(HdAdLoader.this, callback, StringDecoder.decode(""));
                    return;
                }
                // an ad without a jump protocol cannot be used
                if (TextUtils.isEmpty(hdAdBean.getJumpProtocol())) {
                    notifyFailure(HdAdLoader.this, callback, StringDecoder.decode(""));
                    return;
                }
                // With no callback, a valid bean is dropped silently; otherwise the HdAdData
                // wrapping bean and callback is built inside the task, not on the response thread.
                if (callback != null) {
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            HdAdData hdAdData = new HdAdData(hdAdBean, callback);
                            callback.onSuccess(hdAdData);
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's error message, which may be null, goes straight to the callback as the
                // failure reason.
                notifyFailure(HdAdLoader.this, callback, error.getMessage());
            }
        });
    }

    public final void dispatchFailure(AdLoadCallback callback, String message) {
        // A null callback means failures are dropped. Otherwise onAdFailed runs through
        // TaskExecutor, just like onSuccess, so both outcomes arrive on the same executor.
        if (callback == null) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailed(message);
            }
        });
    }
}
