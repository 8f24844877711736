/*
 * Implementations receive a package's events and failures and answer the show check.
 */
package unnamed;

/**
 * Watches the ad events of a package's ads and may hold back a show (FrequencyLimiter): checkAllowed answers
 * 0 to let it through, another code to block it.
 */
public interface AdEventListener {

    /**
     * Receives the VIP and debug flags along with the ids, so the returned code can depend on
     * them.
     */
    int checkAllowed(String code, String requestId, String adPackage, boolean isUserVip, boolean isDebug);

    void onAdEvent(String title, String code, String requestId, int tag, String packageTag);

    void onAdFailed(String displayTag, String requestId, String errorDetail);
}
