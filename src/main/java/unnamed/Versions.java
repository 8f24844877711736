/*
 * Accepts only versions with major 1 and minor 4 or above; isSupported delegates to isCompatible,
 * so 1.4 and 1.9 pass while 1.3 and 2.0 fail.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Versions {

    public static final boolean isSupported(@NotNull Version version) {
        Preconditions2.checkNotNullParameter(version, "version");
        return isCompatible(version);
    }

    public static final boolean isCompatible(@NotNull Version version) {
        Preconditions2.checkNotNullParameter(version, "version");
        return version.getMajor() == 1 && version.getMinor() >= 4;
    }
}
