package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The account/product side the SDK module provides: product ids, user and device ids, and the hosts
 * requests go to.
 */
public interface LoginProvider extends IProvider {

    String getPrdId();

    String getAppId();

    String getProductVersion();

    String getChannelId();

    String getDeviceId();

    String getUserId();

    String getSessionId();

    String getOaid();

    /** 0 while the app is on the test network, else the production one. */
    int getNetMode();

    String getBaseUrl();

    String getServerUrl();

    String getMainUrl();

    String getBackupUrl();

    String getFallbackUrl();

    String getWifiUrl();

    String getMobileUrl();
}
