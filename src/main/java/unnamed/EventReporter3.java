package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.UUID;

/** The ad SDK's reporter: sends reports to the SDK's server and makes the tokens its requests carry. */
public class EventReporter3 {

    /** Sends the object, as JSON, to the SDK's server. */
    public static void reportObject(Object info) {
        SdkConfig.send(SdkConfig.getContext(), JSON.toJSONString(info));
    }

    /** A new token that tells one request (or one run of the app) from another. */
    public static String fetchDeviceToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
