/*
 * Builds a request through RequestManager and copies every key of the given JSON object into it as
 * a parameter. The listener then gets either the reply parsed as a JSON object or an error
 * message.
 */
package unnamed;

import com.telravik.tool.network.response.IResponse;

import java.util.Iterator;

import org.json.JSONObject;

/** Asks the app's server for a web page's ad request (its path hidden) and hands back the answer as JSON. */
public class AdRequestTask {

    public void request(JSONObject params, ResultListener2<JSONObject> listener) {
        RequestBuilder builder = RequestManager.request(StringDecoder.decode(""));
        // With null params the request goes out with no parameters at all.
        if (params != null) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                builder.addParam(key, params.opt(key));
            }
        }
        builder.execute(new IResponse<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    listener.onResult(new JSONObject(data));
                } catch (Exception e) {
                    // A reply that is not a JSON object ends up here; String.valueOf turns a null
                    // exception message into the text "null", so this path never passes null to
                    // onError.
                    listener.onError(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onError(msg);
            }
        });
    }
}
