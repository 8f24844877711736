package unnamed;

/** The job base of ReactiveSubject (kotlinx's JobSupport): made active or not. */
public class ObservableBase {
    public final boolean active;

    public ObservableBase(boolean active) {
        this.active = active;
    }
}
