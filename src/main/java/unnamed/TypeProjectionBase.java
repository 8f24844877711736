/*
 * Gives Kotlin type projections value semantics built from three parts: the star flag, the
 * projection kind and the type. equals compares all three, hashCode combines the kind with a value
 * taken from the type, and toString prints the same parts.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class TypeProjectionBase implements TypeProjection {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof TypeProjection)) {
            return false;
        }

        TypeProjection that = (TypeProjection) o;

        if (isStarProjection() != that.isStarProjection()) {
            return false;
        }
        if (getProjectionKind() != that.getProjectionKind()) {
            return false;
        }
        if (!getType().equals(that.getType())) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The type part adds 19 for Nothing types, 17 for star projections, and otherwise the
        // type's own hash. With kind hash h and a star projection, the result is 31*h+17.
        int result = getProjectionKind().hashCode();

        if (TypeUtils.isNothingType(getType())) {
            result = 31 * result + 19;
        }
        else {
            result = 31 * result + (isStarProjection() ? 17 : getType().hashCode());
        }

        return result;
    }

    @Override
    public String toString() {
        // A star projection prints as "*" whatever its kind. An invariant one prints only its
        // type, and any other prints the kind, a space, then the type.
        if (isStarProjection()) {
            return "*";
        }
        if (getProjectionKind() == Variance.INVARIANT) {
            return getType().toString();
        }
        return getProjectionKind() + " " + getType();
    }
}
