/*
 * Declares a single request call that returns the response as raw bytes or throws
 * RangersHttpException.
 */
package unnamed;

import com.bytedance.applog.network.RangersHttpException;

import java.util.Map;

import org.json.JSONObject;

public interface HttpRequester {
    byte[] request(byte method, String postPath, JSONObject content, Map<String, String> header, byte serverIndex, boolean isCommon, int timeoutMs) throws RangersHttpException;
}
