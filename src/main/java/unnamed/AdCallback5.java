/*
 * Two callbacks: a yes-or-no result, and a close signal that carries no value.
 */
package unnamed;

/**
 * Answer of the ad-switch check: whether the app's operation screen took over, or that no ad follows.
 */
public interface AdCallback5 {

    void onResult(boolean success);

    void onClosed();
}
