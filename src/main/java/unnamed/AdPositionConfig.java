package unnamed;

/** A placement's settings, kept by SettingsCache under the placement id. */
public class AdPositionConfig {
}
