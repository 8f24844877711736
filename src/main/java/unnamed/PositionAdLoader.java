/*
 * Turns the ad configs of one position into a ranked list of loaders. onConfigList hands the work
 * to TaskExecutor.execute, and runLoadAsync then wraps each config in an AdItem, sorts by eCPM,
 * assigns shared ranks and creates loaders. Each created loader is registered with the AdSourceKey
 * and enqueued on the cache manager before the list is returned through TaskExecutor.post.
 * onPositionConfig and onFailure replace the config, scene and traceId that a later run reads, so
 * they must be called before onConfigList to take effect.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
* 广告加载具体实现
*
*/
public class PositionAdLoader implements AdConfigCallback {
    /**
     * Supplies the slot id, context, handler, key, request, priority and place id used when
     * loaders are built, and receives every created loader.
     */
    public AbstractAdQueue cacheManager;
    public boolean isBidding;
    public String scene;
    public AdSlotConfig adInfo;
    /**
     * Set only by onFailure and used as a prefix in the built messages.
     */
    public String traceId;

    /**
     * Read by wrapConfigs and buildParams when the load runs, not when it is scheduled.
     */
    public PositionConfigBean positionConfig;

    public PositionAdLoader(AbstractAdQueue cacheManager, PositionConfigBean config,
                     AdSlotConfig adInfo, boolean isBidding) {
        this.isBidding = isBidding;
        this.positionConfig = config;
        this.cacheManager = cacheManager;
        this.adInfo = adInfo;
    }

    @Override public void onFailure(String scene, String traceId) {
        this.traceId = traceId;
        this.scene = scene;
    }

    @Override public void onPositionConfig(PositionConfigBean positionConfigBean) {
        this.positionConfig = positionConfigBean;
    }

    @Override public void onConfigList(@MainThread ResultCallback<List<AdItem>> loaderResultCallback) {
        // The whole pipeline runs inside the executed task, and only the final callback is posted
        // back.
        TaskExecutor.execute(() -> runLoadAsync(loaderResultCallback));
    }

    private void runLoadAsync(ResultCallback callback) {
        String msg = traceId + StringDecoder.decode("");
        List<AdItem> rawAds = wrapConfigs();
        List<AdItem> sortedAds = sortByEcpm(rawAds, new EcpmComparator());
        List<AdItem> rankedAds = assignRanks(sortedAds);
        String countMsg = traceId + StringDecoder.decode("") + rankedAds.size();

        List<AdItem> loaders = createLoaders(rankedAds);
        TaskExecutor.post(() -> callback.onResult(loaders));
    }

    /**
     * An empty or null config list yields an empty list, so the later steps produce no loaders.
     */
    public List<AdItem> wrapConfigs() {
        List<AdItem> wrapper = new ArrayList<>();
        ArrayList<PositionConfigBean.PositionConfigItem> configs = positionConfig.getAdConfig();
        if (configs != null && configs.size() > 0) {
            for (PositionConfigBean.PositionConfigItem config : configs) {
                AdItem adItem = new AdItem();
                adItem.adInfo = config;
                wrapper.add(adItem);
            }
        }
        return wrapper;
    }

    // Always sorts by eCPM descending, regardless of the comparator passed in
    public List<AdItem> sortByEcpm(List<AdItem> wrapConfigs, Comparator<AdItem> comparator) {
        Collections.sort(wrapConfigs, new EcpmComparator());
        return wrapConfigs;
    }

    /**
     * Puts the higher eCPM first; only the same object compares as 0, and two distinct items with
     * equal prices get 1.
     */
    public static final class EcpmComparator implements Comparator<AdItem> {
        @Override public int compare(AdItem o1, AdItem o2) {
            double a = o1.adInfo.getEcpmPrice();
            double b = o2.adInfo.getEcpmPrice();
            if (o1 == o2) return 0;
            return a > b ? -1 : 1;
        }
    }

    // Items with equal eCPM share the same rank
    public List<AdItem> assignRanks(List<AdItem> sortedConfigs) {
        // The start value differs from ordinary prices, so the first item usually gets rank 1.
        double lastCpm = -999;
        int rank = 0;
        for (AdItem adInfo : sortedConfigs) {
            double currCpm = adInfo.adInfo.getEcpmPrice();
            // Ranks rise only when the price differs from the previous item, so the input must
            // already be sorted. Prices 5, 5, 3 give ranks 1, 1, 2.
            if (lastCpm != currCpm) {
                rank++;
            }
            adInfo.position = rank;
            if (DebugConfig.isDebug()) {
                String msg = traceId + StringDecoder.decode("") +
                        adInfo.adInfo.getAdId() +
                        StringDecoder.decode("") +
                        currCpm +
                        StringDecoder.decode("") +
                        rank;
            }
            lastCpm = currCpm;
        }
        return sortedConfigs;
    }

    public List<AdItem> createLoaders(List<AdItem> positionConfigAds) {
        String msg = traceId + StringDecoder.decode("");
        List<AdItem> newlist = new ArrayList<>();
        // Looked up once by the queue's priority and shared by every load in the loop.
        AdConfig.PosItem posItem = AdBidManager.getInstance().getItem(cacheManager.getPriority());
        // A platform filter is built only in SDK debug mode; otherwise loadPosition receives null.
        AdPlatformFilter adFilter = SdkConfig.isDebug() ? new AdPlatformFilter() : null;
        AdSourceKey adSourceKey = new AdSourceKey(cacheManager.getPlaceId());
        AdLoaderDispatcher.AdRequestParams params = buildParams();
        boolean hasLoaded = false;
        for (AdItem configItemContainer : positionConfigAds) {
            AdLoaderDispatcher.AdLoadResult result;
            result = loadSingle(configItemContainer.adInfo, posItem, params, adFilter);
            // Any one skipped item is enough to show the Toast after the loop.
            hasLoaded |= result.skipped;
            // Items with no loader are dropped from the result and are not enqueued.
            if (result.loader == null) continue;
            bindLoader(configItemContainer, result.loader);
            newlist.add(configItemContainer);
            adSourceKey.bindLoader(result.loader);
            cacheManager.enqueueLoader(result.loader);
        }
        if (hasLoaded) {
            // Shown through TaskExecutor.post because this code runs inside the executed task.
            TaskExecutor.post(() -> Toast.makeText(SdkConfig.getContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show());
        }
        if (DebugConfig.isDebug() && newlist.size() > 0) {
            for (AdItem positionConfigAd : newlist) {
                PositionConfigBean.PositionConfigItem configItem = positionConfigAd.adInfo;
                AdLoader adLoader = positionConfigAd.loader;
                String loaderMsg = traceId + StringDecoder.decode("") + configItem.getAdId()
                        + StringDecoder.decode("") + adLoader.getSourceType()
                        + StringDecoder.decode("") + adLoader.order + StringDecoder.decode("");
            }
        }
        // Callers get a read-only view, so later changes to the list must go through the queue,
        // not the returned list.
        newlist = Collections.unmodifiableList(newlist);
        report(newlist);

        return newlist;
    }

    public void report(List<AdItem> newlist) {
        String msg = traceId + StringDecoder.decode("");
    }

    public AdLoaderDispatcher.AdRequestParams buildParams() {
        final AdLoaderDispatcher.AdRequestParams params = new AdLoaderDispatcher.AdRequestParams();
        // Copies the queue's current fields, so a queue change between runs is picked up by the
        // next call.
        params.position = cacheManager.slotId;
        params.bidMode = isBidding;
        params.context = cacheManager.context;
        params.positionConfig = positionConfig;
        params.handler = cacheManager.adHandler;
        params.sceneId = cacheManager.adKey;
        params.adRequest = cacheManager.cacheEntry.getRequest();
        return params;
    }

    public AdLoaderDispatcher.AdLoadResult loadSingle(
            PositionConfigBean.PositionConfigItem configItemContainer,
            AdConfig.PosItem posItem,
            AdLoaderDispatcher.AdRequestParams adRequestParams,
            @Nullable AdFilter filter) {
        AdLoaderDispatcher.AdLoadResult loadResult;
        loadResult = AdLoaderDispatcher.loadPosition(adRequestParams, configItemContainer, posItem, filter);
        // The dispatcher's message is used only when no loader was produced. Both branches return
        // the same result.
        if (loadResult.loader == null) {
            if (!TextUtils.isEmpty(loadResult.message)) {
                String msg = traceId + loadResult.message;
            }
            return loadResult;
        }
        return loadResult;
    }

    public void bindLoader(AdItem configItemContainer, AdLoader loader) {
        // The loader's order is the eCPM rank, so loaders with equal prices share an order.
        loader.order = configItemContainer.position;
        configItemContainer.loader = loader;
    }
}
