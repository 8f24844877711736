package unnamed

import android.opengl.EGLSurface

/** An EGL surface (EglSurfaceBase is Egloo's EglNativeSurface; Egloo keeps its own wrapper internal). */
class EglSurface(val native: EGLSurface)
