/*
 * Binds an ad loader pool to one channel name and passes acceptance, size limits and result
 * handling to the superclass, timing each call with the wall clock and printing the elapsed
 * milliseconds when they exceed a fixed threshold.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class ChannelAdLoader extends AdLoaderPool {

    /**
     * Set once at construction and returned unchanged by getChannelName.
     */
    public final String channelName;

    public ChannelAdLoader(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String getChannelName() {

        String result = "";

        long curTime = System.currentTimeMillis();
        result = channelName;
        long now = System.currentTimeMillis();
        // Only the assignment is timed, and output appears only when the elapsed time passes the
        // threshold.
        if (now - curTime > 1731645259315L) {
            System.out.println((now - curTime) + "ms)");
        }

        return result;
    }

    @Override
    public boolean accepts(AdLoader loader) {

        long curTime = System.currentTimeMillis();
        // Acceptance rules come wholly from the superclass, and this override adds only timing.
        boolean result = super.accepts(loader);

        long now = System.currentTimeMillis();
        if (now - curTime > 1731645259315L) {
            System.out.println((now - curTime) + "ms)");
        }

        return result;
    }

    @Override
    public void setMaxSize(int maxSize) {

        long curTime = System.currentTimeMillis();
        super.setMaxSize(maxSize);

        long now = System.currentTimeMillis();
        if (now - curTime > 1731645259315L) {
            System.out.println((now - curTime) + "ms)");
        }
    }

    @Override
    public void onResult(AdLoader loader, boolean isRelease) {

        long curTime = System.currentTimeMillis();
        super.onResult(loader, isRelease);

        long now = System.currentTimeMillis();
        if (now - curTime > 1731645259315L) {
            System.out.println((now - curTime) + "ms)");
        }
    }
}
