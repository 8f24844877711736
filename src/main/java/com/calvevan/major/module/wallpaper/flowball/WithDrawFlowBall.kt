/*
 * Shows a looping Lottie ball animation, horizontally centred near the bottom of a live wallpaper,
 * and reacts when the user taps it. onDraw throws away any earlier drawable and, unless the widget
 * is hidden, builds a new one. It paints the first frame on the given canvas and starts the
 * animation. While the engine is visible, each animation frame then repaints the background and
 * the ball straight onto the surface holder. onTouch uses the same hit box as the drawing offset,
 * and a tap without a drag queues a toast, a reset, a ball post and a redraw on the handler.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.MotionEvent
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService
import kotlin.math.abs
import unnamed.BaseWallpaperWidget
import unnamed.CompositionLoader
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * 描述： 撤回小球Lottie特效
 */
class WithDrawFlowBall : BaseWallpaperWidget() {

    /**
     * Rebuilt on every onDraw and set to null by remove; while it is null, isTouchOnBall always
     * returns false.
     */
    private var ballDrawable: LottieDrawable? = null
    /**
     * Only reflects the latest ACTION_MOVE: moving 10dp and then back within 5dp of the start sets
     * it to false again.
     */
    private var isDragging = false
    /**
     * True only when ACTION_DOWN landed on the ball; move events are ignored otherwise.
     */
    private var isTouching = false
    private var touchStartY = 0f

    /** 小球距离底部边距*/
    private val bottomMargin = DensityUtils.dpToPx(82f)

    /**
     * Cancelling the animation before dropping the reference stops the frame listener from drawing
     * again.
     */
    override fun remove() {
        ballDrawable?.let {
            it.cancelAnimation()
            it.clearComposition()
        }
        ballDrawable = null
    }

    override fun onTouch(event: MotionEvent, engine: LiveWallpaperService.LiveEngine) {
        // Actions other than down, move and up, such as cancel, are ignored.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
                isTouching = isTouchOnBall(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTouching) {
                    // Measured from the down position rather than from the previous move, so the
                    // drag state is based on the total travel.
                    val dy = event.y - touchStartY
                    isDragging = true
                    // 移动距离过小时不算拖动
                    if (abs(dy) < DensityUtils.dpToPx(5f)) {
                        isDragging = false
                        return
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Checks the release point, not the press point, and requires no move beyond the
                // 5dp threshold.
                if (isTouchOnBall(event) && !isDragging) {
                    // Posted so that the toast, reset and redraw run later on the handler instead
                    // of inside touch dispatch.
                    handler.post {
                        ToastHelper.show(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        reset()
                        engine.postBall(getPriority(), 0f)
                        engine.redraw()
                    }
                }
                // Both flags are cleared on every release, whether or not it was a tap.
                isTouching = false
                isDragging = false
            }
        }
    }

    private fun isTouchOnBall(event: MotionEvent): Boolean {
        ballDrawable ?: return false
        val ballY = ScreenUtils.getScreenHeight() - bottomMargin
        // Uses the same rectangle onDraw translates to. For example, with a screen width of 1080
        // and an intrinsic width of 200, x must fall between 440 and 640. Hidden balls never
        // match.
        return event.y >= ballY - ballDrawable!!.intrinsicHeight && event.y <= ballY && event.x >= ScreenUtils.getScreenWidth() / 2f - ballDrawable!!.intrinsicWidth / 2f && event.x <= ScreenUtils.getScreenWidth() / 2f + ballDrawable!!.intrinsicWidth / 2f && !isHidden
    }

    override fun onDraw(canvas: Canvas, engine: LiveWallpaperService.LiveEngine) {
        if (ballDrawable != null) {
            ballDrawable?.cancelAnimation()
            ballDrawable?.clearComposition()
            ballDrawable = null
        }
        // Returning here leaves ballDrawable null, so taps miss while the widget is hidden.
        if (isHidden) return
        ballDrawable = LottieDrawable()
        ballDrawable?.apply {
            val listener = engine.template
            enableMergePathsForKitKatAndAbove(true)
            callback = listener
            val lottije = StringDecoder.decode("")
            setScale(0.5f)
            setComposition(
                CompositionLoader.fromAsset(
                    CommonApp.instance.getContext(), lottije
                ).value
            )
            // -1 means infinite repetition, so the frame listener keeps firing until the animation
            // is cancelled.
            repeatCount = -1
            addAnimatorUpdateListener { animator: ValueAnimator ->
                if (engine.isVisible) {
                    val holder = listener.getmSurfaceHolder()
                    if (holder != null) {
                        try {
                            val tempCanvas = holder.lockCanvas()
                            engine.drawBackground(tempCanvas)
                            // Reads the field rather than the apply receiver, so once it has been
                            // set to null only the background is painted.
                            ballDrawable?.let {
                                tempCanvas.save()
                                tempCanvas.translate(
                                    ScreenUtils.getScreenWidth() / 2f - it.intrinsicWidth / 2f,
                                    ScreenUtils.getScreenHeight() - bottomMargin - it.intrinsicHeight.toFloat()
                                )
                                it.draw(tempCanvas)
                                tempCanvas.restore()
                            }
                            holder.unlockCanvasAndPost(tempCanvas)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Draws the first frame onto the supplied canvas before start() lets the listener take
            // over.
            canvas.save()
            canvas.translate(
                ScreenUtils.getScreenWidth() / 2f - intrinsicWidth / 2f,
                ScreenUtils.getScreenHeight() - bottomMargin - intrinsicHeight.toFloat()
            )
            draw(canvas)
            canvas.restore()
            start()
        }
    }

    fun getPriority() = 4

    fun getKey() = StringDecoder.decode("")

    fun getName() = StringDecoder.decode("")
}
