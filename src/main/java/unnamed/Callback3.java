/*
 * Declares three methods marked for worker threads: two receive a nullable string map with a
 * nullable exception, one receives only an exception.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface Callback3 {
    @WorkerThread
    void onSuccess(@Nullable Map<String, String> result, @Nullable Exception error);

    @WorkerThread
    void onFailure(@Nullable Exception error);

    @WorkerThread
    void onComplete(@Nullable Map<String, String> result, @Nullable Exception error);
}
