/*
 * Produces random UUID strings through a replaceable static generator function.
 */
package unnamed;

import java.util.UUID;

/**
 * uuid生成器
 */
public class UuidGenerator {
    /**
     * Public and non-final, so callers can assign another generator; arguments are ignored here.
     */
    public static ArgFunction<String> generator = new ArgFunction<String>() {
        @Override
        public String call(Object... args) {
            return UUID.randomUUID().toString();
        }
    };

    public static String generate() {
        return generator.get();
    }
}
