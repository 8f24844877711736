/*
 * Holds one factory that all callers share. For every call it returns OkHttp's EventListener.NONE,
 * so no listener object is created per call.
 */
package unnamed;

import okhttp3.EventListener;

/**
 * The factory of the listeners that HttpClientHolder's client reports its calls' events to. Nothing in the app
 * reads those events, so it gives OkHttp's own default listener, which ignores them.
 */
public final class EventListenerFactoryHolder {
    private static final EventListener.Factory INSTANCE = call -> EventListener.NONE;

    private EventListenerFactoryHolder() {
    }

    public static EventListener.Factory getInstance() {
        return INSTANCE;
    }
}
