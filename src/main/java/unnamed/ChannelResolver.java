/*
 * Reads one entry of the manifest meta-data and returns it as text. A failed package lookup,
 * missing meta-data or a missing entry all give an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel the APK was built for, from its manifest meta-data.
 */
public class ChannelResolver {

    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    public static String resolve(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Uses get rather than getString, so a value the manifest stores as a number still
                // comes back as its text.
                Object channel = info.metaData.get(CHANNEL_META_KEY);
                return channel == null ? "" : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only printed; the method then goes on to return the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
