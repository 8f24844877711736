/*
 * A cache key that wraps a non-null object: equality and the hash code come from the wrapped
 * object, and the digest comes from its toString text.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(@NonNull Object object2) {
        this.object = Preconditions3.checkNotNull(object2);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ObjectKey)) {
            return false;
        }
        return this.object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The digest is based on toString, not equals, so two equal objects whose toString output
        // differs give different digests.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }
}
