package unnamed;

import androidx.annotation.NonNull;

/** The caller's listener for a completed task (gms OnCompleteListener). */
public interface OnCompleteListener<T> {
    void onComplete(@NonNull TaskResult<T> task);
}
