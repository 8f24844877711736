/*
 * Pure data with public fields, so the filler writes them directly and readers see its changes.
 */
package unnamed;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.size.AspectRatio;
import java.util.HashSet;
import java.util.Set;

/** What a camera supports, as CameraCapabilities fills it in (CameraView's CameraOptions). */
public abstract class CameraInfoBase {
    /**
     * Every set is final and starts empty. Filling adds to it, and a HashSet keeps only one copy
     * of a repeated value.
     */
    public final Set<Facing> facings = new HashSet<>();
    public final Set<WhiteBalance> whiteBalanceModes = new HashSet<>();
    public final Set<Flash> flashModes = new HashSet<>();
    public final Set<Hdr> hdrModes = new HashSet<>();
    public final Set<Size2D> previewSizes = new HashSet<>();
    public final Set<AspectRatio> previewAspectRatios = new HashSet<>();
    public final Set<Size2D> videoSizes = new HashSet<>();
    public final Set<AspectRatio> videoAspectRatios = new HashSet<>();
    public final Set<PictureFormat> pictureFormats = new HashSet<>();
    /**
     * Raw integer format codes, held apart from the typed pictureFormats.
     */
    public final Set<Integer> supportedFormats = new HashSet<>();
    public boolean supportsZoom;
    public boolean supportsMetering;
    public boolean exposureCompensationSupported;
    /**
     * The numeric ranges stay 0 and the flags stay false until they are filled in.
     */
    public float minExposureCompensation;
    public float maxExposureCompensation;
    public float minFps;
    public float maxFps;
}
