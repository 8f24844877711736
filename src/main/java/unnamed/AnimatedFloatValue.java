package unnamed;

/** An animated number such as a corner radius (Lottie's AnimatableFloatValue); no member of it is called. */
public interface AnimatedFloatValue {
}
