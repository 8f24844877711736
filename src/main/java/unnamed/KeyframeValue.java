package unnamed;

/** The keyframe a ValueProcessor processes; no member of it is called. */
public interface KeyframeValue {
}
