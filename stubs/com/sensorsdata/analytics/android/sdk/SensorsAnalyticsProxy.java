// Stand-in for the Sensors Analytics SDK's SensorsAnalyticsProxy, which SDK 6.6.1 no longer ships.
// Only the member the app calls: a proxy holding the SDK instance it stands for.
package com.sensorsdata.analytics.android.sdk;

public class SensorsAnalyticsProxy {

    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
