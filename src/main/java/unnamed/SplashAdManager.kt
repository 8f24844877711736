/*
 * Shows an ad in a transparent overlay window on the top activity, centered and sized to 80% of
 * the app screen. loadAd adds the overlay, attaches an XYAdHandler to it and posts the handler's
 * load to the layout's queue. showAd either shows the ad at once if it has loaded, or sets a flag
 * so the load callback shows it. Failure, error, cancel, dismiss or close removes the overlay and
 * destroys the handler. The object keeps one handler and two volatile flags shared by callers and
 * ad callbacks.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.calvevan.major.base.utils.CommonApp
import com.cyridor.yun.common.base.common.ad.XYAdRequest
import com.cyridor.yun.major.adcore.core.XYAdHandler

/**
 * 以浮層窗口顯示廣告的管理器
 */
object SplashAdManager {
    
    private var adHandler: XYAdHandler? = null
    /**
     * Set only by onAdLoaded and read by showAd; volatile so a write on one thread is seen on
     * another.
     */
    @Volatile
    private var adLoaded = false
    @Volatile
    private var showPending = false

    fun loadAd(slotId: String) {
        try {
            // Resetting both flags keeps the state of an earlier ad from making this one show at
            // once.
            adLoaded = false
            showPending = false
            
            val activity = ActivityUtils.getTopActivity()
            
            // 創建透明的廣告容器
            val adLayout = FrameLayout(CommonApp.getInstance().getContext())
            adLayout.setBackgroundColor(Color.TRANSPARENT)
            
            // 添加到窗口
            addOverlayView(activity, adLayout)
            
            // 創建廣告請求
            val request = XYAdRequest(slotId)
            
            // 創建廣告容器
            val adContainer = AdContainer()
            try {
                // If attaching fails, the error is only logged and loading still goes ahead.
                adContainer.setContainer(adLayout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            
            // 創建並配置廣告處理器
            val handler = XYAdHandler(activity, request, adContainer)
            handler.setAdListener(object : AdLoadCallback() {
                override fun onAdLoaded() {
                    adLoaded = true
                    // Shows only when a show was asked for and the activity is still alive.
                    if (showPending && !activity.isFinishing && !activity.isDestroyed) {
                        adHandler?.show(activity)
                    }
                }
                
                override fun onAdFailed(message: String?) {
                    dismissAd(activity, adLayout)
                }
                
                override fun onAdDismissed() {
                    dismissAd(activity, adLayout)
                }
                
                override fun onAdError(errorInfo: AdErrorInfo2?) {
                    dismissAd(activity, adLayout)
                }
                
                override fun onAdCancelled() {
                    dismissAd(activity, adLayout)
                }
                
                override fun onAdClosed() {
                    dismissAd(activity, adLayout)
                }
            })
            
            // 使用 view.post 延後加載廣告
            adLayout.post { showAdWhenLaidOut(handler) }

            // 保存廣告處理器
            adHandler = handler
            
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
      * 在容器佈局後加載廣告
      */
     private fun showAdWhenLaidOut(handler: XYAdHandler) {
        handler.load()
    }

    fun dismissAd(activity: Activity, layout: View) {
        try {
            // An early return here skips removing the view, but the finally block still destroys
            // the handler.
            if (activity.isFinishing || activity.isDestroyed) return
            val wm = activity.getSystemService(StringDecoder.decode("") ) as WindowManager
            wm.removeView(layout)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            adHandler?.destroy()
            adHandler = null
        }
    }

    fun showAd() {
        try {
            // Calling showAd before onAdLoaded sets showPending instead, and the callback then
            // calls show.
            if (adLoaded) {
                adHandler?.show(ActivityUtils.getTopActivity())
            } else {
                showPending = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addOverlayView(activity: Activity, view: View) {
        val params = WindowManager.LayoutParams()
        // For example, a 1080-pixel app width gives an overlay 864 pixels wide.
        params.width = (ScreenUtils.getAppScreenWidth() * 0.8).toInt()
        params.height = (ScreenUtils.getAppScreenHeight() * 0.8).toInt()
        val windowManager = activity.getSystemService(StringDecoder.decode("") ) as WindowManager
        params.gravity = Gravity.CENTER
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        params.format = PixelFormat.TRANSLUCENT
        view.setBackgroundColor(Color.TRANSPARENT)
        windowManager.addView(view, params)
    }
}
