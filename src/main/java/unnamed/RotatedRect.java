/*
 * Strokes a rectangle rotated about (centerX, centerY) by rotation degrees. Its size, color and
 * line width come from the stroke PaintStyle, not from the width or color fields. The path and
 * matrix are kept as fields and rebuilt on each draw call.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RotatedRect implements ShapeDrawer {
    /**
     * Both objects are reset at the start of every draw, so nothing from the previous frame
     * carries over.
     */
    public final Path path = new Path();
    public final Matrix matrix = new Matrix();
    /**
     * draw sizes the rectangle from stroke, so this value only reaches callers through getWidth.
     */
    public int width;
    public int centerY;
    public int centerX;
    @Nullable
    public Gradient target;
    public int color;
    public float rotation;
    @Nullable
    public PaintStyle stroke;

    public RotatedRect() {
    }

    @Override
    @Nullable
    public PaintStyle getStroke() {
        return this.stroke;
    }

    public void setStroke(@Nullable PaintStyle stroke) {
        this.stroke = stroke;
    }

    @Override
    public void register() {
        // Registration is delegated to the interface's shared DefaultImpls helper with this
        // instance.
        ShapeDrawer.DefaultImpls.register(this);
    }

    @Override
    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    @Override
    @Nullable
    public Gradient getTarget() {
        return this.target;
    }

    @Override
    public void setTarget(@Nullable Gradient target) {
        this.target = target;
    }

    @Override
    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    public float getRotation() {
        return this.rotation;
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    @Override
    public void draw(@NotNull Canvas canvas, @NotNull Paint paint) {
        // stroke must be set before drawing, because getStroke() is dereferenced without a null
        // check here.
        paint.setColor(this.getStroke().getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.getStroke().getStrokeWidth());
        int width = this.getStroke().getWidth();
        int height = this.getStroke().getHeight();
        this.matrix.reset();
        Matrix matrix = this.matrix;
        float rotation = this.getRotation();
        float centerX = this.getCenterX();
        int pivotY = this.getCenterY();
        // postRotate takes degrees and pivots on the center, so the rectangle turns in place
        // rather than about the canvas origin.
        matrix.postRotate(rotation, centerX, pivotY);
        this.path.reset();
        Path path = this.path;
        float pathCenterX = this.getCenterX();
        float halfWidth = (float) width / (float) 2;
        int centerY = this.getCenterY();
        // With stroke width 100 and height 40 at center (200, 300), the corners are (150, 280),
        // (250, 280), (250, 320) and (150, 320) before rotation.
        float halfHeight = (float) height / (float) 2;
        // Axis-aligned rectangle around the center, rotated afterwards by the matrix
        path.moveTo(pathCenterX - halfWidth, centerY - halfHeight);
        this.path.lineTo(this.getCenterX() + halfWidth, this.getCenterY() - halfHeight);
        this.path.lineTo(this.getCenterX() + halfWidth, this.getCenterY() + halfHeight);
        this.path.lineTo(this.getCenterX() - halfWidth, this.getCenterY() + halfHeight);
        this.path.close();
        // The rotation is applied to the finished path's points, so the four corners must be added
        // before this step.
        this.path.transform(this.matrix);
        canvas.drawPath(this.path, paint);
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }
}
