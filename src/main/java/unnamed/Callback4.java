/*
 * Single-method callback that is handed a non-null Request2 through onResult.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Callback4 {

    void onResult(@NonNull Request2 transaction);
}
