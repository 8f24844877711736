/*
 * Declares a Throttle subtype that can report whether it is currently throttled.
 */
package unnamed;

public interface Throttleable extends Throttle {
    boolean isThrottled();
}
