package unnamed;

/** The parent of ContentBounds; it declares nothing. */
public interface BoundsBase {
}
