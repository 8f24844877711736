package unnamed;

/** A rectangle's animated size (Lottie's AnimatablePointValue there); no member of it is called. */
public interface AnimatableSizeValue {
}
