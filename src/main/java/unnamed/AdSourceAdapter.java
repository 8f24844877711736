/*
 * Minimal AdSlot2 whose init ignores the timeout and context and only marks the source ready, so
 * isReady is false only before init runs.
 */
package unnamed;

import android.content.Context;

/**
 * The ad source AdSourceManager registers by its class rather than by name (registerSourceClass): no network SDK
 * to start, ready once initialised. Its platform name is a hidden string. The networks' sources
 * (com.cyridor.yun.major.adunit.*core) are made on it.
 */
public class AdSourceAdapter extends AdSlot2 {
    private boolean ready;

    @Override
    public String getSourceType() {
        // The type name is decoded again on every call rather than stored.
        return StringDecoder.decode("");
    }

    @Override
    public void init(long timeout, Context context) {
        ready = true;
    }

    @Override
    public boolean isReady() {
        return ready;
    }
}
