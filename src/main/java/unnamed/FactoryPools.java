/*
 * createPool returns a synchronized pool of the given capacity whose acquire never gives null:
 * when the pool is empty, the factory makes a new object. Poolable objects expose the
 * StateVerifier that Glide checks them with.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.StateVerifier;

/** Object pools that create what they lack (Glide's FactoryPools, its pool made by createPool here). */
public final class FactoryPools {
    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        StateVerifier getVerifier();
    }

    public static <T> Pools.Pool<T> createPool(int size, final Factory<T> factory) {
        return new Pools.SynchronizedPool<T>(size) {
            @Override
            public T acquire() {
                T item = super.acquire();
                // A new pool holds nothing, so its first acquire always calls factory.create.
                return item != null ? item : factory.create();
            }
        };
    }
}
