/*
 * Takes a T value, a file and Glide load Options, and returns a boolean result.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileProcessor<T> {
    boolean process(@NonNull T data, @NonNull File file,  @NonNull Options options);
}
