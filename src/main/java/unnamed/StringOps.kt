/*
 * append concatenates the suffix onto the text and is exposed as a static method for Java callers.
 */
package unnamed

object StringOps {
    @JvmStatic
    fun append(text: String, suffix: String): String = text + suffix
}
