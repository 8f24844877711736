/*
 * Lazily builds one shared OkHttpClient with a 30-second connect timeout, retry on connection
 * failure and the listener factory from EventListenerFactoryHolder, then returns that same client
 * on later calls.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {


    public static final String TAG = StringDecoder.decode("");


    /**
     * Null until getClient first runs.
     */
    public static OkHttpClient client;

    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();

        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(EventListenerFactoryHolder.getInstance())
                    .retryOnConnectionFailure(true)
                    .build();
        }

        OkHttpClient result = client;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645261551L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

}
