/*
 * Maps the current network type, as NetworkUtils reports it, to a label string.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {

    /**
     * 获取网络类型
     */
    public static String getNetworkTypeName(Context context) {
        // The type comes from NetworkUtils alone; each listed case, and the default for any other
        // value, returns the result of a StringDecoder.decode call, so the label text is set
        // entirely by that decoder.
        NetworkUtils.NetworkType networkType =NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_ETHERNET:
                return StringDecoder.decode("");
            case NETWORK_WIFI:
                return StringDecoder.decode("");
            case NETWORK_4G:
                return StringDecoder.decode("");
            case NETWORK_3G:
                return StringDecoder.decode("");
            case NETWORK_2G:
                return StringDecoder.decode("");
            case NETWORK_UNKNOWN:
                return StringDecoder.decode("");
            case NETWORK_NO:
                return StringDecoder.decode("");
            default:
                return StringDecoder.decode("");
        }
    }

}
