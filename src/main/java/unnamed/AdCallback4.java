package unnamed;

/** The callback a settings request (Settings2) carries to its caller; the files in the build only hand it on. */
public interface AdCallback4 {
}
