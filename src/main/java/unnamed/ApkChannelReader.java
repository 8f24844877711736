/*
 * Resolves the app's distribution channel and caches it in a static field. readChannel returns the
 * cached value when set. Otherwise, when FeatureFlags2 is on, it may return a ChannelProvider
 * prefix without caching it; failing that, it asks ChannelResolver. If that result is empty, it
 * scans the installed APK's zip entries for a prefixed name, takes the part after a separator, and
 * falls back to fallbackChannel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChannelReader {

    /**
     * Last matching entry name found by scanApkEntries; null means no scan yet, and a scan with no
     * match leaves an empty string so it is not repeated.
     */
    public static String apkEntryName;
    public static final String channelPrefix = StringDecoder.decode("");
    public static final String entryPrefix = StringDecoder.decode("");

    public static String cachedChannel = null;
    public static String fallbackChannel = StringDecoder.decode("");
    public static int channelIndex = -1;

    // 遍历APK中的条目，记录以指定前缀开头的条目名
    public static synchronized void scanApkEntries(Context context) {
        // sourceDir is the path of the installed APK, which ZipFile opens as an archive.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();

                if (entryName.startsWith(prefix)) {
                    // A later match overwrites an earlier one, so the last matching entry in
                    // archive order wins.
                    apkEntryName = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

            // Runs even when opening fails, so a failed scan also leaves the empty string.
            if (apkEntryName == null) {
                apkEntryName = "";
            }

        }

    }

    public static String readChannel(Context context) {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        } else {
            if (FeatureFlags2.isEnabled()){
                String localChannel = ChannelProvider.getPrefix();
                if (!TextUtils.isEmpty(localChannel)){
                    StringDecoder.decode("");
                    String localLog = StringDecoder.decode("") + cachedChannel;
                    // Returned without being stored in cachedChannel, so this branch is checked
                    // again on every call.
                    return localChannel;
                }
            }

            cachedChannel = ChannelResolver.resolve(context);
            StringDecoder.decode("");
            String resolvedLog = StringDecoder.decode("") + cachedChannel;

            // 未取到渠道时，从APK条目名中解析
            if (TextUtils.isEmpty(cachedChannel)) {
                if (apkEntryName == null) {
                    scanApkEntries(context);
                }

                String channelStr = apkEntryName;
                String sp = StringDecoder.decode("");
                // With a limit of 2, only the first separator splits, so later separators stay in
                // the channel part; an empty entry name gives one part and leaves the channel
                // empty.
                String[] split = channelStr.split(sp, 2);
                if (split.length >= 2) {
                    cachedChannel = split[1];
                }

                if (TextUtils.isEmpty(cachedChannel)) {
                    cachedChannel = fallbackChannel;
                }

                StringDecoder.decode("");
                String fallbackLog = StringDecoder.decode("") + cachedChannel;

            }

            return cachedChannel;
        }
    }

}
