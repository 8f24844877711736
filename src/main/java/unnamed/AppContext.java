/*
 * A single shared holder whose index field is public and mutable, so any write changes what every
 * caller of get() sees.
 */
package unnamed;

/** The app's context record that AppConfigHolder reads its index from; nothing sets the index, so it is 0. */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    public int index;

    private AppContext() {
    }

    public static AppContext get() {
        return INSTANCE;
    }
}
