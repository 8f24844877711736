/*
 * Fills a new Bundle through BundlePutter, replaces the fragment's arguments with it and returns
 * the fragment.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment

inline fun <T : Fragment> T.withArguments(vararg pairs: Pair<String, Any?>): T {
    val bundle = Bundle()
    for (pair in pairs) {
        BundlePutter.put(bundle, pair)
    }
    arguments = bundle
    return this
}
