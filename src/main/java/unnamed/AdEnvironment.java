/*
 * A lazy process-wide singleton holding the current full-screen video's position info and a
 * completion flag; setInfo starts a new video and onComplete ends it.
 */
package unnamed;

import android.content.Context;

/** The full-screen video playing in the app: the position it shows for, and whether its video played to the end. */
public final class AdEnvironment {
    private static volatile AdEnvironment instance;
    public final Context context;
    public volatile String info;
    public volatile boolean complete;

    private AdEnvironment(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; the context from the
     * first call is kept and later ones are ignored.
     */
    public static AdEnvironment getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEnvironment.class) {
                if (instance == null) {
                    instance = new AdEnvironment(context);
                }
            }
        }
        return instance;
    }

    /** The video shows for this position */
    public void setInfo(String info) {
        this.info = info;
        // Clearing complete means a new position never inherits the previous video's completion.
        complete = false;
    }

    /** Its video played to the end */
    public void onComplete() {
        complete = true;
    }
}
