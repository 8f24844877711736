package unnamed;

/** The parent of TimeRange; it declares nothing. */
public interface TimeSpan {
}
