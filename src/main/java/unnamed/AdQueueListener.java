/*
 * Contract for an ad queue's load scheduler: the caller sets the entries, inits with placement,
 * strategy tag and request id, loads loaders and is told their results, and ends it with cancel,
 * release or destroy. Only signatures are declared, so the order of calls and what compare and
 * buildKey mean rest on each implementation.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.List;

/** The load scheduler of an ad queue (AbstractAdLoaderManager): loads its entries range by range, with timeouts. */
public interface AdQueueListener {
    void setEntries(List<AdItem> entries);

    void init(String placementId, String strategyTag, String requestId);

    void setRequestId(String requestId);

    void refresh();

    void load(AdLoader loader, boolean cache);

    void onResult(AdLoader loader, boolean preload);

    boolean enqueue(AdLoader loader);

    boolean compare(AdLoader first, AdLoader second);

    String buildKey(AdLoader loader);

    void cancel();

    void release();

    void destroy();
}
