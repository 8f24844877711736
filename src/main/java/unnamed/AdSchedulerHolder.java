/*
 * create builds a holder around a FileDownloader for StrategyCache and registers it as the cache's
 * loader, so the cache can ask it for missing files. fetch downloads again in the background, and
 * fetchFile gives the cached path or downloads first. record waits for the file, then has
 * StrategyCache save the strategy under its name and address. The remaining calls time the wait
 * for strategy data, report whether it is cached now, and ask the server for the strategy
 * sections, parsed into a Report.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Fetches the auto-strategy files that the strategy sections name (a section's title is the file, its label
 * the address) into StrategyCache, through a FileDownloader.
 */
public class AdSchedulerHolder {
    public final FileDownloader downloader;

    public AdSchedulerHolder(FileDownloader downloader) {
        this.downloader = downloader;
    }

    /** Makes the holder and gives it to StrategyCache as the loader of its missing files. */
    public static AdSchedulerHolder create() {
        StrategyCache cache = StrategyCache.getInstance();
        AdSchedulerHolder holder = new AdSchedulerHolder(new FileDownloader(cache));
        // Registration happens only here, so a holder made with the constructor alone is never
        // asked for files by the cache.
        cache.setLoader(holder);
        return holder;
    }

    /** Downloads the file again (the cached one is missing or unusable). */
    public void fetch(String fileName, String url) {
        downloader.downloadAsync(fileName, url);
    }

    /** Hands the file to the callback, downloading it when it is not cached yet. */
    public void fetchFile(String fileName, String url, BidCallback<String> callback) {
        downloader.fetch(fileName, url, callback);
    }

    /** A section without tables was met: gets its file and reads the tables from it. */
    public void record(String fileName, String url) {
        fetchFile(fileName, url, new BidCallback<String>() {
            @Override
            public void onSuccess(String path) {
                StrategyCache.getInstance().saveStrategy(fileName, url);
            }

            // A failed download saves nothing and is not retried by this call.
            @Override
            public void onFail(String message) {
            }
        });
    }

    /** The holder the strategy lookups use (RegionIndex keeps it). */
    public static AdSchedulerHolder getScheduler() {
        return RegionIndex.getInstance();
    }

    /** Waits the callback's seconds for the strategy data, then runs its timeout (AdLoadController) */
    public void schedule(TimeoutCallback callback) {
        // Seconds become milliseconds; for example, timeoutSeconds 3 runs onTimeout after 3000 ms.
        // The long literal makes the product a long, so large values cannot overflow int.
        TaskExecutor.schedule(callback::onTimeout, callback.timeoutSeconds * 1000L);
    }

    /** Answers the callback with whether the strategy data is there now */
    public void runTimed(TimeoutCallback callback) {
        callback.onResult(AdCacheUtils.hasCachedValue());
    }

    /** Asks the SDK's server for the strategy sections (its address is a hidden string). */
    public void request(Response.Listener<Report> listener, Response.ErrorListener errorListener) {
        // The reply comes back as a JSON object; its text is parsed again by fastjson into a
        // Report before the listener gets it, and errors go straight to the error listener.
        EncryptedJsonApi.create(SdkConfig.getContext())
                .setUrl(StringDecoder.decode(""))
                .setBody(new JSONObject())
                .setListener(json -> listener.onResponse(JSON.parseObject(json.toString(), Report.class)))
                .setErrorListener(errorListener)
                .build()
                .send();
    }
}
