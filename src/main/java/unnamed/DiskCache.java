/*
 * Passes the provider and the size unchanged to Glide's DiskLruCacheFactory, which takes the size
 * in bytes.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/** Glide's DiskLruCacheFactory, built from a DirectoryProvider and a size (ImageDiskCache). */
public class DiskCache extends DiskLruCacheFactory {
    public DiskCache(DirectoryProvider directoryProvider, long maxSize) {
        super(directoryProvider, maxSize);
    }
}
