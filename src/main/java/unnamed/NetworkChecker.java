/*
 * Two static connectivity checks. hasNetworkInterfaces scans the device's network interfaces for
 * either of two decoded names. isNetworkAvailable asks ConnectivityManager for the active network
 * and reports whether it is available. Every return path in both methods measures elapsed
 * milliseconds first and prints them only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 网络检测工具
 */

public class NetworkChecker {

    /**
     * 检测当前网络接口中是否存在指定名称的接口
     */
    public static boolean hasNetworkInterfaces() {
        final long t = System.currentTimeMillis();
        try {
            // The enumeration is turned into a list before the scan. The first interface whose
            // name equals either decoded name ends the loop with true.
            final List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf.getName().equals(StringDecoder.decode(""))) {
                    long du = System.currentTimeMillis() - t;
                    if(du > 1731645261570L) System.out.println("" + du + "");
                    return true;
                } else if (intf.getName().equals(StringDecoder.decode(""))) {
                    long du2 = System.currentTimeMillis() - t;
                    if(du2 > 1731645261570L) System.out.println("" + du2 + "");
                    return true;
                }
            }
        } catch (Throwable e) {
            // Any Throwable, including one from enumerating interfaces, is only printed; the
            // method then falls through to false.
            e.printStackTrace();
        }
        long du = System.currentTimeMillis() - t;
        if(du > 1731645261570L) System.out.println("" + du + "");
        return false;
    }

    /**
     * 网络可用性判断
     * @param context Context
     * @return 网络可用为true；否则为false
     */
    public static boolean isNetworkAvailable(Context context) {
        final long t = System.currentTimeMillis();
        if (null == context) {
            long du = System.currentTimeMillis() - t;
            if(du > 1731645261570L) System.out.println("" + du + "");
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                StringDecoder.decode(""));
        // A null context, a null manager or no active network all count as unavailable.
        if (null == connectivityManager) {
            long du = System.currentTimeMillis() - t;
            if(du > 1731645261570L) System.out.println("" + du + "");
            return false;
        } else {
            // 判断：网络可用性
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(null == networkInfo) {
                long du = System.currentTimeMillis() - t;
                if(du > 1731645261570L) System.out.println("" + du + "");
                return false;
            }  else {
                // With an active network, the result is exactly its isAvailable flag.
                boolean available = networkInfo.isAvailable();
                long du = System.currentTimeMillis() - t;
                if(du > 1731645261570L) System.out.println("" + du + "");
                return available;
            }
        }
    }
}
