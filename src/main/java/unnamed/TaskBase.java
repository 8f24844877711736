/*
 * Single-method listener that receives the finished TaskResult when a task completes.
 */
package unnamed;

import androidx.annotation.NonNull;

/** Told when a task completes (the Play services tasks' completion listener base). */
public interface TaskBase<T> {
    void onComplete(@NonNull TaskResult<T> task);
}
