package unnamed;

/** The visibility behind a BaseVisibility: whether it shows, and how it compares with another. */
public interface Repository {
    boolean isShown();

    Integer compare(Repository other);
}
