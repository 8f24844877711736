/*
 * isEmptyList treats null as empty. isEmptyValue counts whitespace-only text as empty, and
 * primitive arrays such as IntArray, numbers and every other type are never empty.
 */
package unnamed

/** Emptiness checks for response data (NetManager.validateResponse). */
object CollectionUtils2 {
    @JvmStatic
    fun isEmptyList(list: List<*>?): Boolean = list.isNullOrEmpty()

    /** A blank text, or an empty collection, map or array, counts as empty. */
    @JvmStatic
    fun isEmptyValue(value: Any): Boolean = when (value) {
        is CharSequence -> value.isBlank()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        is Array<*> -> value.isEmpty()
        else -> false
    }
}
