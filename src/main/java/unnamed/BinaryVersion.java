/*
 * Holds a binary format version as a sequence of ints passed to the Version superclass; EMPTY has
 * no numbers and CURRENT is 1, 0, 7. isCompatibleWithCurrent delegates to the inherited
 * isCompatible with CURRENT as the argument. Companion.readFrom rebuilds a version from a stream
 * that holds a count followed by the numbers. Each value is read by DataInputStream.readInt as
 * four big-endian bytes, which throws EOFException if the stream ends early.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class BinaryVersion extends Version {
    @NotNull
    public static final Companion COMPANION = new Companion(null);
    @JvmField
    @NotNull
    public static final BinaryVersion EMPTY = new BinaryVersion();
    @JvmField
    @NotNull
    public static final BinaryVersion CURRENT = new BinaryVersion(1, 0, 7);

    public BinaryVersion(@NotNull int... numbers) {
        // The varargs array is copied before it reaches the superclass, so later writes to the
        // caller's array do not change this version.
        super(Arrays.copyOf(numbers, numbers.length));
        Preconditions2.checkNotNullParameter(numbers, "numbers");
    }

    public boolean isCompatibleWithCurrent() {
        return isCompatible(CURRENT);
    }

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final BinaryVersion readFrom(@NotNull InputStream stream) throws IOException {
            Preconditions2.checkNotNullParameter(stream, "stream");
            DataInputStream dataInput = new DataInputStream(stream);
            int size = dataInput.readInt();
            Iterable<Integer> indices = new IntRange(1, size);
            Collection<Integer> numbers = new ArrayList<>(CollectionsHelper.collectionSize(indices, 10));
            Iterator<Integer> iterator = indices.iterator();
            while (iterator.hasNext()) {
                ((IntIterator) iterator).nextInt();
                // The loop index is discarded; each pass only reads one more int from the stream.
                numbers.add(dataInput.readInt());
            }
            int[] numberArray = CollectionsKt___CollectionsKt.toIntArray(numbers);
            int[] numberCopy = Arrays.copyOf(numberArray, numberArray.length);
            return new BinaryVersion(numberCopy);
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
