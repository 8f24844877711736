/*
 * Exposes the Java annotation objects attached to an element as a list.
 */
package unnamed

import java.lang.annotation.Annotation

interface Annotatable {
    val annotations: List<Annotation>
}
