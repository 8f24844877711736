package unnamed;

/** One keyframe of an animatable value (Lottie's Keyframe, as CacheSource lists them); no member of it is called. */
public interface KeyedItem<T> {
}
