/*
 * Exposes a version's major and minor numbers as two int getters.
 */
package unnamed;

/** A metadata version's major and minor numbers (Versions). */
public interface Version {
    int getMajor();

    int getMinor();
}
