package unnamed

import kotlin.SinceKotlin

/**
 * Representation of a frame in the call stack.
 */
@SinceKotlin("1.3")
interface StackFrame {

    /**
     * Previous stack frame, or `null` if it is not available.
     */
    val callerFrame: StackFrame?

    /**
     * Returns the corresponding [StackTraceElement], if any.
     */
    val stackTraceElement: StackTraceElement?
}
