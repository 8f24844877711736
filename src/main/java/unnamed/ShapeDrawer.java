/*
 * Declares what a drawable shape exposes (colour, stroke width, gradient, style, radius and
 * centre) and how it draws onto a Canvas with a given Paint. The nested Registry keeps registered
 * shapes in one static list shared by the whole process.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A particle's shape (the particle library's particle): where it is, its colour, the path it moves on, how it is
 * painted, and how it draws itself.
 */
public interface ShapeDrawer {
    int getColor();

    void setColor(int color);

    void setStrokeWidth(float strokeWidth);

    @Nullable
    Gradient getGradient();

    void setGradient(@Nullable Gradient gradient);

    @Nullable
    PaintStyle getStyle();

    void register();

    void draw(@NotNull Canvas canvas, @NotNull Paint paint);

    void setRadius(int radius);

    int getRadius();

    void setCenterX(int centerX);

    void setCenterY(int centerY);

    /** The shapes registered to be drawn. */
    final class Registry {
        /**
         * The list is copy-on-write, so each add copies the backing array and anyone iterating
         * keeps a stable snapshot. Add does no check, so registering a shape twice keeps both
         * entries.
         */
        private static final List<ShapeDrawer> SHAPES = new CopyOnWriteArrayList<>();

        private Registry() {
        }

        public static void register(ShapeDrawer shape) {
            SHAPES.add(shape);
        }
    }
}
