/*
 * A plain mutable holder whose fields are null until set. fastjson writes them out by name when
 * the holder is reported.
 */
package unnamed;

/** A data error the ad SDK reports (EventReporter3.reportObject): where it happened, the key and the data read. */
public class ErrorInfo {
    public String tag;
    public String key;
    public String data;
    public String message;
}
