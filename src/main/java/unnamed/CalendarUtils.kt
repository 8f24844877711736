package unnamed

import java.util.Calendar

/** Calendar fields as the wallpaper's time segments read them. */
object CalendarUtils {

    /** The hour of the day, 0 to 23. */
    @JvmStatic
    fun hourOf(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY)
}
