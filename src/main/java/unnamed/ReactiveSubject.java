/*
 * Typed ObservableBase that also acts as Emitter and Consumer of T.
 */
package unnamed;

public final class ReactiveSubject<T> extends ObservableBase implements Emitter<T>, Consumer<T> {

    protected ReactiveSubject() {
        super(false);
    }

}
