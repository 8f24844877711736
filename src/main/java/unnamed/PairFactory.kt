/*
 * Wraps two values of any types into a Pair, keeping first and second in order.
 */
package unnamed

fun <A, B> pairOf(a: A, b: B) = Pair(a, b)
