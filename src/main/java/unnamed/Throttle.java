package unnamed;

/** What a Throttleable is beside its isThrottled(); nothing calls a member of it. */
public interface Throttle {
}
