/*
 * Holds four decoded strings in a companion object; only emptyValue can be reassigned.
 */
package unnamed

interface Constants {

    companion object {
        val emptyFirst = StringDecoder.decode("")
        val emptySecond = StringDecoder.decode("")
        val emptyThird = StringDecoder.decode("")
        var emptyValue = StringDecoder.decode("")
    }

}
