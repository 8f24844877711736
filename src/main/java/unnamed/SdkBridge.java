/*
 * Declares three host hooks; since SdkConfig.getBridge returns null, callers need a null check
 * before using any of them.
 */
package unnamed;

/**
 * What the host app hands the SDK to reach its screens: the activity in front, where the device config's ad
 * address goes, and the host's own start. The app passes none (SdkConfig.getBridge() is null).
 */
public interface SdkBridge {

    AdSecretProvider getTopActivity();

    void notifyAdUrl(String url);

    void launch();
}
