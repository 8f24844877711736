/*
 * Interface exposing an optional title and subtitle plus a list of AnnotatedCallable items.
 */
package unnamed

interface ItemSource<T> : EmptyMarker, Annotatable, ArgumentValue {

    val title: String?

    val subtitle: String?

    val items: List<AnnotatedCallable>
}
