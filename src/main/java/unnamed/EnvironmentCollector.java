/*
 * Asks DeviceInfoUtils again on every call, with the context that SdkConfig holds; nothing is
 * cached here.
 */
package unnamed;

import org.json.JSONObject;

/** Collects the device's environment (the device info the SDK's requests carry). */
public class EnvironmentCollector {

    public JSONObject collect() {
        return DeviceInfoUtils.buildDeviceInfo(SdkConfig.getContext());
    }
}
