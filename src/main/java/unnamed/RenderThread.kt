package unnamed

import android.opengl.EGL14
import android.opengl.EGLContext
import com.otaliastudios.opengl.core.EglCore

/** The context a RenderThread shares its objects with; none gives it a context of its own. */
class EglContextHolder(val sharedContext: EGLContext?)

/**
 * The EGL display and context that GlRenderThread builds on. Egloo's own base (EglNativeCore) keeps its
 * release internal to Egloo, so this hands on to Egloo's public EglCore.
 */
open class RenderThread(context: EglContextHolder, flags: Int) {
    private val core = EglCore(context.sharedContext ?: EGL14.EGL_NO_CONTEXT, flags)

    open fun release() = destroy()

    fun destroy() = core.release()
}
