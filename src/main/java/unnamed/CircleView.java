/*
 * Holds a circle's centre, radius, stroke width, colour, gradient and optional PaintStyle, and
 * draws it as a stroked outline on a Canvas; register hands the instance to ShapeDrawer.Registry.
 * When a style is set, its colour, stroke width and radius take precedence over the circle's own
 * fields, while the centre always comes from the fields. The gradient is stored and returned, but
 * draw does not read it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 圆形，绘制的时候，不需要匹配Gradient
 */
public final class CircleView implements ShapeDrawer {

    public int radius;
    public int centerX;
    public int centerY;
    public float strokeWidth;
    public int color;
    /**
     * Kept for the ShapeDrawer contract; draw never reads it.
     */
    public @Nullable Gradient gradient;
    /**
     * When non-null, draw takes colour, stroke width and radius from this style instead of the
     * fields.
     */
    public @Nullable PaintStyle style;

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void setColor(int value) {
        this.color = value;
    }

    @Override
    public void setStrokeWidth(float value) {
        this.strokeWidth = value;
    }

    @Override
    public @Nullable Gradient getGradient() {
        return this.gradient;
    }

    @Override
    public void setGradient(@Nullable Gradient value) {
        this.gradient = value;
    }

    @Override
    public @Nullable PaintStyle getStyle() {
        return this.style;
    }

    public void setStyle(@Nullable PaintStyle value) {
        this.style = value;
    }

    @Override
    public void register() {
        ShapeDrawer.Registry.register(this);
    }

    @Override
    public void draw(@NotNull Canvas canvas, @NotNull Paint paint) {
        // without a style the circle's own colour, stroke width and radius draw it
        PaintStyle paintStyle = this.getStyle();
        paint.setColor(paintStyle != null ? paintStyle.getColor() : this.getColor());
        paintStyle = this.getStyle();
        paint.setStrokeWidth(paintStyle != null ? paintStyle.getStrokeWidth() : this.strokeWidth);
        // The paint is always STROKE, so only the outline is drawn, and the shared Paint is left
        // in this state for whoever uses it next.
        paint.setStyle(Paint.Style.STROKE);
        paintStyle = this.getStyle();
        // The int radius from either source is widened to float, so a radius of 12 becomes 12.0f.
        float radius = paintStyle != null ? paintStyle.getRadius() : this.getRadius();
        // The centre ignores the style: centre (50, 40) with radius 12 draws a ring spanning x 38
        // to 62.
        canvas.drawCircle(this.getCenterX(), this.getCenterY(), radius, paint);
    }

    @Override
    public void setRadius(int value) {
        this.radius = value;
    }

    @Override
    public int getRadius() {
        return this.radius;
    }

    @Override
    public void setCenterX(int value) {
        this.centerX = value;
    }

    public int getCenterX() {
        return this.centerX;
    }

    @Override
    public void setCenterY(int value) {
        this.centerY = value;
    }

    public int getCenterY() {
        return this.centerY;
    }
}
