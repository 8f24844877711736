/*
 * Pairs a LoadSession with an AdConfig in two public fields set once by the constructor.
 */
package unnamed;

public class AdConfigHolder2 {

    public LoadSession primary;
    public AdConfig secondary;

    public AdConfigHolder2(LoadSession primary, AdConfig secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
