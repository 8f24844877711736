package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileProcessor<T> {
    boolean process(@NonNull T data, @NonNull File file,  @NonNull Options options);
}
