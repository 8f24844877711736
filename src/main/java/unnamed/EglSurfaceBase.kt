/*
 * Wraps one EGL surface and forwards current-context binding, buffer swaps and release to the
 * GlRenderThread. Size comes from width and height, or from a query to the thread while they are
 * negative.
 */
package unnamed

open class EglSurfaceBase(
        @JvmField var eglCore: GlRenderThread,
        eglSurface: EglSurface
) {
    //当前的EGLSurface
    @JvmField var eglSurface: EglSurface
    //EGLSurface的宽度缓存，-1表示未知
    @JvmField var width = -1
    //EGLSurface的高度缓存，-1表示未知
    @JvmField var height = -1

    init {
        this.eglSurface = eglSurface
    }

    //查询EGLSurface的宽或者高
    fun getWidth(): Int {
        if (width < 0) {
            return eglCore.querySurface(eglSurface, EglNoSurface.widthAttribute())
        }
        return width
    }

    fun getHeight(): Int {
        if (height < 0) {
            return eglCore.querySurface(eglSurface, EglNoSurface.heightAttribute())
        }

        return height
    }

    /**
     * 释放EGLSurface
     */
    open fun release() {
        eglCore.releaseSurface(eglSurface)
        // Replace the released handle with a no-surface value and reset both sizes to unknown, so
        // later size reads go back to querying.
        eglSurface = EglNoSurface.create()
        height = -1
        width = -1
    }

    /**
     * 让当前线程与该EGLSurface绑定
     */
    fun makeCurrent() {
        eglCore.makeCurrent(eglSurface)
    }

    fun swapBuffers(): Boolean {
        return eglCore.swapBuffers(eglSurface)
    }
}
