/*
 * A static entry point holding one lazily built Volley queue, created with CommonApp's context on
 * the first getQueue call.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.calvevan.major.base.utils.CommonApp;

/**
 * 业务接口请求入口：request(url) 以POST发送参数，get(url) 以GET发送参数，
 * 结果经 {@link RequestBuilder#execute} 按回调的泛型类型解析后回调。
 */
public class RequestManager {

    private static volatile RequestQueue queue;

    public static RequestBuilder request(String url) {
        return new RequestBuilder(Request.Method.POST, url);
    }

    public static RequestBuilder get(String url) {
        return new RequestBuilder(Request.Method.GET, url);
    }

    static RequestQueue getQueue() {
        // Double-checked locking on a volatile field: concurrent first calls build only one queue,
        // and the check outside the lock avoids synchronizing afterwards.
        if (queue == null) {
            synchronized (RequestManager.class) {
                if (queue == null) {
                    queue = Volley.newRequestQueue(CommonApp.getInstance().getContext());
                }
            }
        }
        return queue;
    }
}
