/*
 * Size-bounded cache that adds each stored item's getSize to currentSize and, after every put,
 * drops the least recently accessed entries until the total is within maxSize, passing each
 * dropped value to onItemEvicted. get, remove, put and trimToSize synchronize on the instance.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {

  public long currentSize;

  /**
   * Access order (true) makes each get or put move its entry to the end, so iteration starts at
   * the least recently used entry.
   */
  public final Map<T, Y> cache =
      new LinkedHashMap<T, Y>(100, 0.75f, true);

  public final long initialMaxSize;
  public long maxSize;

  public LruCache(long size) {
    initialMaxSize = size;
    maxSize = size;
  }

  public synchronized long getMaxSize() {
    return maxSize;
  }

  @Nullable
  public synchronized Y get(@NonNull T key) {
    return cache.get(key);
  }

  @Nullable
  public synchronized Y remove(@NonNull T key) {
    final Y value = cache.remove(key);
    if (value != null) {
      currentSize -= getSize(value);
    }
    return value;
  }

  @Nullable
  public synchronized Y put(@NonNull T key, @Nullable Y item) {
    final long itemSize = getSize(item);
    // An item whose size reaches maxSize is never stored and goes straight to onItemEvicted. With
    // the default size of 1 and maxSize 1, every put ends here and returns null.
    if (itemSize >= maxSize) {
      onItemEvicted(key, item);
      return null;
    }

    if (item != null) {
      currentSize += itemSize;
    }

    final Y old = cache.put(key, item);
    if (old != null) {
      currentSize -= getSize(old);
      // Replacing a key with an equal value only adjusts the size, and no eviction callback runs.
      if (!old.equals(item)) {
        onItemEvicted(key, old);
      }
    }

    evictToMaxSize();
    return old;
  }

  public final void evictToMaxSize() {
    trimToSize(maxSize);
  }

  public synchronized void trimToSize(long size) {
    Map.Entry<T, Y> last;
    // Each pass removes the map's first entry, the least recently accessed. clear uses a target of
    // 0, so it empties the map.
    while (currentSize > size) {
      Iterator<Map.Entry<T, Y>> iterator = cache.entrySet().iterator();
      last = iterator.next();
      final Y toRemove = last.getValue();
      currentSize -= getSize(toRemove);
      final T key = last.getKey();
      iterator.remove();
      onItemEvicted(key, toRemove);
    }
  }

  public int getSize(@Nullable Y item) {
    return 1;
  }

  public void onItemEvicted(@NonNull T key, @Nullable Y item) {
  }

  public void clear() {
    trimToSize(0);
  }
}
