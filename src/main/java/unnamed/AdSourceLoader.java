/*
 * Adapts one ad slot to the AdLoader contract. The constructor captures the slot, its source type
 * and the configured platform. obtainAd returns the captured slot, or a FallbackAdSource when no
 * slot was given. report logs the prefix, source type and platform before calling the parent's
 * report. show does nothing with the activity, and the source type is reported as ERROR.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.global.AdSourceType;

public class AdSourceLoader extends AdLoader {

    public AdSlot2 adSource;

    public String sourceType;

    public String platform;

    public AdSourceLoader(Context context,
                          AdSlot2 adSlot,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          AdListener l,
                          AdContainer container,
                          String logPrefix) {

        super(context, adSlot, positionConfigItem, l, container, logPrefix);
        // With no slot, the source type becomes an empty string instead of null, so the report log
        // shows it as blank.
        sourceType = adSlot != null ? adSlot.getSourceType() : "";
        // positionConfigItem is used without a null check, so a null item throws
        // NullPointerException here, after the parent constructor has already run.
        platform = positionConfigItem.getAdPlatform();

        // From here on adSource is non-null, so obtainAd never returns null, while sourceType
        // still shows the missing slot as empty.
        adSource = adSlot != null ? adSlot : new FallbackAdSource();
    }

    @Override
    public AdSlot2 obtainAd() {
        long startTime = System.currentTimeMillis();
        AdSlot2 result = adSource;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259285L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public void report() {
        long startTime = System.currentTimeMillis();
        String prefix = StringDecoder.decode("") + logPrefix;
        log(StringDecoder.decode("")
                + logPrefix
                + StringDecoder.decode("")
                + sourceType
                + StringDecoder.decode("")
                + platform
                + StringDecoder.decode(""));
        super.report();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259285L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public void show(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259285L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.ERROR;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259285L) {
            System.out.println(elapsed + "");
        }
        return type;
    }
}
