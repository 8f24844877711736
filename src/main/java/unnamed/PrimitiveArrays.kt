/*
 * Extension functions that expose each primitive array type through its matching list interface by
 * passing the array straight to an adapter constructor.
 */
package unnamed

fun LongArray.wrap(): LongList = LongArrayAdapter(this)

fun ShortArray.wrap(): ShortList = ShortArrayAdapter(this)

fun IntArray.wrap(): IntList = IntArrayAdapter(this)

fun ByteArray.wrap(): ByteList = ByteArrayIterator(this)

fun FloatArray.wrap(): FloatList = FloatArrayIterator(this)

fun CharArray.wrap(): CharList = CharArrayAdapter(this)

fun DoubleArray.wrap(): DoubleList = DoubleArrayIterator(this)

fun BooleanArray.wrap(): BooleanList = BooleanArrayIterator(this)
