/*
 * Extends Annotatable with an argument list, an optional value and a visibility flag.
 */
package unnamed

interface AnnotatedCallable : Annotatable {
    val arguments: List<PushArgument>

    val value: ArgumentValue?

    val isVisible: Boolean
}
