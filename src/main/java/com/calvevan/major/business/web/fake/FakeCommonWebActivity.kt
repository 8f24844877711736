/*
 * Fills the screen with an XYSdkWebView. onCreate creates it, attaches a BaseWebInterface over its
 * inner WebView, and loads the URL extra when present. onDestroy destroys the view before the
 * activity's own teardown.
 */
package com.calvevan.major.business.web.fake

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.cyridor.yun.major.adcore.web.XYSdkWebView
import com.xm.wifi.web.BaseWebInterface
import unnamed.StringDecoder

/** A web page opened by a page's action: shows the address the intent carries (key hidden) with the JS bridge. */
class FakeCommonWebActivity : AppCompatActivity() {

    /**
     * Readable from outside but set only in onCreate; it is null before then.
     */
    var webView: XYSdkWebView? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val web = XYSdkWebView(this)
        webView = web
        setContentView(web)
        web.addWebInterface(BaseWebInterface(web.webView))
        val url = intent.getStringExtra(KEY_URL)
        // A missing or empty extra means the view never loads a page.
        if (!TextUtils.isEmpty(url)) {
            web.loadUrl(url)
        }
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val KEY_URL = StringDecoder.decode("")
    }
}
