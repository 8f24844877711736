/*
 * A stateless singleton. Each method passes a Camera2 integer constant to the matching unmap
 * method of Camera2Mapper.get() and returns its answer unchanged. toFlashModes returns a set,
 * because one auto-exposure mode can stand for several flash settings.
 */
package unnamed;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.engine.mappers.Camera2Mapper;
import java.util.Set;

/** Camera2 constants to CameraView's controls (CameraView's Camera2Mapper, whose unmap methods it calls). */
public final class CameraValueMapper {
    private static final CameraValueMapper INSTANCE = new CameraValueMapper();

    public static CameraValueMapper getInstance() {
        return INSTANCE;
    }

    public Facing toFacing(int lensFacing) {
        return Camera2Mapper.get().unmapFacing(lensFacing);
    }

    public WhiteBalance toWhiteBalance(int awbMode) {
        return Camera2Mapper.get().unmapWhiteBalance(awbMode);
    }

    public Set<Flash> toFlashModes(int aeMode) {
        return Camera2Mapper.get().unmapFlash(aeMode);
    }

    public Hdr toHdr(int sceneMode) {
        return Camera2Mapper.get().unmapHdr(sceneMode);
    }
}
