/*
 * Turns a resource into a new one for a given width and height, and also acts as a Key.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface Transformer2<T> extends Key {
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int width, int height);
}
