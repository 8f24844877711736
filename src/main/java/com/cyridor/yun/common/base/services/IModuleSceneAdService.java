/*
 * The ad SDK module registers this interface as an ARouter provider. Other modules use it to read
 * the product id, channels, device ids, SDK and app versions and policy pages, and to send events
 * to the SDK's analytics. As an IProvider, its init(Context) runs when it is first fetched.
 */
package com.cyridor.yun.common.base.services;

import com.alibaba.android.arouter.facade.template.IProvider;

import org.json.JSONObject;

/**
 * The ad SDK module's service: its product id, debug state and the device-id rules it sets.
 */
public interface IModuleSceneAdService extends IProvider {

    String getPrdId();

    boolean isDebug();

    /** Whether the SDK is only pre-initialised (no device data may be read yet). */
    boolean isOnlyPreInit();

    /** Whether the Android id may not be read. */
    boolean isDisableAndroidId();

    /** The device id the SDK's device-id service gave, empty when none. */
    String getMidInfoDeviceId();

    /** 0 on the test network, 2 and 3 on the other networks, else production. */
    int getNetMode();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    String getCdId();

    String getOaId();

    String getShumeiDeviceId();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    String getPolicyPageUrl();

    String getAgreementPageUrl();

    /** Whether the SDK has started the UROI stats of the CSJ network. */
    boolean hasCsjUroiSdkInit();

    /** Tracks an event with its properties in the SDK's own analytics. */
    void trackEvent(String event, JSONObject properties);
}
