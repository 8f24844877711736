package unnamed

object TypeUtils {
    @JvmStatic
    fun isList(value: Any?): Boolean = value is List<*>
}
