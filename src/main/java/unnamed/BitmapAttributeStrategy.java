/*
 * Pools reusable bitmaps by exact width, height and config. Both put and get build a BitmapKey
 * from those three attributes and use it in a GroupedLinkedMap, so a request only matches a bitmap
 * with identical dimensions and config. Keys come from BitmapKeyPool, an ObjectPool, which
 * reinitialises recycled keys instead of allocating one per call. A key goes back to that pool
 * through offer. removeLast evicts in the map's own order.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

public class BitmapAttributeStrategy implements ImageStrategy {
    public final BitmapKeyPool keyFactory = new BitmapKeyPool();
    public final GroupedLinkedMap<BitmapKey, Bitmap> keyPool = new GroupedLinkedMap<>();

    @Override
    public void put(Bitmap bitmap) {
        // getConfig can be null for some bitmaps. hashCode maps a null config to 0, and equals
        // compares by reference, so null only matches null.
        BitmapKey key = keyFactory.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        keyPool.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        BitmapKey key = keyFactory.get(width, height, config);
        return keyPool.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return keyPool.removeLast();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return toKey(bitmap);
    }

    public static String toKey(Bitmap bitmap) {
        return describe(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    @Override
    public String logBitmap(int width, int height, Bitmap.Config config) {
        return describe(width, height, config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return CollectionUtils4.sizeOf(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + keyPool;
    }

    public static String describe(int width, int height, Bitmap.Config config) {
        // Example: a 100 by 50 ARGB_8888 bitmap is described as [100x50], ARGB_8888.
        return "[" + width + "x" + height + "], " + config;
    }

    @VisibleForTesting
    public static class BitmapKeyPool extends ObjectPool<BitmapKey> {
        public BitmapKey get(int width, int height, Bitmap.Config config) {
            // obtain may return a key that was offered earlier, so init must overwrite all three
            // fields before the key is used.
            BitmapKey result = obtain();
            result.init(width, height, config);
            return result;
        }

        @Override
        public BitmapKey create() {
            return new BitmapKey(this);
        }
    }

    @VisibleForTesting
    public static class BitmapKey implements Poolable {
        public final BitmapKeyPool keyPool;
        public int width;
        public int height;
        public Bitmap.Config config;

        public BitmapKey(BitmapKeyPool keyPool) {
            this.keyPool = keyPool;
        }

        public void init(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public void offer() {
            keyPool.offer(this);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof BitmapKey) {
                BitmapKey other = (BitmapKey) o;
                // Bitmap.Config is an enum, so reference equality is enough here.
                return width == other.width && height == other.height && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int result = width;
            // Mixes width, height and config with the multiply-by-31 scheme over the same fields
            // as equals, so equal keys hash alike.
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return describe(width, height, config);
        }
    }
}
