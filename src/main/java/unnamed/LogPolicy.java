package unnamed;

/** Told how the device's id query ended: whether it gave an id, and the id the SDK keeps. */
public interface LogPolicy {
    void report(boolean success, String id);
}
