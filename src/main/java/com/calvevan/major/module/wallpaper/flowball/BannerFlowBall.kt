/*
 * Draws a banner bitmap as wide as the screen near the bottom of a live wallpaper, and turns a tap
 * on it into a toast plus a reset and redraw of the wallpaper. The layout is fixed once in init
 * from the screen size. onDraw paints the banner only while it is not hidden. onTouch follows a
 * down, move, up sequence through the pressed and dragging flags, and every ACTION_UP clears both
 * flags.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.content.res.Resources
import android.graphics.Bitmap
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

class BannerFlowBall : BaseWallpaperWidget() {
    private var pressed = false
    private var dragging = false
    private var touchStartY = 0f
    private val bounds: Rect = Rect()
    private var bannerWidth = DensityUtils.dp(300f)
    private var bannerHeight = DensityUtils.dp(52f)

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        bounds.left = DensityUtils.dp(16f)
        bounds.right = ScreenUtils.getScreenWidth() - DensityUtils.dp(16f)

        // Screen width minus both 16dp margins, so the width matches the span from bounds.left to
        // bounds.right.
        bannerWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp(16f) * 2
        // Height is 21% of the width; for example, a 1000px banner is 210px tall.
        bannerHeight = (bannerWidth * 0.21).toInt()

        // The bottom edge sits 108dp above the screen bottom, and top is measured upward from it,
        // so the bounds height equals bannerHeight.
        val bottom = ScreenUtils.getScreenHeight() - DensityUtils.dp(108f)
        bounds.top = bottom - bannerHeight
        bounds.bottom = bounds.top + bannerHeight
    }

    private fun drawBanner(canvas: Canvas) {
        // The bitmap is decoded again at banner size on every draw.
        val resources: Resources = CommonApp.getApp().getContext().resources
        val bitmap: Bitmap = BitmapDecoder.decodeBitmap(
            resources,
            R.drawable.icon_wallpaper_flow_banner,
            bannerWidth,
            bannerHeight
        )
        canvas.drawBitmap(bitmap, bounds.left.toFloat(), bounds.top.toFloat(), paint)
    }

    override fun onTouch(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            touchStartY = event.y
            pressed = isTouchInBanner(
                event
            )
        }

        if (action == MotionEvent.ACTION_MOVE) {
            if (pressed) {
                val offsetY = event.y - touchStartY
                // Set before the threshold check, so a move of 5dp or more leaves it true, and a
                // later move back within 5dp clears it again.
                dragging = true
                // Movements below 5dp still count as a tap
                if (abs(offsetY.toDouble()) < DensityUtils.dp(5f)) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    dragging = false
                    return
                }
            }
        }

        if (action == (MotionEvent.ACTION_UP)) {
            if (isTouchInBanner(event) && !dragging){
                // Posted to the handler, so the toast, the reset and the redraw run after this
                // touch event has been handled.
                handler.post {
                    ToastHelper.show(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    reset()
                    // Posts the ball again on this widget's layer with a 0f value, then forces a
                    // repaint.
                    engine.postBall(getLayer(), 0f)
                    engine.redraw()
                }
            }

            pressed = false
            dragging = false
        }
    }

    fun isTouchInBanner(event: MotionEvent): Boolean {
        // A hidden banner never matches, so touches on its area do nothing here.
        if (isHidden()) {
            return false
        }
        // All four edges are inclusive.
        return (event.y >= bounds.top
                && event.y<= bounds.bottom
                && event.x >= bounds.left
                && event.x <= bounds.right)
    }


    fun getTag(): String {
        return StringDecoder.decode("")
    }

    fun getName(): String {
        return StringDecoder.decode("")
    }


    /**
     * Fixed layer index that is passed to engine.postBall after a tap.
     */
    fun getLayer(): Int {
      return  2
    }

    override fun onDraw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        if (!isHidden()) {
            drawBanner(canvas)
        }
    }

    /**
     * Does nothing, so removing this widget needs no cleanup here.
     */
    override fun remove() {}
}
