/*
 * Declares a one-parameter callable that is contravariant in its parameter type.
 */
package unnamed

/**
 * 需要提供一个输入参数的调用
 */
interface ParamInvoker<in Param, ResultT> : Function<ResultT> {
    operator fun invoke(param: Param): ResultT
}
