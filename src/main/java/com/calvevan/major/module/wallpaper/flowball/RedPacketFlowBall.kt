/*
 * Shows a looping Lottie animation centred horizontally near the bottom of the wallpaper and
 * reacts to taps on it. onDraw rebuilds the drawable from an asset, draws its first frame and
 * starts it. Every animator update then goes through drawFrame, which repaints the engine
 * background and the current frame at the same offset. onTouch tracks whether a press began on the
 * ball and whether it moved 5 dp or more, and a release on the ball without a drag shows a toast
 * and asks the engine to post and redraw. isInsideBall uses the same rectangle as both drawing
 * paths, so the offsets must change together.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.MotionEvent
import com.airbnb.lottie.LottieDrawable
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.base.utils.CommonApp
import com.calvevan.major.module.wallpaper.LiveWallpaperService.LiveEngine
import com.calvevan.major.module.wallpaper.LiveWallpaperService.LiveEngine.SurfaceViewTemplate
import unnamed.BaseWallpaperWidget
import unnamed.CompositionLoader
import unnamed.DensityUtils
import unnamed.StringDecoder
import unnamed.ToastHelper
import kotlin.math.abs

/**
 * 壁纸底部居中显示的红包动画悬浮球
 */
class RedPacketFlowBall : BaseWallpaperWidget() {

    var drawable: LottieDrawable? = null
    /**
     * Gap in pixels between the screen bottom and the animation's bottom edge, shared by drawing
     * and hit testing.
     */
    val bottomMargin = DensityUtils.dp(82f)

    /**
     * True only when the latest ACTION_DOWN landed inside the ball, and it gates drag detection.
     */
    var isTouching = false
    var isDragging = false
    var downY = 0f

    /**
     * Sent to engine.postBall after a tap.
     */
    fun getType() = 3

    fun getKey() = StringDecoder.decode("")

    fun getName() = StringDecoder.decode("")

    /**
     * Cancelling and clearing stops the animator, so no further update callbacks reach drawFrame.
     */
    override fun remove() {
        drawable?.apply {
            cancelAnimation()
            clearComposition()
        }
        drawable = null
    }

    override fun onDraw(canvas: Canvas, engine: LiveEngine) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        // Tearing down the previous drawable first leaves only one animator driving drawFrame
        // after each redraw.
        drawable?.apply {
            cancelAnimation()
            clearComposition()
        }
        drawable = null
        // While hidden, drawable stays null, so isInsideBall also returns false.
        if (isHidden()) return
        drawable = LottieDrawable()
        val template = engine.template
        drawable?.let { drawable ->
            drawable.enableMergePathsForKitKatAndAbove(true)
            drawable.callback = template
            val lottieResName = StringDecoder.decode("")
            // The scale is set before the intrinsic sizes are read, so the offsets below use the
            // scaled size.
            drawable.setScale(0.5f)
            val lottieComposition =
                CompositionLoader.fromAsset(CommonApp.instance.context, lottieResName)
            drawable.setComposition(lottieComposition.value)
            drawable.repeatCount = LottieDrawable.INFINITE
            drawable.addAnimatorUpdateListener {
                Companion.drawFrame(engine, template, this, it)
            }
            canvas.save()
            // Example: a 1080x2340 screen, a 300x200 drawable and a 246 px margin give x = 390 and
            // y = 1894.
            canvas.translate(
                ScreenUtils.getScreenWidth() / 2f - drawable.intrinsicWidth / 2f,
                ScreenUtils.getScreenHeight().toFloat() - bottomMargin - drawable.intrinsicHeight
            )
            drawable.draw(canvas)
            canvas.restore()
            // Starting after the first draw lets later frames come only through the update
            // listener.
            drawable.start()
        }
    }

    override fun onTouch(event: MotionEvent, engine: LiveEngine) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                isTouching = isInsideBall(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTouching) {
                    // 计算滑动距离
                    val deltaY = event.y - downY
                    isDragging = true
                    // Distance is measured from downY, not from the previous move, so a finger
                    // that strays and comes back within 5 dp counts as a tap again.
                    if (abs(deltaY) < DensityUtils.dp(5f)) {
                        // 移动距离过小，不视为拖动
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        isDragging = false
                        return
                    }

                }
            }
            MotionEvent.ACTION_UP -> {
                // Tests the release point, not the press point, so isTouching is not required
                // here.
                if (isInsideBall(event) && !isDragging) {
                    handler.post {
                        ToastHelper.show(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        // reset runs before postBall and redraw inside the same posted block.
                        reset()
                        engine.postBall(getType(), 0f)
                        engine.redraw()
                    }

                }
                // Cleared on every ACTION_UP, whether or not the tap fired.
                isTouching = false
                isDragging = false
            }
        }

    }

    fun isInsideBall(event: MotionEvent): Boolean {
        // Before the first onDraw or after remove, nothing can be hit.
        if (drawable == null) return false;
        return event.y >= ScreenUtils.getScreenHeight().toFloat() - bottomMargin - drawable!!.intrinsicHeight
                && event.y <= ScreenUtils.getScreenHeight() - bottomMargin
                && event.x >= ScreenUtils.getScreenWidth() / 2f - drawable!!.intrinsicWidth / 2f
                && event.x <= ScreenUtils.getScreenWidth() / 2f + drawable!!.intrinsicWidth / 2f
                && !isHidden()

    }

    companion object {
        /**
         * 动画每帧回调：在壁纸表面上先绘制背景，再绘制红包动画的当前帧
         */
        fun drawFrame(
            engine: LiveEngine,
            template: SurfaceViewTemplate,
            ball: RedPacketFlowBall,
            animator: ValueAnimator
        ) {

            // When the engine cannot draw or there is no holder, the frame is skipped without
            // drawing.
            if (!engine.canDraw()) return
            val holder = template.getmSurfaceHolder() ?: return

            try {
                val canvas = holder.lockCanvas()
                // 绘制背景，清屏之用
                engine.drawBackground(canvas)
                val drawable = ball.drawable
                drawable?.apply {
                    canvas.save()
                    canvas.translate(
                        ScreenUtils.getScreenWidth() / 2f - drawable.intrinsicWidth / 2f,
                        ScreenUtils.getScreenHeight().toFloat() - ball.bottomMargin - drawable.intrinsicHeight
                    )
                    draw(canvas)
                    canvas.restore()
                }
                // Any exception is printed and that frame is dropped, and the animator keeps
                // running.
                holder.unlockCanvasAndPost(canvas)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
