package unnamed;

/** Short debug text for an object (kotlinx's DebugStrings): its class name and identity hash. */
public final class ObjectInfo {
    public static String classNameOf(Object value) {
        return value.getClass().getSimpleName();
    }

    public static String identityHashCode(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
