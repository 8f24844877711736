/*
 * Wraps the EGL14 no-surface handle in an EglSurface, and gives the EGL14 constants used to query
 * a surface's width and height.
 */
package unnamed

import android.opengl.EGL14

/** No surface, and the width and height attributes that a surface is queried for. */
object EglNoSurface {
    @JvmStatic
    fun create(): EglSurface = EglSurface(EGL14.EGL_NO_SURFACE)

    @JvmStatic
    fun widthAttribute(): Int = EGL14.EGL_WIDTH

    @JvmStatic
    fun heightAttribute(): Int = EGL14.EGL_HEIGHT
}
