/*
 * Stand-in for DSBridge's DWebView (com.github.wendux:DSBridge-Android is served from JitPack only):
 * a WebView whose page calls the Java objects added with addJavascriptObject, one object a namespace
 * (the last one added stays). A page call names "namespace.method" (or "method" for the namespace "")
 * and passes its argument as JSON, handed to the method as it parses; the method is looked up by its
 * parameter types, (arg, CompletionHandler) before (arg), the arg declared Object (DSBridge 3) or
 * JSONObject (as the app's objects declare it). One taking (arg) answers at once, one taking
 * (arg, CompletionHandler) answers through the handler, which hands the result to the page's callback.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    /** Name of the Java interface that the page calls. */
    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> objects = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String method, String arg) {
                return DWebView.this.call(method, arg);
            }
        }, BRIDGE_NAME);
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            objects.put(namespace == null ? "" : namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        objects.remove(namespace == null ? "" : namespace);
    }

    public void evaluateJavascript(String script) {
        mainHandler.post(() -> super.evaluateJavascript(script, null));
    }

    /**
     * Runs a page call: {@code arg} is {"data": value, "_dscbstub": callback name or absent}.
     * Returns {"code": 0, "data": result} for a call answered at once, code -1 when nothing matches.
     */
    public String call(String method, String arg) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
            int dot = method.lastIndexOf('.');
            String namespace = dot < 0 ? "" : method.substring(0, dot);
            String name = method.substring(dot + 1);
            JSONObject args = arg == null || arg.isEmpty() ? new JSONObject() : new JSONObject(arg);
            Object data = args.opt("data");
            String callback = args.optString("_dscbstub", null);
            Object target = objects.get(namespace);
            if (target == null) {
                return ret.toString();
            }
            Method m = find(target.getClass(), name, true);
            boolean async = m != null;
            if (!async) {
                m = find(target.getClass(), name, false);
            }
            if (m == null || m.getAnnotation(JavascriptInterface.class) == null) {
                return ret.toString();
            }
            if (async) {
                m.invoke(target, data, handler(callback));
            } else {
                ret.put("data", wrap(m.invoke(target, data)));
            }
            ret.put("code", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }

    private static Method find(Class<?> type, String name, boolean async) {
        for (Class<?> arg : new Class<?>[]{Object.class, JSONObject.class}) {
            try {
                return async ? type.getMethod(name, arg, CompletionHandler.class) : type.getMethod(name, arg);
            } catch (NoSuchMethodException e) {
                // not declared with this argument type
            }
        }
        return null;
    }

    private static Object wrap(Object value) {
        return value == null ? JSONObject.NULL : value;
    }

    private CompletionHandler<Object> handler(final String callback) {
        return new CompletionHandler<Object>() {
            @Override
            public void complete(Object retValue) {
                send(retValue, true);
            }

            @Override
            public void complete() {
                send(null, true);
            }

            @Override
            public void setProgressData(Object value) {
                send(value, false);
            }

            private void send(Object value, boolean done) {
                if (callback == null) {
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("code", 0);
                    result.put("data", wrap(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                evaluateJavascript("window." + callback + "(" + result + ");"
                        + (done ? "delete window." + callback + ";" : ""));
            }
        };
    }
}
