/*
 * Stand-in for the ad SDK module's service (IModuleSceneAdService), which the vendor's ad SDK provides
 * through the router and which can't be had here: production network, no product id, channel or page
 * addresses of its own (the app then builds its policy addresses itself), nothing disabled, no UROI stats
 * SDK started, and no analytics of its own (an event goes nowhere).
 */
package sceneadsdk;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyridor.yun.common.base.services.IModuleSceneAdService;

import org.json.JSONObject;

@Route(path = "/sceneadsdk/provider/SceneAdService")
public class SceneAdServiceStandIn implements IModuleSceneAdService {

    /** The network modes the app knows are 0, 2 and 3; any other is production. */
    private static final int NET_MODE_PRODUCTION = 1;

    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return "";
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isOnlyPreInit() {
        return false;
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    @Override
    public String getMidInfoDeviceId() {
        return "";
    }

    @Override
    public int getNetMode() {
        return NET_MODE_PRODUCTION;
    }

    @Override
    public String getCurChannel() {
        return "";
    }

    @Override
    public String getActivityChannel() {
        return "";
    }

    @Override
    public String getStartFrom() {
        return "";
    }

    @Override
    public String getCdId() {
        return "";
    }

    @Override
    public String getOaId() {
        return "";
    }

    @Override
    public String getShumeiDeviceId() {
        return "";
    }

    @Override
    public String getSDKVersionName() {
        return "";
    }

    @Override
    public int getSDKVersionCode() {
        return 0;
    }

    @Override
    public int getAppVersionCode() {
        return 0;
    }

    @Override
    public int getAppPversionCode() {
        return 0;
    }

    @Override
    public String getPolicyPageUrl() {
        return "";
    }

    @Override
    public String getAgreementPageUrl() {
        return "";
    }

    /** No UROI stats SDK here. */
    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }

    /** The SDK's own analytics are not here: the event goes nowhere. */
    @Override
    public void trackEvent(String event, JSONObject properties) {
    }
}
