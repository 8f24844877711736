/*
 * Wraps an Egloo EglCore for surface work: the core owns the context and its release. Surface
 * queries, current-making, swaps and destruction call EGL14 directly on the default display. A
 * holder without a shared context gives the core EGL_NO_CONTEXT.
 */
package unnamed

import android.opengl.EGL14
import android.opengl.EGLContext
import com.otaliastudios.opengl.core.EglCore

/** The context a RenderThread shares its objects with; none gives it a context of its own. */
class EglContextHolder(val sharedContext: EGLContext?)

/**
 * The EGL display and context that GlRenderThread builds on. Egloo's own base (EglNativeCore) keeps its
 * release and its surface calls internal to Egloo, so this hands on to Egloo's public EglCore and does the
 * surface calls (for EglSurfaceBase) with EGL14 on the core's display and context.
 */
open class RenderThread(context: EglContextHolder, flags: Int) {
    private val core = EglCore(context.sharedContext ?: EGL14.EGL_NO_CONTEXT, flags)

    /** The display that Egloo's core runs on (EGL gives one display per native display). */
    private val display get() = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)

    open fun release() = destroy()

    fun destroy() = core.release()

    /** The value of the attribute [what] (EGL_WIDTH, EGL_HEIGHT, ...) of [surface]. */
    fun querySurface(surface: EglSurface, what: Int): Int {
        val value = IntArray(1)
        // If the query fails, EGL leaves the array untouched, so the result is 0.
        EGL14.eglQuerySurface(display, surface.native, what, value, 0)
        return value[0]
    }

    fun releaseSurface(surface: EglSurface) {
        EGL14.eglDestroySurface(display, surface.native)
    }

    /** Makes Egloo's context current (its public makeCurrent), then draws and reads on [surface] with it. */
    fun makeCurrent(surface: EglSurface) {
        // The order matters: the core's call must come first, because the next line binds whatever
        // context is current on this thread to the surface for both drawing and reading.
        core.makeCurrent()
        EGL14.eglMakeCurrent(display, surface.native, surface.native, EGL14.eglGetCurrentContext())
    }

    fun swapBuffers(surface: EglSurface): Boolean = EGL14.eglSwapBuffers(display, surface.native)
}
