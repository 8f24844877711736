/*
 * Builds a CameraView Size from a width and a height.
 */
package unnamed;

import com.otaliastudios.cameraview.size.Size;

/** A width and height (CameraView's Size). */
public class Size2D extends Size {
    public Size2D(int width, int height) {
        super(width, height);
    }
}
