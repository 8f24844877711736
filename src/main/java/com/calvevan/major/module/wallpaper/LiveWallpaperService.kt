/*
 * Runs a live wallpaper whose engine repaints a dark background and the FlowBallController's
 * current ball. It repaints each time the engine becomes visible or its surface changes. Touches
 * go to the controller along with the engine, which can hide the ball and open the app through
 * postBall. The balls' drawables schedule their animation frames on a main-thread handler through
 * SurfaceViewTemplate.
 */
package com.calvevan.major.module.wallpaper

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.calvevan.major.business.shortcut.ShortcutParcel
import com.calvevan.major.business.shortcut.ShortcutType
import com.calvevan.major.module.wallpaper.flowball.FlowBallController
import unnamed.BaseWallpaperWidget
import unnamed.ShortcutLauncher

/**
 * The live wallpaper: a plain background with the floating ball of the day and time over it.
 */
class LiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = LiveEngine()

    inner class LiveEngine : Engine() {

        val controller = FlowBallController()
        val template = SurfaceViewTemplate()
        private val handler = Handler(Looper.getMainLooper())

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Without this call the engine gets no onTouchEvent calls, so the ball cannot be
            // tapped.
            setTouchEventsEnabled(true)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) redraw()
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            redraw()
        }

        override fun onTouchEvent(event: MotionEvent) {
            controller.onTouchEvent(event, this)
        }

        fun canDraw(): Boolean = isVisible && template.getmSurfaceHolder()?.surface?.isValid == true

        fun drawBackground(canvas: Canvas) {
            canvas.drawColor(BACKGROUND)
        }

        /** Draws the background and the current ball. */
        fun redraw() {
            // Drawing on a hidden engine, or on a surface that is gone or not yet valid, would
            // fail, so redraw does nothing in those cases.
            if (!canDraw()) return
            val holder = template.getmSurfaceHolder() ?: return
            // lockCanvas returns null when the surface cannot be locked. Then nothing is drawn and
            // nothing needs unlocking.
            val canvas = holder.lockCanvas() ?: return
            try {
                drawBackground(canvas)
                controller.onDraw(canvas, this)
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }

        /**
         * A tap on the ball of [style]: the ball hides and the app opens with a flow-ball (or, for the banner,
         * a flow-banner) parcel that names the style and where the tap was.
         */
        fun postBall(style: Int, position: Float) {
            (controller.currentBall as? BaseWallpaperWidget)?.isHidden = true
            // Only style 2 counts as the banner. For example, postBall(2, 0.5f) builds a
            // FLOW_BANNER parcel with "2", the name of style 2 and "0.5".
            val type = if (style == 2) ShortcutType.FLOW_BANNER else ShortcutType.FLOW_BALL
            val parcel = ShortcutParcel(type, style.toString(), FlowBallController.styleName(style), position.toString())
            // No activity starts when the launcher gives no intent.
            ShortcutLauncher.createLaunchIntent(this@LiveWallpaperService, parcel)?.let { startActivity(it) }
        }

        /** The ball animations' callback: they draw on the wallpaper's surface. */
        inner class SurfaceViewTemplate : Drawable.Callback {

            fun getmSurfaceHolder(): SurfaceHolder? = surfaceHolder

            override fun invalidateDrawable(who: Drawable) {
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                // The drawable is the token, so unscheduleDrawable removes only that drawable's
                // runnables. The time is on the uptime clock, as Drawable supplies it.
                handler.postAtTime(what, who, `when`)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                handler.removeCallbacks(what, who)
            }
        }
    }

    companion object {
        /** Dark grey, so the balls' colours stand out. */
        const val BACKGROUND = Color.DKGRAY
    }
}
