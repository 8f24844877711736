/*
 * Wraps an optional shared EGL context in a holder for the base render thread, and both release
 * and finalize end in destroy.
 */
package unnamed

import android.opengl.EGLContext
import kotlin.jvm.JvmOverloads

class GlRenderThread @JvmOverloads constructor(sharedContext: EGLContext? = null, flags: Int = 0) : RenderThread(EglContextHolder(sharedContext), flags) {

    override fun release() {
        super.destroy()
    }

    fun finalize() {
        release()
    }

    companion object
}
