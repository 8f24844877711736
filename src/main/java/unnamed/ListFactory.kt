package unnamed

/** Read-only list builders. */
object ListFactory {

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.asList()

    @JvmStatic
    fun <T> fromArray(items: Array<T>): List<T> = items.asList()

    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
