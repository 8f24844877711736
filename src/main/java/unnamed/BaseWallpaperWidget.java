/*
 * Each widget keeps a hidden flag and its own Handler on the main looper, made when the widget is
 * built. Work posted to that handler runs on the UI thread, whatever thread posts it. The flag
 * starts false, so a new widget shows, and reset clears it again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A floating ball of the live wallpaper, the layer that FlowBallController draws and hands touches to. A tapped
 * ball opens the app and stays hidden until it is reset (when the controller turns to the next style).
 */
public abstract class BaseWallpaperWidget implements WallpaperLayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hidden;

    /** The main thread's handler, which runs what a tap does. */
    public Handler getHandler() {
        return handler;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void reset() {
        hidden = false;
    }
}
