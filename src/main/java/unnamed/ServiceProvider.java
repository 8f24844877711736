package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Service provider.
 */
public interface ServiceProvider extends IProvider {

    String getServiceName();

    String getPath();

    String getUrl();

    String getDescription();

    String getTitle();

    String getTarget();

    String getProvider();

    String getDeviceId();

    /** Analytics server of the test environment. */
    String getSandboxUrl();

    /** Analytics server of production. */
    String getProductionUrl();
}
