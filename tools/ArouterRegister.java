/*
 * Patches compiled ARouter classes in place, in two passes over the classes folder given as the
 * first argument. The first pass runs every class under the arouter package through the JETIFIER
 * remapper. The second pass collects the names of the index class files in the routes package and
 * then rewrites LogisticsCenter so that loadRouterMap registers each of them. Both passes
 * overwrite the class files they read.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Does at build time what an AndroidX app's Gradle build does to arouter-api: Jetifier's mapping of its
 * support-library references to AndroidX, and ARouter's register plugin, which writes into
 * LogisticsCenter.loadRouterMap() a register(className) call for every route root, provider and interceptor
 * index class in the classes folder, so that ARouter finds the routes without scanning dex files.
 * Usage: java -cp asm.jar:asm-commons.jar tools/ArouterRegister.java target/classes
 */
public class ArouterRegister {
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    private static final Remapper JETIFIER = new Remapper(Opcodes.ASM9) {
        @Override
        public String map(String name) {
            // The exact Fragment match must come before the v4/app prefix test, because Fragment
            // moves to androidx/fragment while other v4/app types such as ActivityCompat move to
            // androidx/core/app.
            if (name.equals("android/support/v4/app/Fragment")) {
                return "androidx/fragment/app/Fragment";
            }
            if (name.startsWith("android/support/v4/app/")) {
                return "androidx/core/app/" + name.substring("android/support/v4/app/".length());
            }
            if (name.startsWith("android/support/annotation/")) {
                return "androidx/annotation/" + name.substring("android/support/annotation/".length());
            }
            return name;
        }
    };

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        try (Stream<Path> files = Files.walk(classes.resolve("com/alibaba/android/arouter"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(file));
                // With flags 0 the writer copies the max values and stack map frames as read,
                // which still hold because renaming types changes no instructions.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, JETIFIER), 0);
                Files.write(file, writer.toByteArray());
            }
        }
        List<String> names = new ArrayList<>();
        // Only the top level of the routes folder is listed. Sorting fixes the order of the
        // register calls from one run to the next.
        try (Stream<Path> files = Files.list(classes.resolve(ROUTES))) {
            files.map(p -> p.getFileName().toString())
                    .filter(n -> n.startsWith("ARouter$$Root$$") || n.startsWith("ARouter$$Providers$$")
                            || n.startsWith("ARouter$$Interceptors$$"))
                    .sorted()
                    .forEach(n -> names.add((ROUTES + n.substring(0, n.length() - ".class".length())).replace('/', '.')));
        }
        Path center = classes.resolve(CENTER + ".class");
        ClassReader reader = new ClassReader(Files.readAllBytes(center));
        // Passing the reader lets the writer reuse the constant pool and copy methods other than
        // loadRouterMap unchanged.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, descriptor, signature, exceptions);
                if (!name.equals("loadRouterMap")) {
                    return mv;
                }
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go in before every void return in loadRouterMap, so they run
                        // after its original body on each exit path.
                        if (opcode == Opcodes.RETURN) {
                            for (String routeClass : names) {
                                super.visitLdcInsn(routeClass);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each inserted call pushes one string and the call consumes it, so the
                        // method needs a stack depth of at least 1.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        Files.write(center, writer.toByteArray());
        // The printed list is empty when no index classes were found, and then loadRouterMap is
        // left unchanged.
        System.out.println("ARouter: registered " + names);
    }
}
