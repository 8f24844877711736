/*
 * Both fields are final and set once; data is untyped, so its real type depends on what.
 */
package unnamed;

/** An event posted on the EventBus: what happened (a code) and its data. */
public class BusEvent {
    public final int what;
    public final Object data;

    public BusEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }
}
