/*
 * Passes the download-finished and installed callbacks on to the held loader's log.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/** The download of a CSJ ad's app: its end and install are noted with the loader's stat info (AdLoader.log). */
public class AdDownloadListener implements TTAppDownloadListener {
    public final AdLoader loader;

    public AdDownloadListener(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // totalBytes and fileName are dropped; only appName reaches the log.
        loader.log(appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loader.log(appName);
    }
}
