/*
 * Chooses which of seven wallpaper ball layers is shown, rotates that choice over time and passes
 * draw and touch calls from the live wallpaper engine to the chosen layer. Each draw first runs
 * updateStyleByTime. It either forces style 1 or 3, or compares a stored last-show time with now
 * to pick advanceStyle or restoreStyle. advanceStyle uses the stored counter modulo 7, then saves
 * the counter plus one, and restoreStyle reads the earlier index back from that. styleIndex and
 * currentBall are shared state, and applyStyle must run after styleIndex changes.
 */
package com.calvevan.major.module.wallpaper.flowball

import android.graphics.Canvas
import android.view.MotionEvent
import com.calvevan.major.module.wallpaper.LiveWallpaperService.LiveEngine
import java.util.Calendar
import unnamed.Action
import unnamed.AppState
import unnamed.CalendarUtils
import unnamed.HandednessConfig
import unnamed.PlaqueSwitches
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.UnitValue
import unnamed.WallpaperLayer

class FlowBallController {

    companion object {
        val lastShowTimeKey = StringDecoder.decode("")
        val styleIndexKey = StringDecoder.decode("")

        fun styleName(index: Int): String = when (index) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            2 -> StringDecoder.decode("")
            3 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
    }

    /**
     * One instance per style is built with the controller and reused on every switch.
     */
    val redPointBall = RedPointFlowBall()
    val wechatBall = WechatFlowBall()
    val bannerBall = BannerFlowBall()
    val redPacketBall = RedPacketFlowBall()
    val withDrawBall = WithDrawFlowBall()
    val style1Ball = FlowBallStyle1()
    val style2Ball = FlowBallStyle2()

    /** 当前样式, -1 表示未根据日期确定 */
    var styleIndex = -1
    var currentBall: WallpaperLayer? = null

    /**
     * The old layer is removed before switching. An index outside 0..6, such as the initial -1,
     * keeps the same layer object in currentBall.
     */
    fun applyStyle() {
        // 先移除当前球
        currentBall?.remove()
        currentBall = when (styleIndex) {
            0 -> redPointBall
            1 -> wechatBall
            2 -> bannerBall
            3 -> redPacketBall
            4 -> withDrawBall
            5 -> style1Ball
            6 -> style2Ball
            else -> currentBall
        }
    }

    /**
     * Nothing is drawn while AppState.暂停() is true. When plaque linking is on, the plaque switches
     * are reloaded every frame, and the layer is removed while the splash switch is off.
     */
    fun onDraw(canvas: Canvas, engine: LiveEngine) {
        if (AppState.暂停()) return
        if (AppState.isPlaqueLinked()) {
            // 开屏联动: 由开屏开关决定是否在桌面绘制
            PlaqueSwitches.loadPlaques(object : Action<UnitValue> { override fun invoke() = UnitValue })
            if (PlaqueSwitches.isSplashEnabled()) {
                drawBall(canvas, engine)
            } else {
                currentBall?.remove()
            }
        } else {
            drawBall(canvas, engine)
        }
    }

    fun drawBall(canvas: Canvas, engine: LiveEngine) {
        updateStyleByTime()
        currentBall?.onDraw(canvas, engine)
    }

    /**
     * Uses the same gating as onDraw, but a disabled splash only skips the event and does not
     * remove the layer.
     */
    fun onTouchEvent(event: MotionEvent, engine: LiveEngine) {
        if (AppState.暂停()) return
        if (AppState.isPlaqueLinked()) {
            // 开屏联动: 由开屏开关决定是否在桌面处理触摸
            PlaqueSwitches.loadPlaques(object : Action<UnitValue> { override fun invoke() = UnitValue })
            if (PlaqueSwitches.isSplashEnabled()) {
                currentBall?.onTouch(event, engine)
            }
        } else {
            currentBall?.onTouch(event, engine)
        }
    }

    fun restoreStyle() {
        val saved = PreferenceStore.getInt(styleIndexKey, 0)
        // Example: counter 5 gives (5 - 1) % 7 = 4, the index advanceStyle last used. Counter 0
        // gives -1, which is clamped to 0.
        val display = ((saved - 1) % 7).let { if (it < 0) 0 else it }  // 读取当前应显示的样式
        styleIndex = display                                                  // 设回原值
        applyStyle()                                                          // currentBall 切换到当前样式
    }

    fun updateStyleByTime() {
        val forcedRd = HandednessConfig.isForced()
        // When forced, only styles 1 and 3 are allowed. If neither is active, the gift switch
        // picks 3 or 1 and a toast names it. Time-based rotation is skipped entirely.
        if (forcedRd) {
            if (styleIndex != 1 && styleIndex != 3) {
                if (PlaqueSwitches.isGiftEnabled()) {
                    currentBall = redPacketBall
                    styleIndex = 3
                } else {
                    currentBall = wechatBall
                    styleIndex = 1
                }
                ToastHelper.show(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    styleName(styleIndex)
                )
            }
            return
        }
        val lastShowM = PreferenceStore.getLong(lastShowTimeKey, 0L)

        // 从未记录过显示时间 → 切换
        if (lastShowM == 0L) {
            advanceStyle()
            return
        }

        val lastCalendar = Calendar.getInstance().apply { timeInMillis = lastShowM }
        val nowCalendar = Calendar.getInstance()

        // 跨天 → 切换
        if (nowCalendar.get(Calendar.YEAR) != lastCalendar.get(Calendar.YEAR) ||
            nowCalendar.get(Calendar.DAY_OF_YEAR) != lastCalendar.get(Calendar.DAY_OF_YEAR)
        ) {
            advanceStyle()
            return
        }

        // 计算上次与当前所属的时间区段
        val lastHour = CalendarUtils.hourOf(lastCalendar)
        val nowHour = CalendarUtils.hourOf(nowCalendar)

        // 本地片段声明: 0 = 0~11(上午), 1 = 12~17(下午), 2 = 18~23(晚上)
        fun segOf(h: Int): Int = when {
            h < 12 -> 0
            h < 18 -> 1
            else -> 2
        }

        val lastSeg = segOf(lastHour)
        val nowSeg = segOf(nowHour)

        // 区段变化才切换，同一区段保持上次样式
        when {
            // Example: last 10, now 14 advances by the first branch. Last 13, now 15 or last 19,
            // now 21 stays in one segment and restores.
            lastHour < 12 && nowHour >= 12 -> advanceStyle() // 上午 → 下午或晚上
            lastHour >= 18 && nowHour < 18 -> advanceStyle() // 晚上 → 18 点前
            lastSeg == 1 && nowSeg != 1 -> advanceStyle()    // 下午 → 上午或晚上
            else -> restoreStyle()
        }
    }

    fun advanceStyle() {
        StringDecoder.decode("")
        StringDecoder.decode("")

        // The timestamp is written first, so later draws in the same segment take the restore
        // path.
        PreferenceStore.putLong(lastShowTimeKey, System.currentTimeMillis())

        val savedRaw = styleIndexKey
        val saved = PreferenceStore.getInt(savedRaw, 0)
        // Example: counter 9 gives style 2. The counter is then saved as 10, and restoreStyle maps
        // that back to (10 - 1) % 7 = 2.
        styleIndex = saved % 7
        applyStyle()
        // reset is called on the newly chosen layer, after applyStyle has swapped it in.
        currentBall?.reset()

        ToastHelper.show(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            styleName(styleIndex)
        )

        StringDecoder.decode("")
        StringDecoder.decode("") + styleIndex
        // 保存下一次要切换到的样式序号
        PreferenceStore.putInt(savedRaw, saved + 1)
    }
}
