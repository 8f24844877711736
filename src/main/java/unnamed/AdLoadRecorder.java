/*
 * A thin wrapper that adds a key to the handler's stat info.
 */
package unnamed;

import com.cyridor.yun.major.adcore.core.XYAdHandler;

/** Notes each load a bid group starts in its handler's stat info (AdLoadController2.checkExpire). */
public class AdLoadRecorder {
    private final XYAdHandler handler;

    public AdLoadRecorder(XYAdHandler handler) {
        this.handler = handler;
    }

    public void record(String key) {
        // A null handler is accepted at construction, and record then does nothing.
        if (handler != null) {
            handler.addStatInfo(key);
        }
    }
}
