/*
 * Contract for one drawable, touch-aware layer of a live wallpaper, where every draw and touch
 * call receives the owning engine.
 */
package unnamed

import android.graphics.Canvas
import android.view.MotionEvent
import com.calvevan.major.module.wallpaper.LiveWallpaperService

interface WallpaperLayer {
    fun onDraw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine)
    fun onTouch(event: MotionEvent, engine: LiveWallpaperService.LiveEngine)
    fun reset()
    fun remove()
}
