/*
 * Every instance reads and writes the same key in PersistentStore's store and holds no state
 * itself.
 */
package unnamed;

/** The day of the app's first start (a formatted date), kept in the analytics preferences. */
public class IdStore {
    public static final String KEY_ID = "first_day";

    public String getId() {
        return PersistentStore.store().getString(KEY_ID);
    }

    public void setId(String id) {
        PersistentStore.store().putString(KEY_ID, id);
    }
}
