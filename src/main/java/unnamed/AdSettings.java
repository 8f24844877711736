package unnamed;

/**
 * The device-id SDK's settings that its starter hands to LoginEventDispatcher.init: the SDK's app id, and the
 * callback told whether the device's id query gave an id.
 */
public interface AdSettings {
    String getAppId();

    LogPolicy getCallback();
}
