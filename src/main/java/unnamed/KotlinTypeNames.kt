package unnamed

// The stdlib types that the library copies here name under other names.

/** kotlin.Function (ArityFunction, FiveArgFunction, EightArgFunction, TenArgFunction). */
typealias BaseFunction<R> = Function<R>

/** kotlin.collections primitive iterators (the *ArrayIterator copies and PrimitiveArrays). */
typealias BooleanArrayList = BooleanIterator
typealias ByteIteratorBase = ByteIterator
typealias PrimitiveDoubleIterator = DoubleIterator
typealias FloatArrayList = FloatIterator
typealias LongList = LongIterator
typealias ShortList = ShortIterator
typealias IntList = IntIterator
typealias ByteList = ByteIterator
typealias FloatList = FloatIterator
typealias CharList = CharIterator
typealias DoubleList = DoubleIterator
typealias BooleanList = BooleanIterator

/** kotlin.reflect.KParameter and KClassifier (AnnotatedCallable, ItemSource). */
typealias PushArgument = kotlin.reflect.KParameter
typealias ArgumentValue = kotlin.reflect.KClassifier
