package unnamed

/**
 * 无参的回调，invoke() 给出 R。它就是 Kotlin 的 () -> R，Java 实现类可以直接传给收 Kotlin lambda 的参数。
 */
interface Action<out R> : () -> R
