package unnamed;

import com.bumptech.glide.manager.Lifecycle;

/** Glide's Lifecycle (add/removeListener), which ListenerRegistryImpl implements. */
public interface ListenerRegistry extends Lifecycle {
}
