package unnamed;

/** Marks a handler that is not yet complete (kotlinx's NotCompleted); it has no members. */
public interface Cancelable {
}
