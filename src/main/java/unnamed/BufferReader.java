/*
 * The result is a long, so an unsigned word above the int range stays positive; a read may throw
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Reads an unsigned 32-bit word at an offset, in the buffer's byte order (ReLinker's ELF parser). */
public interface BufferReader {
    long readIntAt(ByteBuffer buffer, long offset) throws IOException;
}
