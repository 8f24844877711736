/*
 * Only passes AdSourceType.INTERACTION to SplashHandler, where all the counting logic lives.
 */
package unnamed;

import com.cyridor.yun.major.adcore.global.AdSourceType;

/**
 * Counts the shown interstitial ads as SplashHandler counts the splash ones.
 */
public class InterstitialHandler extends SplashHandler {

    public InterstitialHandler() {
        super(AdSourceType.INTERACTION);
    }
}
