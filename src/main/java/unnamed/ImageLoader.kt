/*
 * Only aliases and one extension, so Glide's own types and behaviour apply unchanged; the into
 * extension attaches a listener rather than a view target and returns the builder for chaining.
 */
package unnamed

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Glide under the names the web bridge gives it. */
typealias ImageLoader = Glide

typealias ImageRequestListener<T> = RequestListener<T>

typealias ImageTarget<T> = Target<T>

/** Hands the load's outcome to [listener] (submit() then runs the load). */
fun <T> RequestBuilder<T>.into(listener: RequestListener<T>): RequestBuilder<T> = listener(listener)
