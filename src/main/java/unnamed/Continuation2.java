package unnamed;

/** kotlin.coroutines.Continuation under the name the decompiled coroutine copies use. */
public interface Continuation2<T> extends kotlin.coroutines.Continuation<T> {
}
