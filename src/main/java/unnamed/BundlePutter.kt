/*
 * put picks the Bundle method by testing the value's runtime type in order. The Intent extension
 * puts every pair into one Bundle and then adds that Bundle to the intent's extras.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Puts a key/value pair into a Bundle under the Bundle method for the value's type. */
object BundlePutter {

    @JvmStatic
    fun put(bundle: Bundle, pair: Pair<String, Any?>) {
        val key = pair.first
        when (val value = pair.second) {
            // A null value still creates the key, stored as a null String.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.name} for key \"$key\"")
        }
    }
}

/** Adds the pairs to the intent's extras. */
fun Intent.putExtras(vararg pairs: Pair<String, Any?>): Intent {
    val bundle = Bundle()
    // Pairs go in order, so a later pair with a repeated key replaces the earlier one.
    pairs.forEach { BundlePutter.put(bundle, it) }
    return putExtras(bundle)
}
