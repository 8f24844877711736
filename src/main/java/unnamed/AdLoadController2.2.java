package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;
import java.util.Observer;

public abstract class AdLoadController2 extends AbstractAdQueue implements Observer {

    public AdLoader activeLoader;

    public boolean busy;

    private void loadPendingAd() {
        long startTime = System.currentTimeMillis();
        busy = true;
        String logMessage = logPrefix + StringDecoder.decode("");
        resetLoader(activeLoader);
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1731645259245L) {
            System.out.println(diff + "");
        }
    }

    private void loadAdTimed(AdLoader nextAd) {
        long startTime = System.currentTimeMillis();
        busy = true;
        String logMessage = logPrefix + StringDecoder.decode("");
        resetLoader(nextAd);
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1731645259245L) {
            System.out.println(diff + "");
        }
    }

    private void reportAdLoaded() {
        long startTime = System.currentTimeMillis();
        final AdLoader adLoader = getFallbackLoader();
        if (adHandler != null && adLoader != null) {
            adHandler.log(StringDecoder.decode("") + adLoader.getSourceInfo().getSourceType());
            adHandler.log(StringDecoder.decode("") + adLoader.getPositionId());
            adHandler.log(StringDecoder.decode("") + adLoader.getSourceName());
            adHandler.log(StringDecoder.decode("") + adHandler.getState());
            adHandler.log(StringDecoder.decode("") + adLoader.getLoaderTag());
        }
        String nextAdName = adLoader != null ? adLoader.getLoaderTag() : "";
        String logMessage = logPrefix + StringDecoder.decode("") + nextAdName + StringDecoder.decode("");
        checkAndShow(adLoader);
        if (listener != null) {
            listener.onAdLoaded();
        }
        long diff = System.currentTimeMillis() - startTime;
        if (diff > 1731645259245L) {
            System.out.println(diff + "");
        }
    }
}
