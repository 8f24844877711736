package unnamed;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;

/** Where a disk cache lives (Glide's DiskLruCacheFactory.CacheDirectoryGetter). */
public interface DirectoryProvider extends DiskLruCacheFactory.CacheDirectoryGetter {
}
