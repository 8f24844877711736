/*
 * Runnable that tells the current listener, then each listener in the list, that the ad was shown.
 * The same object also carries a load state and lets a callback replace the current listener.
 */
package unnamed;

import java.util.List;

/** 广告上屏时交给渲染器执行的任务：把展示告知当前的监听和其余的监听。 */
public class AdTask2 implements Runnable {
    public AdListener currentItem;
    public final List<AdListener> items;
    public AdState state;

    public AdTask2(AdListener currentItem, List<AdListener> items) {
        this.currentItem = currentItem;
        this.items = items;
    }

    @Override
    public void run() {
        // Either part may be null; a null current listener or a null list is simply skipped.
        if (currentItem != null) {
            currentItem.onAdShown();
        }
        if (items != null) {
            for (AdListener item : items) {
                item.onAdShown();
            }
        }
    }

    // ---- a handler's listeners as its task (XYAdHandler.getLoadTask, AbstractAdLoadTask) ----

    public AdListener getCurrentItem() {
        return currentItem;
    }

    public List<AdListener> getItems() {
        return items;
    }

    public void setState(AdState state) {
        this.state = state;
    }

    /** The callback takes the current listener's place */
    public void setCallback(AdCallback callback) {
        // run reads currentItem only when it executes, so a callback set before then is the one
        // told.
        currentItem = callback;
    }
}
