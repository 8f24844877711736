/*
 * A chainable builder for particle effects: each setter returns a ParticleBuilder, and start and
 * cancel end the chain. DefaultImpls fills in the second argument when a caller leaves it out.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.bullfrog.particle.animation.ParticleAnimation;
import com.bullfrog.particle.particle.configuration.Shape;

import org.jetbrains.annotations.NotNull;

public interface ParticleBuilder {

    @NotNull
    ParticleBuilder anchorTo(@NotNull View view);

    @NotNull
    ParticleBuilder setAnimation(@NotNull ParticleAnimation particleAnimation);

    @NotNull
    ParticleBuilder setShapes(@NotNull Shape... shapeArr);

    @NotNull
    ParticleBuilder setColorFromDrawable(@NotNull Drawable drawable, int i);

    @NotNull
    ParticleBuilder setRange(int i, int i2);

    @NotNull
    ParticleBuilder setTimeToLive(int i);

    @NotNull
    ParticleBuilder colorFromResource(@DrawableRes int i, int i2);

    void start();



    void cancel();

    final class DefaultImpls {
        /**
         * Bit 2 of the mask marks the second argument as omitted and replaces it with 50. For
         * example, mask 2 with i set to 10 calls setColorFromDrawable(drawable, 50), while mask 0
         * keeps 10. A non-null last argument throws.
         */
        public static ParticleBuilder setColorFromDrawable$default(ParticleBuilder particleBuilder, Drawable drawable, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: colorFromDrawable");
            } else if ((i2 & 2) != 0) {
                i = 50;
            }
            return particleBuilder.setColorFromDrawable(drawable, i);
        }

        /**
         * Follows the same rule as above: when bit 2 of i3 is set, i2 becomes 50 before
         * colorFromResource is called.
         */
        public static ParticleBuilder colorFromResource$default(ParticleBuilder particleBuilder, int i, int i2, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: colorFromDrawable");
            } else if ((i3 & 2) != 0) {
                i2 = 50;
            }
            return particleBuilder.colorFromResource(i, i2);
        }
    }
}
