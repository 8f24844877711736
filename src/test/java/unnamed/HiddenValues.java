/*
 * Writes a value directly into a named static field of a class, so a test can supply a value that
 * the class leaves blank before the code under test reads it.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The project's strings are hidden (StringDecoder gives them blank). Where a job needs one (an activity's class
 * name, a system service's name, a key, the answer of a hidden host), a test gives it here, on the test side: the
 * value is written into the static (even final) field that holds it.
 */
public final class HiddenValues {
    private HiddenValues() {
    }

    public static void give(Class<?> owner, String fieldName, Object value) throws Exception {
        Field field = owner.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.get(null); // initialises the class first
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Unsafe unsafe = (Unsafe) unsafeField.get(null);
        // Field.set refuses static final fields even after setAccessible, so the write goes
        // through Unsafe at the field's static base and offset.
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
    }
}
