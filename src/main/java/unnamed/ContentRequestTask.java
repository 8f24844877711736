/*
 * Splits a session's keys into those PermissionManager reports as cached and those still to fetch,
 * and finishes at once if none need fetching. Otherwise it sends the request directly through the
 * dispatcher or loader, or enqueues it on the session.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ContentRequestTask extends LoadTask {
    public ContentRequestTask(LoadSession session) {
        super(session);
    }

    @Override
    public void request() {
        List<String> keysToFetch = new ArrayList<>();
        for (String adId : session.keys) {
            if (PermissionManager.isCached(session.placementId, adId)) {
                session.cachedKeys.add(adId);
            } else {
                keysToFetch.add(adId);
            }
        }
        // For example, if every key is cached, finish runs and no request is issued.
        if (keysToFetch.isEmpty()) {
            finish();
            return;
        }
        // The direct path is taken at most once per session, because the flag is cleared; later
        // calls enqueue the full key list, including cached keys, and the dispatcher wins over the
        // loader.
        if (session.deferred && (session.loader != null || session.dispatcher != null)) {
            session.deferred = false;
            session.deferredKeys.addAll(keysToFetch);
            if (session.dispatcher != null) {
                session.dispatcher.dispatch(this.requestId, keysToFetch, true);
            } else {
                session.loader.loadBatch(this.requestId, keysToFetch);
            }
        } else {
            session.enqueue(session.keys, this);
        }
    }

    @Override
    public void resubmit(List<String> failedKeys) {
        // The set drops keys that are both cached and failed before the union is enqueued again.
        Set<String> combined = new HashSet<>(session.cachedKeys);
        combined.addAll(failedKeys);
        session.enqueue(combined, this);
    }
}
