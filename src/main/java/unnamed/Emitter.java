package unnamed;

/** A value that will be there (kotlinx's Deferred, as ReactiveSubject implements it); it declares nothing here. */
public interface Emitter<T> {
}
