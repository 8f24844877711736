/*
 * getQueue is synchronized and builds the queue once, with the first caller's application context;
 * this queue is its own, apart from RequestManager's.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The app's one Volley request queue, made on first use. */
public final class RequestQueueFactory {
    private static RequestQueue queue;

    private RequestQueueFactory() {
    }

    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
