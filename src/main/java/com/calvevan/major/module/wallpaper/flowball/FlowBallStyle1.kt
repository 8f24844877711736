/*
 * Draws a bitmap widget in a fixed strip near the bottom of the screen and turns a tap on that
 * strip into an action on the live wallpaper engine. The init block sizes the strip from the
 * screen width, drawBall scales the drawable to that size and paints it at the strip's top-left
 * corner, and onTouch tracks each down/move/up sequence through three fields to tell a tap from a
 * drag. isHidden gates both drawing and hit testing.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.R
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import kotlin.math.abs
import unnamed.BaseWallpaperWidget
import unnamed.BitmapDecoder
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.ToastHelper

class FlowBallStyle1 : BaseWallpaperWidget() {
    /**
     * Screen-space rectangle used both as the draw origin and as the hit-test area; set once in
     * init.
     */
    val bounds = Rect()
    /**
     * These dp initial values are overwritten in init, so width and height end up derived from the
     * screen width.
     */
    var width = DensityUtils.dp2px(320f)
    var height = DensityUtils.dp2px(116f)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        bounds.apply {
            left = DensityUtils.dp2px(20f)
            right = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20f)
        }
        width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(20f) * 2
        // If dp2px scales by 3 on a 1080px-wide screen, width = 1080 - 120 = 960 and height = (960
        // * 0.36).toInt() = 345, truncating 345.6.
        height = (width * 0.36).toInt()
        // The ball sits 108dp above the bottom edge of the screen
        bounds.apply {
            // Continuing the example on a 2340px-tall screen: top = 2340 - 324 - 345 = 1671 and
            // bottom = 2016.
            top = ScreenUtils.getScreenHeight() - DensityUtils.dp2px(108f) - height
            bottom = top + height
        }
    }

    fun drawBall(canvas: Canvas) {
        val resources = CommonApp.instance.context.resources
        // The bitmap is requested at width by height so that, drawn from the top-left corner, it
        // fills bounds.
        val bitmap = BitmapDecoder.decodeBitmap(
            resources,
            R.drawable.icon_wallpaper_flow_ball_style1,
            width,
            height
        )
        canvas.drawBitmap(bitmap, bounds.left.toFloat(), bounds.top.toFloat(), paint)
    }

    fun getStyleKey(): String {
        return StringDecoder.decode("")
    }

    fun getStyleName(): String {
        return StringDecoder.decode("")
    }

    fun getZOrder(): Int {
        return 5
    }

    override fun remove() {
    }

    /**
     * Gesture state kept between events: whether the press began inside bounds, whether the last
     * tracked move passed the threshold, and the press's y.
     */
    var isTouchDown = false
    var isDragging = false
    var downY = 0f
    override fun onTouch(event: MotionEvent, liveEngine: LiveWallpaperService.LiveEngine) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                isTouchDown = isTouchInside(event)
            }
        }

        // Only gestures that began inside bounds are tracked; dy is measured from the press point,
        // so moving back within 5dp clears the drag flag again.
        if (event.actionMasked == MotionEvent.ACTION_MOVE && isTouchDown) {
            val dy = event.y - downY
            isDragging = true
            // A vertical move below 5dp does not count as a drag
            if (abs(dy) < DensityUtils.dp2px(5f)) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                isDragging = false
                return
            }
        }
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            // A tap counts when the release point lies inside bounds and the last tracked move
            // stayed under the threshold.
            if (isTouchInside(event) && !isDragging) {
                // The toast, reset, postBall and redraw run later through handler rather than
                // inside the touch callback.
                handler.post {
                    ToastHelper.show(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                    reset()
                    liveEngine.postBall(getZOrder(), 0f)
                    liveEngine.redraw()
                }
            }
            // Flags are cleared on every release, inside or not, so the next gesture starts fresh.
            isTouchDown = false
            isDragging = false
        }
    }

    override fun onDraw(canvas: Canvas, liveEngine: LiveWallpaperService.LiveEngine) {
        if (isHidden()) {
            return
        }
        drawBall(canvas)

    }

    fun isTouchInside(event: MotionEvent): Boolean {
        return if (isHidden()) {
            false
        } else {
            // Edges are inclusive, so a point exactly on right or bottom still counts as inside.
            event.y >= bounds.top && event.y <= bounds.bottom && event.x >= bounds.left && event.x <= bounds.right
        }
    }
}
