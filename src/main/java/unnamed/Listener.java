package unnamed;

/** Told of each value a source announces (AdPositionManager2 announces the ads its pools loaded). */
public interface Listener<T> {
    void onNotify(T value);
}
