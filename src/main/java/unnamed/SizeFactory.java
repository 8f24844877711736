/*
 * Builds a CameraView AspectRatio from a width and a height by delegating to AspectRatio.of.
 */
package unnamed;

import com.otaliastudios.cameraview.size.AspectRatio;

/** CameraView's AspectRatio.of under the name CameraCapabilities calls. */
public final class SizeFactory {
    public static AspectRatio aspectRatioOf(int width, int height) {
        return AspectRatio.of(width, height);
    }
}
