/*
 * Picks a Wrapper.Factory for a value and wraps the value with it. Lookup tries an exact class
 * match first, then any registered supertype, then a default that yields a ValueHolder. Factories
 * are keyed by the class their getValueClass reports, so registering a second factory for the same
 * class replaces the first. register and wrap both synchronize on the registry instance, which
 * guards the shared map.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WrapperRegistry {
    public final Map<Class<?>, Wrapper.Factory<?>> factories =
            new HashMap<Class<?>, Wrapper.Factory<?>>();

    public synchronized void register(@NonNull final Wrapper.Factory<?> factory) {
        factories.put(factory.getValueClass(), factory);
    }

    @NonNull
    public synchronized <T> Wrapper<T> wrap(@NonNull T message) {
        Preconditions3.checkNotNull(message);

        // Lookup the factory for the message's specific class, if available.
        Wrapper.Factory<?> factory = factories.get(message.getClass());

        // Lookup the factory for a supertype of the message.
        if (factory == null) {
            // When several registered supertypes match, the winner depends on HashMap iteration
            // order and is not defined.
            for (Wrapper.Factory<?> nextFactory : factories.values()) {
                if (nextFactory.getValueClass().isAssignableFrom(message.getClass())) {
                    factory = nextFactory;
                    break;
                }
            }
        }

        // Otherwise, use the raw wrapper as a fallback.
        if (factory == null) {
            factory = defaultFactory;
        }

        @SuppressWarnings("unchecked")
        final Wrapper.Factory<T> castFactory = (Wrapper.Factory<T>) factory;
        return castFactory.wrap(message);
    }

    /**
     * Wraps anything in a ValueHolder; its getValueClass throws, so passing this factory to
     * register would fail.
     */
    public static final Wrapper.Factory<?> defaultFactory = new Wrapper.Factory<Object>() {
        @NonNull
        @Override
        public Wrapper<Object> wrap(@NonNull Object message) {
            return new ValueHolder(message);
        }

        @NonNull
        @Override
        public Class<Object> getValueClass() {
            throw new UnsupportedOperationException("Not implemented");
        }
    };

    public static final class ValueHolder implements Wrapper<Object> {
        public final Object value;

        public ValueHolder(@NonNull final Object value) {
            this.value = value;
        }

        @NonNull
        @Override
        public Object getValue() {
            return value;
        }

        /**
         * Holds no resource, so there is nothing to release.
         */
        @Override
        public void release() {
        }
    }
}
