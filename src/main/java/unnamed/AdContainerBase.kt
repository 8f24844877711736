/*
 * Open class with no members of its own, extending AdContainerRoot.
 */
package unnamed

open class AdContainerBase : AdContainerRoot() {
}
