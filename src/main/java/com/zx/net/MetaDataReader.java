/*
 * Reads the application's manifest meta-data through the package manager and turns it into a JSON
 * object mapping each name to a string value.
 */
package com.zx.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONObject;

/** The app's manifest meta-data. */
public class MetaDataReader {

    public static Bundle loadMetaData(Context context) throws PackageManager.NameNotFoundException {
        Bundle metaData = DeviceUtils.getPackageManager(context)
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        // An app without meta-data gets an empty Bundle, never null.
        return metaData != null ? metaData : new Bundle();
    }

    /** Every meta-data value by its name. */
    public static JSONObject collectMetaValues() {
        JSONObject values = new JSONObject();
        try {
            Bundle metaData = loadMetaData(ConfigManager.appContext);
            for (String key : metaData.keySet()) {
                // String.valueOf turns every value, numbers and booleans included, into text.
                values.put(key, String.valueOf(metaData.get(key)));
            }
        } catch (Exception e) {
            // Any failure is logged, and the entries collected so far are returned.
            AppLogger.logThrowable(e);
        }
        return values;
    }
}
