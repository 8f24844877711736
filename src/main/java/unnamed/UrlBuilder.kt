/*
 * Appends an ad path's type and position id to a URL as two query parameters whose names come from
 * StringDecoder.
 */
package unnamed

import android.net.Uri
import android.text.TextUtils
import com.cyridor.yun.common.base.common.ad.XYAdPath

/** A web page's address carrying its ad path (type and position) as query parameters (names hidden). */
object UrlBuilder {

    @JvmField
    val KEY_AD_TYPE = StringDecoder.decode("")

    @JvmField
    val KEY_AD_POS_ID = StringDecoder.decode("")

    @JvmStatic
    fun build(url: String, path: XYAdPath): String {
        // An empty URL, or a path without a position id, returns the URL unchanged, so no
        // half-tagged address is built.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path.posId)) {
            return url
        }
        // Any existing query parameters stay, and the two new ones are appended after them.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter(KEY_AD_TYPE, path.type)
            .appendQueryParameter(KEY_AD_POS_ID, path.posId)
            .build().toString()
    }
}
