/*
 * Starts an AdRequestTask with a null first argument, passing its results to the given listener.
 */
package unnamed;

import org.json.JSONObject;

public class AdRequestUtil {
    public static void request(ResultListener2<JSONObject> listener){
        AdRequestTask task = new AdRequestTask();
        task.request(null,listener);
    }
}
