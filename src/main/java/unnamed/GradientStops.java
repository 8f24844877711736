/*
 * Holds matching arrays of gradient stop positions and colors, where positions[i] belongs to
 * colors[i]. lerp overwrites this instance's own arrays in place with a blend of two other
 * gradients at fraction t. The getters return the stored arrays themselves, so a change made by
 * lerp shows in any array a caller already holds.
 */
package unnamed;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;

public class GradientStops {
    public final float[] positions;

    public final int[] colors;

    public GradientStops(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public float[] getPositions() {
        return positions;
    }

    /**
     * Counts colors only; positions is assumed to be the same length.
     */
    public int size() {
        return colors.length;
    }

    /**
     * This instance's arrays must be at least as long as source's, or the loop throws
     * ArrayIndexOutOfBoundsException. For example, positions 0.2 and 0.6 at t = 0.5 give 0.4.
     */
    public void lerp(GradientStops source, GradientStops target, float t) {
        // Only color counts are compared; positions arrays of a different length are not checked
        // here.
        if (source.colors.length != target.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
                    + source.colors.length + " vs " + target.colors.length + ")");
        }

        for (int i = 0; i < source.colors.length; i++) {
            positions[i] = MiscUtils.lerp(source.positions[i],
                    target.positions[i], t);
            // Colors go through GammaEvaluator rather than a per-channel straight lerp.
            colors[i] = GammaEvaluator.evaluate(t, source.colors[i], target.colors[i]);
        }
    }

    public int[] getColors() {
        return colors;
    }
}
