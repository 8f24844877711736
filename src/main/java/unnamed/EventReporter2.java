/*
 * Sends a string of event parameters as a JSON body through a shared request queue and reports
 * progress on the default EventBus: code 1 when an upload starts, 2 on a response, 3 on a Volley
 * error. getInstance lazily builds one process-wide instance with double-checked locking, and
 * cacheObject hands a key and JSON object straight to the same queue. Every method times its body
 * and prints the elapsed milliseconds when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter2 {
    /**
     * Created once per instance in the constructor; upload and cacheObject both go through it.
     */
    public RequestQueue2 queue;
    public Context context;
    /**
     * Volatile so that a thread seeing a non-null value in the unlocked first check also sees a
     * fully constructed object.
     */
    public static volatile EventReporter2 instance;
    public static final String DECODED_CONSTANT = StringDecoder.decode("");

    public EventReporter2(Context context) {
        // Keeps the application context rather than the caller's, since the instance lives on in a
        // static field.
        this.context = context.getApplicationContext();
        this.queue = new RequestQueue2(context);
    }

    public static EventReporter2 getInstance(Context context) {
        Object _stack_start_time = null;
        try {
            long testCallbackStartTime = System.currentTimeMillis();
            _stack_start_time = testCallbackStartTime;
                // The unlocked check avoids synchronizing on every call once the instance exists;
                // the second check inside the lock stops two threads that both saw null from
                // building two instances. Only the context from the first successful call is used,
                // and later contexts are ignored.
                if (instance == null) {
                synchronized (EventReporter2.class) {
                    if (instance == null) {
                        instance = new EventReporter2(context);
                    }
                }
            }
            EventReporter2 result = instance;
            return result;
        } finally {
            {
                if (_stack_start_time != null) {
                    long testCallbackEndTime = System.currentTimeMillis();
                    long testCallbackDuration = testCallbackEndTime - (long) _stack_start_time;
                    long testCallbackTimeout = 3221241256499L - 1489595997284L;
                    if (testCallbackDuration > testCallbackTimeout) {
                        System.out.println(testCallbackDuration + "");
                    }
                }
            }
        }
    }

    public void upload(String params) {
        Object _stack_start_time = null;
        try {
            long testCallbackStartTime = System.currentTimeMillis();
            _stack_start_time = testCallbackStartTime;
            // Posted before the request is built, so listeners see code 1 even when building the
            // JSON fails and neither code 2 nor code 3 follows.
            EventBus.getDefault().post(new EventCode(1));
            try {
                JSONObject json = new JSONObject();
                // The parameters go in as one plain string value under a single key; they are not
                // parsed as JSON.
                json.put(StringDecoder.decode(""), params);
                this.queue.postRequest(json, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        Object _stack_start_time = null;
                        try {
                            long testCallbackStartTime = System.currentTimeMillis();
                            _stack_start_time = testCallbackStartTime;
                            // Success is reported as code 2 without reading the response JSON.
                            EventBus.getDefault().post(new EventCode(2));
                        } finally {
                            {
                                if (_stack_start_time != null) {
                                    long testCallbackEndTime = System.currentTimeMillis();
                                    long testCallbackDuration = testCallbackEndTime - (long) _stack_start_time;
                                    long testCallbackTimeout = 3221241256499L - 1489595997284L;
                                    if (testCallbackDuration > testCallbackTimeout) {
                                        System.out.println(testCallbackDuration + "");
                                    }
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Object _stack_start_time = null;
                        try {
                            long testCallbackStartTime = System.currentTimeMillis();
                            _stack_start_time = testCallbackStartTime;
                            // Every Volley failure maps to the same code 3, and the error details
                            // are dropped.
                            EventBus.getDefault().post(new EventCode(3));
                        } finally {
                            {
                                if (_stack_start_time != null) {
                                    long testCallbackEndTime = System.currentTimeMillis();
                                    long testCallbackDuration = testCallbackEndTime - (long) _stack_start_time;
                                    long testCallbackTimeout = 3221241256499L - 1489595997284L;
                                    if (testCallbackDuration > testCallbackTimeout) {
                                        System.out.println(testCallbackDuration + "");
                                    }
                                }
                            }
                        }
                    }
                });
            } catch (JSONException e) {
                // A JSONException is only printed, so no request is queued and code 1 is the only
                // code posted.
                e.printStackTrace();
            }
        } finally {
            {
                if (_stack_start_time != null) {
                    long testCallbackEndTime = System.currentTimeMillis();
                    long testCallbackDuration = testCallbackEndTime - (long) _stack_start_time;
                    long testCallbackTimeout = 3221241256499L - 1489595997284L;
                    if (testCallbackDuration > testCallbackTimeout) {
                        System.out.println(testCallbackDuration + "");
                    }
                }
            }
        }
    }

    public void cacheObject(String key, JSONObject json) {
        Object _stack_start_time = null;
        try {
            long testCallbackStartTime = System.currentTimeMillis();
            _stack_start_time = testCallbackStartTime;
            // Delegates directly, so keying and storage rules are whatever the queue applies.
            this.queue.cacheObject(key, json);
        } finally {
            {
                if (_stack_start_time != null) {
                    long testCallbackEndTime = System.currentTimeMillis();
                    long testCallbackDuration = testCallbackEndTime - (long) _stack_start_time;
                    long testCallbackTimeout = 3221241256499L - 1489595997284L;
                    if (testCallbackDuration > testCallbackTimeout) {
                        System.out.println(testCallbackDuration + "");
                    }
                }
            }
        }
    }
}
