package unnamed;

/** The settings parent of ZoomLimits; it declares nothing. */
public interface Settings3 {
}
