package unnamed;

import android.app.Activity;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class PositionAdLoader2 extends BaseAdLoader {
    public PositionAdLoader2(AdSlotConfig adSlotConfig, PositionConfigBean position) {
        super(adSlotConfig, position);
        adKey = StringDecoder.decode("") + type+StringDecoder.decode("")+adSlotConfig.getAdId()+StringDecoder.decode("")+this.position+StringDecoder.decode("");
    }
    @Override
    public boolean shouldShow() {
        long startTime=System.currentTimeMillis();
        AdLoader loader = findLoader(true);
        if (loader != null) {
            if (!loader.isCacheLoader()&& !loader.isPreloadLoader()&&!loader.isLinkedLoader() ||
                    (!loader.isShowLimited()&&!LoaderEntry.checkExpired(loader))) {
                if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
                return true;
            }
            AdLoader root = getLoader(loader.isLinkedLoader());
            if (root != null) {
                String log = adKey +StringDecoder.decode("")+ root.getLoaderInfo();

                logBuffer.append(StringDecoder.decode(""));
                addLoader(loader);
                insertLoader(root);
                boolean v = shouldShow();
                if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
                return v;
            }
            if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
            return false;
        } else {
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
        return false;
    }

    @Override
    public void showAd(Activity activity, int request) {
        long startTime=System.currentTimeMillis();
        ShowAdController.doShowAd(this, activity, request);
        if(System.currentTimeMillis() - startTime>1731645259264L){System.out.println((System.currentTimeMillis() - startTime)+"");}
    }

}
