/*
 * A Volley retry policy that leaves all timeout and backoff handling to DefaultRetryPolicy and
 * only measures how long each retry call takes.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class RetryLoggingPolicy extends DefaultRetryPolicy {

    /** 创建新的重试策略。 */
    public RetryLoggingPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }


    @Override
    public void retry(VolleyError error) throws VolleyError {
        long stime = System.currentTimeMillis();
        // DefaultRetryPolicy rethrows the error once no attempts remain, so the timing lines after
        // this call run only for retries that are still allowed.
        super.retry(error);
        StringDecoder.decode("");
        String sendLog = StringDecoder.decode("")
                + getCurrentRetryCount();
        long etime = System.currentTimeMillis();
        long runTime = etime - stime;
        if (runTime > 1731645259208L) {
            System.out.println(runTime + "");
        }
    }
}
