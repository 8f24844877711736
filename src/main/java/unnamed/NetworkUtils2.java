package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.calvevan.major.base.utils.CommonApp;

import network.monitor.NetworkIpReceiver;

/**
 * Watches the network (IP changes) while the app is in the foreground.
 */
public class NetworkUtils2 {

    private static NetworkIpReceiver receiver;

    public static synchronized void setEnabled(boolean enabled) {
        Context context = CommonApp.getInstance().getContext();
        if (enabled && receiver == null) {
            receiver = new NetworkIpReceiver(context);
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (!enabled && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
