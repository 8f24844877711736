/*
 * Fills the inherited capability collections and flags for one Camera2 camera from its
 * CameraCharacteristics, turning platform constants into the library's Facing, WhiteBalance, Flash
 * and Hdr values through CameraValueMapper. Facings are gathered from every camera the manager
 * lists, while all other values come from the camera named by cameraId. The constructor checks the
 * requested picture format against the stream configuration map before it reads that format's
 * output sizes, and it throws when the map is missing or the format is not offered. When flip is
 * true, each stored preview and video size has its width and height swapped.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.internal.CamcorderProfiles;

import java.util.Set;

@RequiresApi(21)
public class CameraCapabilities extends CameraInfoBase {

    /**
     * Throws CameraAccessException if reading characteristics fails; pictureFormat must be one of
     * the stream map's output format ints, and flip turns a 1920x1080 output into a stored
     * 1080x1920.
     */
    public CameraCapabilities(@NonNull CameraManager manager,
                       @NonNull String cameraId,
                       boolean flip,
                       int pictureFormat) throws CameraAccessException {
        CameraValueMapper map = CameraValueMapper.getInstance();
        CameraCharacteristics c = manager.getCameraCharacteristics(cameraId);

        // Get facings.
        for (String s : manager.getCameraIdList()) {
            // Every listed camera is read, not only cameraId, so facings holds each direction any
            // camera on the device offers; facings the mapper returns null for are skipped.
            CameraCharacteristics cc = manager.getCameraCharacteristics(s);
            Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                Facing cameraViewFacing = map.toFacing(facing);
                if (cameraViewFacing != null) facings.add(cameraViewFacing);
            }
        }

        // White balance modes
        int[] awbModes = c.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        // The array is iterated without a null check, and modes the mapper cannot represent (null)
        // are dropped.
        for (int mode : awbModes) {
            WhiteBalance iswhitebalance = map.toWhiteBalance(mode);
            if (iswhitebalance != null) {
                whiteBalanceModes.add(iswhitebalance);
            }
        }

        // Flash modes: OFF is always present, the others come from the AE modes.
        flashModes.add(Flash.OFF);
        Boolean hasFlash = c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        // AE modes are mapped only when a flash unit is reported; one AE mode can yield several
        // Flash values through the returned set.
        if (hasFlash != null && hasFlash) {
            int[] modes = c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            for (int mode : modes) {
                Set<Flash> flashes = map.toFlashModes(mode);
                flashModes.addAll(flashes);
            }
        }


        // Scene modes
        hdrModes.add(Hdr.OFF); // always have the OFF mode.
        int[] sceneModes = c.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        // Each scene mode the mapper turns into an Hdr value is added after the always-present
        // OFF.
        for (int sceneMode : sceneModes) {
            Hdr hdr = map.toHdr(sceneMode);
            if (hdr != null) {
                hdrModes.add(hdr);
            }
        }

        // Zoom
        Float singleMax = c.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // When the key is absent supportsZoom keeps its inherited value; a max digital zoom of
        // exactly 1 means no zoom, so 1.0 gives false and 4.0 gives true.
        if (singleMax != null) {
            supportsZoom = singleMax > 1;
        }

        // Metering areas
        Integer maxAF = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer maxAE = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer maxAWB = c.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        // Metering counts as supported if any of AF, AE or AWB allows at least one region; a
        // missing key counts the same as zero.
        supportsMetering = (maxAF != null && maxAF > 0) ||
                (maxAE != null && maxAE > 0) ||
                (maxAWB != null && maxAWB > 0);

        // Exposure correction
        Range<Integer> compensationRange =
                c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational step =
                c.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        // The stored bounds are the range ends divided by the step value, so a range of -12..12
        // with step 1/6 yields -72 and 72; a zero step is skipped so no division by zero happens.
        if (compensationRange != null && step != null && step.floatValue() != 0) {
            minExposureCompensation = compensationRange.getLower() / step.floatValue();
            maxExposureCompensation = compensationRange.getUpper() / step.floatValue();
        }
        // Support needs both bounds nonzero, so a range such as 0..12 reports no support.
        exposureCompensationSupported = minExposureCompensation != 0
                && maxExposureCompensation != 0;

        // Stream configuration
        StreamConfigurationMap streamMap = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Every size and format below is read from this map, so a missing one ends construction
        // with an unchecked exception.
        if (streamMap == null) {
            // This should not happen anyway.
            throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");
        }

        // Picture format
        boolean valid = false;
        // Linear scan of the camera's output formats that stops at the first match.
        for (int format : streamMap.getOutputFormats()) {
            if (format == pictureFormat) {
                valid = true;
                break;
            }
        }
        if (!valid) {
            throw new IllegalStateException("Picture format not supported: " + pictureFormat);
        }

        // Preview sizes come from the picture format's outputs, each also recording its aspect
        // ratio through SizeFactory.
        for (Size size : streamMap.getOutputSizes(pictureFormat)) {
            int width = flip ? size.getHeight() : size.getWidth();
            int height = flip ? size.getWidth() : size.getHeight();
            Size2D candidate = new Size2D(width, height);
            previewSizes.add(candidate);
            previewAspectRatios.add(SizeFactory.aspectRatioOf(width, height));
        }

        // Video sizes
        CamcorderProfile profile = CamcorderProfiles.get(cameraId,
                new Size2D(Integer.MAX_VALUE, Integer.MAX_VALUE));
        // The profile is requested with Integer.MAX_VALUE bounds, and its frame size caps the
        // recorder sizes kept below.
        Size2D maxVideoSize = new Size2D(profile.videoFrameWidth, profile.videoFrameHeight);
        for (Size size : streamMap.getOutputSizes(MediaRecorder.class)) {
            // The cap is checked on the unflipped size before any swap; with a 1920x1080 profile,
            // 3840x2160 is dropped and 1280x720 is kept.
            if (size.getWidth() <= maxVideoSize.getWidth()
                    && size.getHeight() <= maxVideoSize.getHeight()) {
                int width = flip ? size.getHeight() : size.getWidth();
                int height = flip ? size.getWidth() : size.getHeight();
                Size2D candidate = new Size2D(width, height);
                videoSizes.add(candidate);
                videoAspectRatios.add(SizeFactory.aspectRatioOf(width, height));
            }
        }

        // FPS ranges
        Range<Integer>[] ranges =
                c.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        //noinspection ConstantConditions
        if (ranges != null) {
            // Start values lie outside any real range so the first range sets both; the result is
            // the lowest lower bound and highest upper bound, e.g. [15,30] and [30,60] give 15 and
            // 60.
            float minFps = Float.MAX_VALUE;
            float maxFps = -Float.MAX_VALUE;
            for (Range<Integer> range : ranges) {
                minFps = Math.min(minFps, range.getLower());
                maxFps = Math.max(maxFps, range.getUpper());
            }
            this.minFps = minFps;
            this.maxFps = maxFps;
        } else {
            // No locals exist in this branch, so these assignments set the fields to zero when the
            // key is absent.
            minFps = 0;
            maxFps = 0;
        }

        // Picture formats
        pictureFormats.add(PictureFormat.JPEG);
        // DNG only when the RAW capability is reported
        int[] capabilities = c.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int capability : capabilities) {
                // DNG is added for the RAW capability; JPEG was added unconditionally just before.
                if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    pictureFormats.add(PictureFormat.DNG);
                }
            }
        }

        // Supported formats: YUV_420_888 always, then every reported output format.
        supportedFormats.add(ImageFormat.YUV_420_888);
        // Formats for which getBitsPerPixel is not positive, such as depth formats where it
        // returns -1, are left out; YUV_420_888 is already present either way.
        for (int format : streamMap.getOutputFormats()) {
            // Add if it's not a DEPTH stream
            if (ImageFormat.getBitsPerPixel(format) > 0) {
                supportedFormats.add(format);
            }
        }
    }
}
