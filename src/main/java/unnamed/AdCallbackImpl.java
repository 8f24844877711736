/*
 * Passes each AdListener event first to the current listener and then to each listener of the
 * list, in list order, through one private helper. Either of the two may be null, and a null one
 * is skipped. The list is held by reference, so later changes the caller makes to it decide who
 * hears the next event.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

/**
 * A callback installed over a handler's listener (AbstractAdLoadTask): it hands each event on to that listener
 * and to the others of its list.
 */
public class AdCallbackImpl implements AdCallback {
    private final AdListener currentItem;
    private final List<AdListener> items;

    public AdCallbackImpl(AdListener currentItem, List<AdListener> items) {
        this.currentItem = currentItem;
        this.items = items;
    }

    public AdListener getCurrentItem() {
        return currentItem;
    }

    public List<AdListener> getItems() {
        return items;
    }

    /**
     * currentItem always hears an event before the list; a listener that throws stops the ones
     * after it from hearing that event.
     */
    private void each(Consumer<AdListener> event) {
        if (currentItem != null) {
            event.accept(currentItem);
        }
        if (items != null) {
            // A listener that is both currentItem and in the list hears each event twice.
            items.forEach(event);
        }
    }

    @Override
    public void onAdLoaded() {
        each(AdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(listener -> listener.onAdFailed(msg));
    }

    @Override
    public void onAdError(AdErrorInfo2 errorInfo) {
        each(listener -> listener.onAdError(errorInfo));
    }

    @Override
    public void onAdClicked() {
        each(AdListener::onAdClicked);
    }

    @Override
    public void onAdShown() {
        each(AdListener::onAdShown);
    }

    @Override
    public void onAdClosed() {
        each(AdListener::onAdClosed);
    }

    @Override
    public void onAdDismissed() {
        each(AdListener::onAdDismissed);
    }

    @Override
    public void onAdRewarded() {
        each(AdListener::onAdRewarded);
    }

    @Override
    public void onSkippedVideo() {
        each(AdListener::onSkippedVideo);
    }

    @Override
    public void onVideoFinished() {
        each(AdListener::onVideoFinished);
    }
}
