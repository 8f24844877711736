/*
 * Interface typed by eight parameter types and a result, adding no members to BaseFunction.
 */
package unnamed

interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> : BaseFunction<R> {
}
