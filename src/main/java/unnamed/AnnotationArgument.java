/*
 * Base for the values of an annotation's arguments, each carrying an optional AdInfo2 name.
 * Companion.create picks the concrete subtype from the runtime kind of the value.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AnnotationArgument implements Named {

    @NotNull
    public static final Companion COMPANION_INSTANCE = new Companion(null);

    @Nullable
    public final AdInfo2 name;

    @Override
    @Nullable
    public AdInfo2 getName() {
        return this.name;
    }

    public AnnotationArgument(AdInfo2 name) {
        this.name = name;
    }

    public AnnotationArgument(AdInfo2 name, u653du7018 marker) {
        this(name);
    }

    public static final class Companion {
        @NotNull
        public final AnnotationArgument create(@NotNull Object value, @Nullable AdInfo2 name) {
            // The tests run in order: the ReflectClassUtilKt check on the value's class, which
            // casts the value to Enum, then Annotation, then any object array, then Class.
            // Anything else, such as strings or boxed numbers, becomes a ConstantValue.
            return ReflectClassUtilKt.付塼夝勢骛屪哘鯫(value.getClass()) ? new EnumValue(name, (Enum) value) : (value instanceof Annotation ? new AnnotationValue(name, (Annotation) value) : (value instanceof Object[] ? new ArrayValue(name, (Object[]) value) : (value instanceof Class ? new KClassValue(name, (Class) value) : new ConstantValue(name, value))));
        }

        public Companion() {
        }

        public Companion(u653du7018 marker) {
            this();
        }
    }

}
