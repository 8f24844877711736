/*
 * A mutable holder whose fields are null until set; fastjson writes them out by name.
 */
package unnamed;

/** A failed request the ad SDK reports (EventReporter3.reportObject): which request, and why it failed. */
public class FailureInfo {
    public String code;
    public String message;
}
