/*
 * Disk cache for images that stores its files in a named subfolder of the app cache directory,
 * with a byte cap passed to DiskCache.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 图片的磁盘缓存实现。
 */
public final class ImageDiskCache extends DiskCache {

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public ImageDiskCache(final Context context) {
       // Default cap of 262144000 bytes is 250 × 1024 × 1024, i.e. 250 MiB.
       this(context, "image_manager_disk_cache", 262144000L);
    }

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param diskCacheName 磁盘的缓存
     * @param maxSize      最大
     */
    public ImageDiskCache(final Context context, final String diskCacheName, long maxSize) {
       super(new DirectoryProvider() {
                 @Override
                 public File getCacheDirectory() {
                     // The directory is resolved inside the provider on each call; a null cache
                     // dir yields null, and a null name uses the cache dir itself.
                     File cacheDirectory = context.getCacheDir();
                     if (cacheDirectory == null) {
                         return null;
                     }
                     if (diskCacheName != null) {
                         return new File(cacheDirectory, diskCacheName);
                     }
                     return cacheDirectory;
                 }
             },
        maxSize);
    }
}
