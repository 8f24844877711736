/*
 * Callbacks for an autofocus marker: start reports the trigger, whether a tap caused it and the
 * point; end reports the trigger and point.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.markers.AutoFocusTrigger;

public interface AutoFocusMarkerListener extends MarkerListener {

    void onAutoFocusStart(@NonNull AutoFocusTrigger trigger,
                          boolean fromTap,
                          @NonNull PointF point);

    void onAutoFocusEnd(@NonNull AutoFocusTrigger trigger,
                        @NonNull PointF point);
}
