/*
 * Captures an ad loader's weight, placement id, request id, retry count and a load-state code. The
 * values come either live from an AdLoader or from a snapshot, with the state and retries then
 * given by the caller.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class AdConfig3 {
    public final int retryCount;
    public final double weight;
    public final String placementId;
    public final String requestId;
    public int loadState;

    public AdConfig3(AdLoader loader) {
        this.weight = loader.getWeight();
        this.placementId = loader.getPlacementId();
        this.requestId = loader.getRequestId();

        // Codes are 1 loaded, 2 loading, 3 failed and 0 otherwise, and the checks run in that
        // order, so a loader reporting both loaded and loading gets 1.
        if (loader.isLoaded()) {
            this.loadState = 1;
        } else if (loader.isLoading()) {
            this.loadState = 2;
        } else if (loader.isLoadFailed()) {
            this.loadState = 3;
        } else {
            this.loadState = 0;
        }

        this.retryCount = loader.getRetryCount();
    }

    public AdConfig3(AdConfigSnapshot snapshot, int loadState, int retryCount) {
        this.weight = snapshot.getWeight();
        this.placementId = snapshot.getPlacementId();
        this.requestId = snapshot.getRequestId();
        this.loadState = loadState;
        this.retryCount = retryCount;
    }
}
