/*
 * Maps a point in view pixels to the -1000..1000 square used by Camera.Area. It then rotates the
 * point by the sensor-to-view offset. The rotation is fixed once at construction from
 * OffsetHelper. convertPoint does the scaling and rotation, and toArea wraps given bounds as a
 * weighted integer area.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.CameraLogger;
import com.otaliastudios.cameraview.engine.offset.Axis;
import com.otaliastudios.cameraview.engine.offset.Reference;

public class FocusAreaConverter implements AreaConverter<Camera.Area> {
    public final static CameraLogger LOG = CameraLogger.create(FocusAreaConverter.class.getSimpleName());
    public final int rotation;
    public final Size2D viewport;

    public FocusAreaConverter(@NonNull OffsetHelper offsetHelper, @NonNull Size2D viewport) {
        // Stored negated, in degrees: convertPoint turns points by minus the sensor-to-view
        // offset.
        this.rotation = -offsetHelper.offset(Reference.SENSOR, Reference.VIEW, Axis.ABSOLUTE);
        this.viewport = viewport;
    }

    @NonNull
    @Override
    public PointF convertPoint(@NonNull PointF point) {
        final int top = -1000;
        final int bottom = 1000;
        final int width = bottom - top;
        final int height = bottom - top;
        PointF converted = new PointF();
        // Example: viewport 1000x2000 and point (500, 500) give x = -1000 + 0.5*2000 = 0 and y =
        // -1000 + 0.25*2000 = -500; with rotation 90 the rotated point is about (500, 0).
        converted.x = top + (point.x / viewport.getWidth()) * width;
        converted.y = top + (point.y / viewport.getHeight()) * height;
        // Rotate.
        PointF rotated = new PointF();
        double theta = rotation * Math.PI / 180;
        rotated.x = (float) (converted.x * Math.cos(theta) - converted.y * Math.sin(theta));
        rotated.y = (float) (converted.x * Math.sin(theta) + converted.y * Math.cos(theta));
        LOG.迁鼴对彤腸琍醋頑恘("scaled:", converted, "rotated:", rotated);
        return rotated;
    }

    @NonNull
    @Override
    public Camera.Area toArea(@NonNull RectF bounds, int weight) {
        Rect rect = new Rect();
        // Each edge is rounded to the nearest int before the area is built.
        bounds.round(rect);
        return new Camera.Area(rect, weight);
    }
}
