/*
 * The code is fixed when the event is built, so each stage of the upload posts a new instance.
 */
package unnamed;

/** What EventReporter2 posts on the EventBus as its upload goes: 1 sent, 2 answered, 3 failed. */
public class EventCode {
    public final int code;

    public EventCode(int code) {
        this.code = code;
    }
}
