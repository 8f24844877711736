package unnamed;

import com.otaliastudios.cameraview.markers.Marker;

/** CameraView's Marker, which AutoFocusMarkerListener extends. */
public interface MarkerListener extends Marker {
}
