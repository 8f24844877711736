/*
 * decodeBitmap and decodeResource give the same bitmap. startOfDay, millisOf and
 * getThresholdMillis give the same time, because the extra names only forward.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import java.util.Calendar

/** Bitmaps drawn from resources at a given size, and the start-of-day time the daily limits count from. */
object BitmapDecoder {

    /** The drawable [resId] drawn into a [width] x [height] bitmap. */
    @JvmStatic
    fun decodeBitmap(resources: Resources, resId: Int, width: Int, height: Int): Bitmap {
        // The !! throws NullPointerException when the resource gives no drawable.
        val drawable = ResourcesCompat.getDrawable(resources, resId, null)!!
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The bounds cover the whole bitmap, so the drawable is stretched to width x height
        // whatever its own aspect ratio; ARGB_8888 keeps its transparency.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @JvmStatic
    fun decodeResource(resources: Resources, resId: Int, width: Int, height: Int): Bitmap =
        decodeBitmap(resources, resId, width, height)

    /** Midnight (00:00:00.000) of the day of [calendar], in milliseconds; [calendar] is left as it is. */
    @JvmStatic
    fun startOfDay(calendar: Calendar): Long {
        // Works on a clone, so the caller's calendar keeps its time. The result is in the
        // calendar's own time zone: 15:42:10.500 becomes 00:00:00.000 of that same day.
        val day = calendar.clone() as Calendar
        day.set(Calendar.HOUR_OF_DAY, 0)
        day.set(Calendar.MINUTE, 0)
        day.set(Calendar.SECOND, 0)
        day.set(Calendar.MILLISECOND, 0)
        return day.timeInMillis
    }

    @JvmStatic
    fun millisOf(calendar: Calendar): Long = startOfDay(calendar)

    @JvmStatic
    fun getThresholdMillis(calendar: Calendar): Long = startOfDay(calendar)
}
