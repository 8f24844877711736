package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Data class representing the result of a crop operation,
 * containing the cropped bitmap and its location in the source.
 */
data class ImageCropData(
    val crop: Bitmap,
    val rectInSource: Rect
)
