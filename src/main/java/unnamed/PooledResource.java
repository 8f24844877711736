/*
 * Wraps another Resource in a pooled holder whose recycling can be postponed: obtain takes a
 * holder from a pool of 20 and locks it around the wrapped resource, and only when the holder is
 * both recycled and unlocked is the inner resource recycled and the holder returned to the pool.
 * Class, value and size are all read from the wrapped resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;
import com.bumptech.glide.util.pool.StateVerifier;

public final class PooledResource<Z> implements Resource<Z>, FactoryPools.Poolable {
    public static final Pools.Pool<PooledResource<?>> POOL = FactoryPools.createPool(20,
            new FactoryPools.Factory<PooledResource<?>>() {
                @Override
                public PooledResource<?> create() {
                    return new PooledResource<>();
                }
            });

    public final StateVerifier stateVerifier = StateVerifier.newInstance();

    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

    @NonNull
    public static <Z> PooledResource<Z> obtain(Resource<Z> toWrap) {
        @SuppressWarnings("unchecked")
        PooledResource<Z> result = (PooledResource<Z>) Preconditions3.checkNotNull(POOL.acquire());
        // Overwrites any state left from earlier use, so a reused holder starts unrecycled and
        // locked.
        result.init(toWrap);
        return result;
    }

    public final void init(Resource<Z> toWrap) {
        isRecycled = false;
        isLocked = true;
        resource = toWrap;
    }

    @Override
    @NonNull
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @Override
    @NonNull
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        stateVerifier.throwIfRecycled();
        isRecycled = true;
        // Recycling is deferred while the resource is still locked.
        if (!isLocked) {
            resource.recycle();
            reset();
        }
    }

    public synchronized void unlock() {
        stateVerifier.throwIfRecycled();
        // Each obtain allows one unlock; a second call throws.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        }
        isLocked = false;
        // Runs a recycle that was deferred while the holder was locked; with the lock now cleared,
        // that call recycles the inner resource and resets.
        if (isRecycled) {
            recycle();
        }
    }

    @Override
    @NonNull
    public StateVerifier getVerifier() {
        return stateVerifier;
    }

    public final void reset() {
        // Clearing the reference lets the wrapped resource be collected while the holder waits in
        // the pool.
        resource = null;
        POOL.release(this);
    }
}
