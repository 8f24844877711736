package unnamed;

/** A position's ad load session, held with its ad config (AdConfigHolder2); the files in the build only hold it. */
public class LoadSession {
}
