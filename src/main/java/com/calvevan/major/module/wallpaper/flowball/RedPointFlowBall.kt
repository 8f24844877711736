/*
 * Draws a draggable floating badge on the live wallpaper: a scaled drawable with a small red dot
 * and a white number from 5 to 14 near its top-right corner. A drag starts only if the finger goes
 * down inside the badge. While dragging, the badge moves vertically within a clamped band. A
 * release without real movement counts as a tap: it shows a toast, asks the engine to post a ball,
 * and after 8 seconds flags the text so the next onDraw picks a new number. Touch handling and
 * drawing share bounds and textDirty.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.MotionEvent
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.R
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import java.util.Random
import kotlin.math.abs
import unnamed.BaseWallpaperWidget
import unnamed.BitmapDecoder
import unnamed.DensityUtils
import unnamed.HandednessConfig
import unnamed.StringDecoder
import unnamed.TaskScheduler
import unnamed.ToastHelper

class RedPointFlowBall : BaseWallpaperWidget() {
    private val bounds = Rect()
    /**
     * Used as both the width and height of bounds and of the decoded bitmap.
     */
    private val size: Int = DensityUtils.dp(52f).toInt()

    private var text = StringDecoder.decode("")
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var isDragging = false
    private var isTouchMoving = false
    private var touchStartY = 0f
    /**
     * Set by the delayed tap task and cleared in onDraw.
     */
    private var textDirty = false

    fun getOffset(): Int {
        return 0
    }

    init {
        // 初始位置在屏幕右侧靠下
        bounds.left = ScreenUtils.getScreenWidth() - DensityUtils.dp(60f)
        bounds.top = ScreenUtils.getScreenHeight() - DensityUtils.dp(270f)
        bounds.right = bounds.left + size
        bounds.bottom = bounds.top + size

        randomizeText()
    }

    override fun onTouch(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                // If the press starts outside the badge, later moves and releases are not treated
                // as a drag.
                isDragging = isTouchInBounds(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val dy = event.y - touchStartY
                    val height = bounds.height()
                    // The top edge jumps to the finger's y rather than keeping the grab offset;
                    // for example, a finger at y=900 sets top to 900 before clamping.
                    var newTop = event.y.toInt() // 直接跟随触摸的 Y 坐标
                    isTouchMoving = true

                    // Prevent slight accidental movements
                    if (abs(dy.toDouble()) < DensityUtils.dp(5f)) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        // dy is measured from the ACTION_DOWN point, so any position within 5dp of
                        // it counts as not moving and still allows a tap on release.
                        isTouchMoving = false
                    } else {
                        // 限制红点可移动范围
                        if (newTop < ScreenUtils.getScreenHeight() / 3) {
                            newTop = ScreenUtils.getScreenHeight() / 3
                        }
                        if (newTop > ScreenUtils.getScreenHeight() - DensityUtils.dp(100f)) {
                            newTop = ScreenUtils.getScreenHeight() - DensityUtils.dp(100f)
                        }

                        bounds.top = newTop
                        bounds.bottom = newTop + height
                        engine.redraw()
                        val newLeft = event.x
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // A tap needs the release inside the badge and the last move within the 5dp
                // threshold.
                if (isTouchInBounds(event) && !isTouchMoving) {
                    handler.post {
                        // The number is not changed here; the flag makes the next draw pick a new
                        // one.
                        TaskScheduler.postDelayed({
                            textDirty = true
                            engine.redraw()
                        }, 8000L)
                        ToastHelper.show(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )

                        if (RomUtils.isVivo()) {
                            reset()
                        }
                        // getOffset() returns 0, and touchStartY is the y of the initial press.
                        engine.postBall(getOffset(), touchStartY)
                        engine.redraw()
                    }
                }
                // Both flags are cleared on every release, whether or not it was a tap.
                isDragging = false
                isTouchMoving = false
            }
        }
    }

    /**
     * Only in left-handed mode is x checked against bounds.left; otherwise any x from 0 to
     * bounds.right counts, so the hit area reaches the left edge of the screen.
     */
    fun isTouchInBounds(event: MotionEvent): Boolean {
        return event.y >= bounds.top &&
                event.y <= bounds.bottom &&
                (event.x >= if (HandednessConfig.isLeftHanded()) bounds.left else 0) &&
                event.x <= bounds.right &&
                !isHidden()
    }

    fun getName(): String = StringDecoder.decode("")

    fun randomizeText() {
        // nextInt(10) yields 0 to 9, and adding 5 shifts this range.
        text = "${Random().nextInt(10) + 5}" // 随机生成 5 到 14 的数字
    }

    fun getDescription(): String = StringDecoder.decode("")

    override fun onDraw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        if (isHidden()) return

        val resources = CommonApp.getInstance().getContext().resources

        // 绘制背景
        val scaledBackground = BitmapDecoder.decodeResource(
            resources,
            R.drawable.icon_wallpaper_red_message,
            size,
            size
        )
        // The bitmap is decoded at size×size on every draw, using the same paint as the dot and
        // text.
        canvas.drawBitmap(scaledBackground, bounds.left.toFloat(), bounds.top.toFloat(), backgroundPaint)

        if (textDirty) {
            randomizeText()
            textDirty = false
        }

        // Color, typeface, alignment and text size stay on this shared paint and are still set
        // when the next frame draws the bitmap.
        backgroundPaint.isAntiAlias = true
        backgroundPaint.color = Color.RED
        // The dot's center is 11dp in from the right and 11dp down from the top, with a 6dp
        // radius; the text is centered on the same x, with its baseline at 13dp.
        canvas.drawCircle(
            bounds.right - DensityUtils.dp(11f).toFloat(),
            bounds.top + DensityUtils.dp(11f).toFloat(),
            DensityUtils.dp(6f).toFloat(),
            backgroundPaint
        )

        backgroundPaint.color = Color.WHITE
        backgroundPaint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        backgroundPaint.textAlign = Paint.Align.CENTER
        backgroundPaint.textSize = DensityUtils.dp(9f).toFloat()
        canvas.drawText(
            text,
            bounds.right - DensityUtils.dp(11f).toFloat(),
            bounds.top + DensityUtils.dp(13f).toFloat(),
            backgroundPaint
        )
    }

    /**
     * Has an empty body, so removing the widget releases nothing.
     */
    override fun remove() {
    }
}
