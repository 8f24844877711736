/*
 * Renders a drawable into a new ARGB_8888 bitmap at its intrinsic size, then returns the PNG bytes
 * as Base64 on a single line.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.Base64
import java.io.ByteArrayOutputStream

/** A drawable as a Base64 PNG. */
object DrawableEncoder {

    @JvmStatic
    fun toBase64(drawable: Drawable): String {
        // A drawable with no intrinsic size reports -1 and is drawn at 1 pixel, because
        // createBitmap rejects a width or height of zero or less.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // setBounds changes the bounds of the drawable passed in, which stay changed for anyone
        // else who draws it.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
