package unnamed

/** A function that gives a result of type [R] (the common parent of the invokers). */
interface ResultSource<out R>
