/*
 * A plain holder that callers fill and read; the time starts at 0.
 */
package unnamed;

/** The attribution part of the SDK's device config: when the user was attributed a second time. */
public class Attribution {
    public long secondAttributionTime;
}
