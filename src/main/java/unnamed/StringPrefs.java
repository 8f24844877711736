/*
 * Holds one string value in memory, backed by a preferences store: setValue writes it to both the
 * field and the store, and getValue returns the field, falling back to the stored copy when the
 * field is null or empty, as in a new instance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class StringPrefs {
    public Context context;
    public static final String KEY_VALUE = StringDecoder.decode("");
    public static final String KEY_SECOND = StringDecoder.decode("");
    public static final String KEY_THIRD = StringDecoder.decode("");
    public static final String KEY_FOURTH = StringDecoder.decode("");
    public static final String KEY_FIFTH = StringDecoder.decode("");
    public static final String KEY_SIXTH = StringDecoder.decode("");
    public static final String KEY_SEVENTH = StringDecoder.decode("");
    public static final String KEY_EIGHTH = StringDecoder.decode("");
    public String value;
    public PrefsHelper3 prefs;

    public StringPrefs(Context ctx) {
        this.context = ctx;
        this.prefs = PrefsHelper3.getInstance(this.context);
    }

    public final String getStoredValue() {
        return this.prefs.getString(KEY_VALUE, "");
    }

    public String getValue() {
        if (TextUtils.isEmpty(this.value)) {
            return this.getStoredValue();
        } else {
            return this.value;
        }
    }

    public void setValue(String value) {
        // A null value throws NullPointerException here, and a value equal to a fixed decoded
        // string is ignored, leaving both copies unchanged.
        if (value.equals(StringDecoder.decode(""))) return;

        this.value = value;
        this.prefs.putString(KEY_VALUE, value);
        this.prefs.apply();
    }
}
