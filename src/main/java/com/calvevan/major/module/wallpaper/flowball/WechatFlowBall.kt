/*
 * Draws an icon ball on the live wallpaper canvas at its bounds and lets the user drag it
 * vertically or tap it. onTouch accepts a gesture only if ACTION_DOWN lands inside the padded
 * bounds. Moving 5dp or more from the down point moves the bounds to the finger's Y, clamped to a
 * vertical band, and redraws. A release inside the bounds without a drag posts work that calls
 * engine.postBall and redraws. startY, isPressed and isDragging carry one gesture from down to up.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.R
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import unnamed.BaseWallpaperWidget
import unnamed.DensityUtils
import unnamed.HandednessConfig
import unnamed.StringDecoder
import unnamed.ToastHelper
import kotlin.math.abs

/**
 * 微信流量悬浮球
 */
class WechatFlowBall : BaseWallpaperWidget {

    /**
     * Kotlin runs property initializers before this body, so bounds is already an empty Rect here;
     * it becomes a dp(52f) square flush with the right edge, its top dp(330f) above the bottom.
     */
    constructor() : super() {
        bounds.left = ScreenUtils.getScreenWidth() - DensityUtils.dp(52f)
        bounds.top = ScreenUtils.getScreenHeight() - DensityUtils.dp(330f)
        bounds.right = bounds.left + DensityUtils.dp(52f)
        bounds.bottom = bounds.top + DensityUtils.dp(52f)
    }

    /**
     * Y of the ACTION_DOWN that began the gesture; the drag threshold is measured from it, and a
     * tap passes it to postBall.
     */
    private var startY: Float = 0f

    /**
     * After construction only top and bottom change, always keeping the height.
     */
    private var bounds: Rect = Rect()

    private val touchPadding = DensityUtils.dp(8f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var isDragging = false
    private var isPressed = false

    override fun onDraw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        if (isHidden()) return
        paint.reset()
        // Decodes the drawable again on every draw, scaled so its width becomes dp(52).
        val ballIcon = loadScaledBitmap(
            CommonApp.getInstance().getContext(), R.drawable.icon_wecheat_push, 52
        )
        canvas.drawBitmap(ballIcon, bounds.left.toFloat(), bounds.top.toFloat(), paint)
    }

    override fun onTouch(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        val action = event.getActionMasked()
        if (action == MotionEvent.ACTION_DOWN) {
            startY = event.getY()
            // A gesture that starts outside the padded bounds is ignored until the next down.
            isPressed = isInsideBounds(event)
        }

        if (action == MotionEvent.ACTION_MOVE && isPressed) {
            val dy = event.getY() - startY
            val height = bounds.height()

            var newY = event.getY().toInt()
            isDragging = true

            // Below 5dp of travel isDragging is cleared, so small jitter still counts as a tap on
            // ACTION_UP; returning near startY mid-drag also clears it.
            if (abs(dy.toDouble()) < DensityUtils.dp(5f)) {
                StringDecoder.decode("")
                StringDecoder.decode("")
                isDragging = false
                return
            }

            // Example: on a 2340px-tall screen the top cannot go above 780.
            if (newY < ScreenUtils.getScreenHeight() / 3) {
                newY = ScreenUtils.getScreenHeight() / 3
            }
            if (newY > ScreenUtils.getScreenHeight() - DensityUtils.dp(100f)) {
                newY = ScreenUtils.getScreenHeight() - DensityUtils.dp(100f)
            }

            // The top follows the finger's Y directly, not offset by where the ball was grabbed.
            bounds.top = newY
            bounds.bottom = newY + height
            engine.redraw()
            event.getX()
        }

        if (action == MotionEvent.ACTION_UP) {
            if (isInsideBounds(event) && !isDragging) {
                getHandler().post {
                    ToastHelper.show(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )

                    if (RomUtils.isVivo()) {
                        reset()
                    }

                    engine.postBall(getPriority(), this.startY)
                    engine.redraw()
                }
            }
            // Cleared on every up, tap or not.
            isPressed = false
            isDragging = false
        }
    }

    fun isInsideBounds(event: MotionEvent): Boolean {
        // With left-handedness the left limit is left minus padding; otherwise it is 0, so any X
        // up to right plus padding hits.
        return event.getY() >= bounds.top - this.touchPadding && event.getY() <= bounds.bottom.toFloat() + this.touchPadding
                && event.getX() >= (if (HandednessConfig.isLeftHanded()) bounds.left.toFloat() - this.touchPadding else 0f)
                && event.getX() <= bounds.right.toFloat() + this.touchPadding
                && !isHidden()
    }

    fun getWidgetId(): String {
        return StringDecoder.decode("")
    }

    /**
     * Decodes twice. The first pass fills only outWidth. The second scales by
     * inTargetDensity/inDensity, e.g. 200px source, dp(52)=156 gives a 156px-wide bitmap.
     */
    fun loadScaledBitmap(context: Context, @DrawableRes drawabelId: Int, targetSizeDp: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(context.getResources(), drawabelId, options)
        options.inJustDecodeBounds = false
        options.inDensity = options.outWidth
        options.inTargetDensity = DensityUtils.dp(targetSizeDp)
        return BitmapFactory.decodeResource(context.getResources(), drawabelId, options)
    }

    override fun remove() {
    }

    fun getSettingsKey(): String {
        return StringDecoder.decode("")
    }

    fun getPriority(): Int {
        return 1
    }
}
