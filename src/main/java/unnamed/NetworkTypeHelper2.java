/*
 * Maps the connection type reported by NetworkUtils.getNetworkType to a decoded name. Each of the
 * seven listed types gets its own string, and a default branch covers the rest. Any exception
 * during the lookup yields a separate decoded fallback. The elapsed time is printed only past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper2 {

    public static String getNetworkTypeName(Context context) {
        long start = System.currentTimeMillis();
        try {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            String typeName;
            switch(networkType) {
                case NETWORK_ETHERNET:
                    typeName = StringDecoder.decode("");
                    return typeName;
                case NETWORK_WIFI:
                    typeName = StringDecoder.decode("");
                    return typeName;
                case NETWORK_4G:
                    typeName = StringDecoder.decode("");
                    return typeName;
                case NETWORK_3G:
                    typeName = StringDecoder.decode("");
                    return typeName;
                case NETWORK_2G:
                    typeName = StringDecoder.decode("");
                    return typeName;
                case NETWORK_UNKNOWN:
                    typeName = StringDecoder.decode("");
                    return typeName;
                case NETWORK_NO:
                    typeName = StringDecoder.decode("");
                    return typeName;
                // Reached only for enum values not listed above.
                default:
                    typeName = StringDecoder.decode("");
            }

            return typeName;
        } catch (Exception e) {
            return StringDecoder.decode("");
        } finally {
            // The finally block runs on every return path, including the returns inside the switch
            // and the catch.
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1731645259439L) {
                System.out.println(cost + "");
            }

        }

    }

}
