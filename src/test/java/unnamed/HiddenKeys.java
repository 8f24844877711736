package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The project's keys are hidden strings (blank), so keys meant to differ are one key here. A test that needs
 * them apart gives the key field its value on the test side (the field is static final: set through Unsafe).
 */
public final class HiddenKeys {
    private HiddenKeys() {
    }

    public static void give(Class<?> owner, String field, String value) throws ReflectiveOperationException {
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        unsafe.ensureClassInitialized(owner); // else its initialiser would put the blank back
        Field target = owner.getDeclaredField(field);
        unsafe.putObject(unsafe.staticFieldBase(target), unsafe.staticFieldOffset(target), value);
    }
}
