/*
 * An ad loader manager for one position that answers readiness questions by inspecting the loader
 * queue inherited from AbstractAdLoaderManager. isPrecached takes the head loader and accepts it
 * if it is still usable. Otherwise it swaps in a loader from getLoader and checks again. With an
 * empty queue it defers to the next manager in the chain. isReady always reports false, and
 * showing an ad is handed to ShowAdController.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class PositionAdLoader2 extends AbstractAdLoaderManager {
    public PositionAdLoader2(AdSlotConfig adSlotConfig, PositionConfigBean position) {
        super(adSlotConfig, position);
        logPrefix = StringDecoder.decode("") + strategy+StringDecoder.decode("")+adSlotConfig.getAdId()+StringDecoder.decode("")+this.priority+StringDecoder.decode("");
    }
    @Override
    public boolean isPrecached() {
        long startTime=System.currentTimeMillis();
        AdLoader loader = pollHead(true);
        if (loader != null) {
            // && binds tighter than ||, so this accepts a loader that is neither cached, preload
            // nor standby, or one that is not yet consumed and is not expired according to
            // LoaderEntry.checkExpired.
            if (!loader.cached&& !loader.isPreload()&&!loader.isStandby() ||
                    (!loader.consumed&&!LoaderEntry.checkExpired(loader))) {
                if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
                return true;
            }
            // The head is not usable, so a replacement is requested from getLoader with the head's
            // standby flag.
            AdLoader root = getLoader(loader.isStandby());
            if (root != null) {
                String log = adKey +StringDecoder.decode("")+ root.getSourceType();

                logBuffer.append(StringDecoder.decode(""));
                // The old head goes back into the queue and the replacement is inserted before
                // re-checking. The recursive call judges whatever pollHead returns next, so each
                // unusable head that yields a replacement adds one level of recursion.
                addLoader(loader);
                insertLoader(root);
                boolean v = isPrecached();
                if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
                return v;
            }
            // With no replacement available, an unusable head means false here, and next is not
            // consulted.
            if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
            return false;
        } else {
            // Only an empty queue passes the question down the chain to next.
            if (next != null) {
                if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
                return next.isPrecached();
            }
        }
        if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
        return false;
    }

    @Override
    public boolean isReady() {
        long startTime=System.currentTimeMillis();
        if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
        // The result is false unconditionally; the timing check above cannot change it.
        return false;
    }

    @Override
    public void showAd(Activity activity, int request) {
        long startTime=System.currentTimeMillis();
        // All display logic lives in ShowAdController; this manager only supplies itself, the
        // activity and the request code.
        ShowAdController.doShowAd(this, activity, request);
        if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
    }

}
