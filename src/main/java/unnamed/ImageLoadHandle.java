/*
 * Describes a cancellable image load and the callback that reports its start, its result with keys
 * and data source, or its failure.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public interface ImageLoadHandle {

    interface ImageLoadCallback {

        void onLoadStarted();

        void onResourceReady(Key key, @Nullable Object data,
                             DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

        void onLoadFailed(Key key, Exception e,
                          DataFetcher<?> fetcher, DataSource dataSource);
    }

    void cancel();

    boolean isRunning();

}
