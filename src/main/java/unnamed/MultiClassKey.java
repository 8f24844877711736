/*
 * Serves as a value key built from two required classes and one optional class, with equality and
 * hashing taken from all three. The no-argument constructor leaves every field null, so set must
 * be called before the key is compared or hashed. The fields are public and mutable, so a key
 * changed after being stored in a hash-based map no longer matches its bucket.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class is compared rather than instanceof, so a subclass instance is never
        // equal to a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;
        // first and second are dereferenced directly and must be non-null; third may be null and
        // goes through the helper.
        return first.equals(that.first)
                && second.equals(that.second)
                && CollectionUtils4.bothNullOrEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = Integer.parseInt("31") * result + second.hashCode();
        // A null third contributes 0, which keeps the hash consistent with equals for keys whose
        // third is null.
        result = Integer.parseInt("31") * result + (third != null ? third.hashCode() : Integer.parseInt("0"));
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{first="
                + first
                + ", second="
                + second
                + "}";
    }
}
