/*
 * Sorts AdConfig3 by weight in descending order by swapping the arguments passed to
 * AdSorter.compareWeights.
 */
package unnamed;

import java.util.Comparator;

/** Orders cached ads by weight, the highest first. */
public class WeightComparator implements Comparator<AdConfig3> {

    @Override
    public int compare(AdConfig3 first, AdConfig3 second) {
        return AdSorter.compareWeights(second.weight, first.weight);
    }
}
