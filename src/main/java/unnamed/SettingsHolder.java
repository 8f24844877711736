/*
 * Keeps one on/off flag in a PreferenceStore2 opened with the SDK context and a decoded store
 * name.
 */
package unnamed;

public class SettingsHolder {
    public final PreferenceStore2 store = new PreferenceStore2(
            SdkConfig.getContext(),
            StringDecoder.decode("")
    );

    public boolean getEnabled() {
        // Defaults to true until a value has been stored.
        return store.getBoolean(StringDecoder.decode(""), true);
    }

    public void setEnabled(boolean enabled) {
        store.putBoolean(StringDecoder.decode(""), enabled);
    }
}
