/*
 * An abstract ad-load task that keeps its own AdState and reports results to an AdListener2.
 * setAdListener puts a new callback on the handler's current load task, built by buildRequest;
 * that callback's onAdLoaded and onAdFailed set the status to state 1 or 2 and tell the listener,
 * unless the task is destroyed. setAdLoader sends each offered loader into every queue reached by
 * walking resolveNode up from the handler's queue. With no queue, it keeps the highest-eCPM loader
 * in pendingLoader. destroy drops the handler and callback references, notifies the listener, then
 * sets state -1.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.List;

public abstract class AbstractAdLoadTask implements AdController {
    public XYAdHandler handler;
    /**
     * Written by setMuted and returned by isReady2.
     */
    public boolean ready;
    /**
     * Starts as AdState(0). The callback built in buildRequest replaces it with 1 on load or 2 on
     * failure, and destroy replaces it with -1.
     */
    public AdState status;
    /**
     * canShow returns true exactly when this equals 1.
     */
    public int mode;
    public AdListener2 listener;
    /**
     * This field and currentItem are recorded by buildRequest from the arguments of the latest
     * callback it built.
     */
    public List<AdListener> adItems;
    public AdListener currentItem;
    /**
     * The most recent callback from buildRequest, cleared by destroy.
     */
    public AdCallback pendingRequest;
    /**
     * Set last in destroy; the callbacks check it before they notify the listener.
     */
    public boolean destroyed;
    /**
     * Used only when the handler has no ad queue; holds the loader with the highest eCPM offered
     * so far.
     */
    public AdLoader pendingLoader;

    public AbstractAdLoadTask(AdListener2 listener, XYAdHandler handler, int mode) {
        this.listener = listener;
        this.mode = mode;
        this.handler = handler;
        status = new AdState(0);
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // These references are cleared before onTaskDestroyed runs, so showAd already returns an
        // empty string during that call.
        currentItem = null;
        pendingRequest = null;
        handler = null;
        AdListener2 currentListener = listener;
        if (currentListener != null) {
            currentListener.onTaskDestroyed(this);
        }
        // The status is replaced after the listener call, so the listener can still read the
        // previous state through getState.
        status = new AdState(-1);
        destroyed = true;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void setMuted(boolean muted) {
        long start = System.currentTimeMillis();
        // The flag passed in is stored as ready, which isReady2 returns.
        ready = muted;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void setAdListener(AdCallback listener) {
        long start = System.currentTimeMillis();
        // The callback is replaced only when isReady() holds. handler is dereferenced below, so
        // this path needs it non-null, which holds until destroy.
        if (isReady()) {
            String title = StringDecoder.decode("");
            String msg = (StringDecoder.decode(canShow() ? "" : "") +
                    StringDecoder.decode("") +
                    showAd() +
                    StringDecoder.decode(""));
            AdTask2 adTask = handler.getLoadTask();
            AdListener first = adTask.getCurrentItem();
            List<AdListener> items = adTask.getItems();
            // unwrap a previously installed callback to reach the original item and list
            if (first instanceof AdCallbackImpl) {
                AdCallbackImpl impl = (AdCallbackImpl) first;
                first = impl.getCurrentItem();
                items = impl.getItems();
            }
            // The load task's state is cleared before the new callback is installed.
            adTask.setState(null);
            adTask.setCallback(buildRequest(first, items));
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void setAdLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        String title = StringDecoder.decode("");
        String msg = (StringDecoder.decode("") +
                showAd() +
                StringDecoder.decode("") +
                StringDecoder.decode(loader.getSource() != null && loader.getSource().isChainReady() != null && loader.getSource().isChainReady().canShow() ? "" : "") +
                StringDecoder.decode("") +
                loader.getSourceName() +
                StringDecoder.decode("") +
                loader.getPositionId() +
                StringDecoder.decode("") +
                loader.getEcpm());
        // After destroy the handler is null, so loaders fall through to the pendingLoader branch.
        AbstractAdQueue node = handler != null ? handler.getAdQueue() : null;
        if (node == null) {
            // without a queue, keep only the highest-scoring loader
            if (pendingLoader == null || pendingLoader.getEcpm() < loader.getEcpm()) {
                pendingLoader = loader;
            }
        } else {
            // The same loader is added to each queue in the chain, moving upward until resolveNode
            // returns null.
            while (node != null) {
                node.addLoader(loader);
                node = resolveNode(node);
            }
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Gives the next queue up: an AdLoadController2 answers through getParent2, any other queue
     * through getParent. node must be non-null.
     */
    public final AbstractAdQueue resolveNode(AbstractAdQueue node) {
        long start = System.currentTimeMillis();
        if (node instanceof AdLoadController2) {
            AdLoadController2 ctrl = (AdLoadController2) node;
            AbstractAdQueue parent = ctrl.getParent2();
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1731645259375L) {
                System.out.println(cost + "");
            }
            return parent;
        }
        AbstractAdQueue parent = node.getParent();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
        return parent;
    }

    public AdCallback buildRequest(AdListener listener, List<AdListener> items) {
        long start = System.currentTimeMillis();
        // The item and list are recorded before the callback is created, matching what the
        // callback was built with.
        currentItem = listener;
        adItems = items;
        String title = StringDecoder.decode("");
        String msg = (StringDecoder.decode("") +
                showAd() +
                StringDecoder.decode(""));
        // The callback is stored in pendingRequest as well as returned, so destroy can drop the
        // task's reference to it.
        AdCallback callback = pendingRequest = new AdCallbackImpl(listener, items) {
            @Override
            public void onAdFailed(String message) {
                long start = System.currentTimeMillis();
                String title = StringDecoder.decode("");
                String msg = (StringDecoder.decode("") +
                        AbstractAdLoadTask.this.showAd() +
                        StringDecoder.decode("") +
                        message);
                // The failure state and message are set before the destroyed check, so the status
                // changes even on a destroyed task; only the listener call is skipped.
                AbstractAdLoadTask.this.status = new AdState(2);
                AbstractAdLoadTask.this.status.setMessage(message);
                AbstractAdLoadTask task = AbstractAdLoadTask.this;
                if (!task.destroyed) {
                    task.listener.onTaskFailed(task);
                }
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1731645259375L) {
                    System.out.println(cost + "");
                }
            }

            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                String title = StringDecoder.decode("");
                String msg = (StringDecoder.decode("") +
                        AbstractAdLoadTask.this.showAd() +
                        StringDecoder.decode(""));
                AbstractAdLoadTask.this.status = new AdState(1);
                AbstractAdLoadTask task = AbstractAdLoadTask.this;
                if (!task.destroyed) {
                    // handler is read again and checked for null; without it the loaded state
                    // carries no loader data.
                    XYAdHandler currentHandler = task.handler;
                    if (currentHandler != null) {
                        task.status.setData(currentHandler.getCurrentLoader());
                    }
                    task.listener.onTaskLoaded(task);
                }
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1731645259375L) {
                    System.out.println(cost + "");
                }
            }
        };
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
        return callback;
    }

    @Override
    public String showAd() {
        long start = System.currentTimeMillis();
        // Returns the handler's position id, or an empty string once the handler is gone.
        XYAdHandler currentHandler = handler;
        if (currentHandler != null) {
            String tag = currentHandler.getPositionId();
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1731645259375L) {
                System.out.println(cost + "");
            }
            return tag;
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
        return "";
    }

    @Override
    public AdState getState() {
        long start = System.currentTimeMillis();
        AdState value = status;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
        return value;
    }

    @Override
    public boolean canShow() {
        long start = System.currentTimeMillis();
        boolean value = true;
        // For example, mode 1 gives true, while mode 0 or 2 gives false.
        if (mode != 1) {
            value = false;
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
        return value;
    }

    @Override
    public void updateProgress(int progress, double percent) {
        // Both arguments are ignored; the body only takes the two time readings.
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
    }

    @Override
    public void requestAd(AdLoader adLoader) {
        long start = System.currentTimeMillis();
        // Forwards the loader to the listener as a dispatch with code 3 and a null third argument;
        // listener must be non-null.
        listener.dispatch(3, adLoader, null);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
    }

    public boolean isReady2() {
        long start = System.currentTimeMillis();
        // Reports the value last passed to setMuted, or false if setMuted was never called.
        boolean value = ready;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1731645259375L) {
            System.out.println(cost + "");
        }
        return value;
    }

}
