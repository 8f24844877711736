/*
 * Pairs a held value with its release step, and gives a factory that wraps values of the class
 * getValueClass names.
 */
package unnamed;

import androidx.annotation.NonNull;

/** A value held for reuse, and the factory that wraps values of one class (WrapperRegistry). */
public interface Wrapper<T> {
    @NonNull
    T getValue();

    void release();

    interface Factory<T> {
        @NonNull
        Wrapper<T> wrap(@NonNull T value);

        @NonNull
        Class<T> getValueClass();
    }
}
