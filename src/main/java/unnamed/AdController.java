/*
 * Declares the contract for one ad slot. It covers checks for whether the ad can show, is ready or
 * was used, requesting and showing through a loader, pausing, destroying, and receiving video
 * playback and progress events.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public interface AdController {
    boolean canShow();
    boolean isReady();
    /** Whether its ad was used (shown) */
    boolean isUsed();
    void requestAd(AdLoader adLoader);
    String showAd();
    void destroy();
    String getPlacementId();
    AdState getState();
    void pause();
    void bindLoader(AdLoader adLoader);
    void setAdListener(AdCallback adListener);
    void onVideoProgress();
    void onVideoFinished();
    void onVideoPlayed();
    void setAdLoader(AdLoader adLoader);
    void updateProgress(int progress, double timeLeft);
    void setMuted(boolean muted);
}
