/*
 * The three methods are separate sources a caller can try in turn. Only getFallbackId writes; it
 * stores its new id under the product id in the id_source store, where getPrimaryId later finds
 * it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * Sources of a device id for a product: the id kept for the product, the Android id, and a new random
 * id that is then kept.
 */
public class IdSourceProvider {

    private static final String STORE = "id_source";

    /** The id kept for the product, empty when none is. */
    public static String getPrimaryId(Context context, String productId) {
        return new PreferenceStore2(context, STORE).getString(productId);
    }

    @SuppressLint("HardwareIds")
    public static String getSecondaryId(Context context, String productId) {
        // A null from the settings provider becomes an empty string, matching the other sources'
        // empty-when-absent result.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A new random id, kept for the product from now on. */
    public static String getFallbackId(Context context, String productId) {
        String id = UUID.randomUUID().toString();
        // Each call makes and stores a fresh id, replacing any id kept before.
        new PreferenceStore2(context, STORE).putString(productId, id);
        return id;
    }
}
