package unnamed;

/** An ad entry of a position's ad list (AdConfigCallback); the files in the build only hand lists of them on. */
public class AdItem {
}
