/*
 * None of the four methods has a default, so every implementation must handle them all.
 */
package unnamed;

/**
 * Answer of the first-start request of the splash flow.
 */
public interface AdLoadCallback2 {

    /** Checked before any answer is delivered: false once the splash screen is gone. */
    boolean shouldContinue();

    void onLoaded();

    void onError(AdErrorInfo2 error);

    /** The status the server reports for this device (2: its stored value is revoked). */
    void onStatus(int code);
}
