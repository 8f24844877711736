/*
 * The private constructor keeps ConfigHost itself from being built, and its four nested classes
 * have no members.
 */
package unnamed;

/** The parts that AppConfigHolder hands out beside its config; nothing calls a member of them. */
public final class ConfigHost {
    private ConfigHost() {
    }

    public static class Builder {
    }

    public static class PrefsStore {
    }

    public static class CacheEntry {
    }

    public static class Holder {
    }
}
