/*
 * Implements AdListener with no members of its own, so every call uses the interface's defaults.
 */
package unnamed;

public final class NoOpAdListener implements AdListener {}
