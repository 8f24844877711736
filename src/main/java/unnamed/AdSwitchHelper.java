package unnamed;

import com.cyridor.yun.common.base.services.IModuleSceneAdService;

/** The ad SDK's switches. */
public class AdSwitchHelper {
    public static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    /** On while the ad SDK's service holds the device's Android id back: analytics then wait for a flush. */
    public static class Config {
        public boolean isEnabled() {
            return ServiceLocator.get(IModuleSceneAdService.class).isDisableAndroidId();
        }
    }
}
