/*
 * Glide model loader that turns a GlideUrl into an InputStream through HttpUrlFetcher. Loaders
 * built by the nested factory share that factory's cache, so equal URLs resolve to one stored
 * instance. The fetch timeout comes from the request options.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(
            @NonNull GlideUrl model,
            int width,
            int height,
            @NonNull Options options
    ) {
        // With a null cache the model is used directly.
        GlideUrl url = model;
        if (modelCache != null) {
            // Width and height are passed as zero, so cache entries depend on the URL alone. On a
            // miss the model is stored as its own value, and later equal URLs reuse this first
            // instance.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // This returns the value set for the request, or 2500 if none was set.
        int timeout = options.get(TIMEOUT_OPTION);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Every GlideUrl is accepted, so this loader never defers to another loader.
        return true;
    }

    /** Factory for {@link HttpUrlLoader}s sharing one URL cache. */
    public static class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * There is one cache per factory, holding at most 500 entries, and every loader that build
         * returns shares it.
         */
        public final ModelCache<GlideUrl, GlideUrl> urlCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(urlCache);
        }

        /** The factory holds nothing to release. */
        @Override
        public void teardown() {
        }

    }

    /** Timeout in ms passed to the fetcher; defaults to 2500. */
    public static final Option<Integer> TIMEOUT_OPTION =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(@Nullable ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

}
