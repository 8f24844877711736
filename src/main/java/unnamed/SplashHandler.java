/*
 * Counts events from loaders of one ad source type (SPLASH by default) in the MMKV store
 * ad_show_counts, keyed by the type's name, and hands the new count to the event as text. getKey
 * returns the type's ordinal. Events with no loader or another type are ignored.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.global.AdSourceType;
import com.tencent.mmkv.MMKV;

/**
 * Counts the shown splash ads (kept in MMKV) and hands the count back under the splash form's number.
 */
public class SplashHandler implements AdLoadListener {
    public final AdSourceType form;
    public final MMKV store = MmkvFactory.getMmkv("ad_show_counts");

    public SplashHandler() {
        this(AdSourceType.SPLASH);
    }

    protected SplashHandler(AdSourceType form) {
        this.form = form;
    }

    @Override
    public int getKey() {
        return form.ordinal();
    }

    @Override
    public void dispatch(AdEvent event) {
    }

    @Override
    public void dispatch(AdLoader loader, AdEvent event) {
        if (loader != null && loader.getAdSourceType() == form) {
            // A missing entry reads as 0, so the first counted event stores and reports 1.
            int count = store.decodeInt(form.name(), 0) + 1;
            store.encode(form.name(), count);
            event.onEvent(String.valueOf(count));
        }
    }
}
