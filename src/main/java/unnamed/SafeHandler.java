/*
 * Runs on the wrapped handler's looper, so messages are handled on the same thread. Only
 * RuntimeExceptions are caught and printed; Errors still propagate.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * A handler that hands each message to the handler it wraps and catches what that throws (a toast whose window
 * is gone throws when it is shown), so that the app goes on.
 */
public class SafeHandler extends Handler {

    private final Handler wrapped;

    public SafeHandler(Handler wrapped) {
        super(wrapped.getLooper());
        this.wrapped = wrapped;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // Called directly, so the wrapped handler's dispatchMessage and its Handler.Callback
            // are not used.
            wrapped.handleMessage(msg);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
