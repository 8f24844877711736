/*
 * Factory producing a non-null ProviderResult from a non-null Context and Request2.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ProviderFactory {
    @NonNull
    ProviderResult create(@NonNull Context context,
                          @NonNull Request2 request2);
}
