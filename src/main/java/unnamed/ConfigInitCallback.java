/*
 * Callback given a non-null Context and Request2, returning nothing.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ConfigInitCallback {
    void init(@NonNull Context context,
              @NonNull Request2 request2);
}
