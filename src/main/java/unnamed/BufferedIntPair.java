/*
 * Reads one record of two 32-bit integers from a block of records, decoding both in the byte order
 * the caller declares.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BufferedIntPair extends BufferRecord {
    public BufferedIntPair(BufferReader reader, ByteOrderFlag declaredEndianness, long recBlockOffset, int recNo) throws IOException {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.order(declaredEndianness.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each record takes 8 bytes, so record 3 starts 24 bytes into the block and its second
        // integer starts at byte 28.
        int recStart = 8 * recNo;
        this.first = reader.readIntAt(buf, recBlockOffset + recStart);
        this.second = reader.readIntAt(buf, recBlockOffset + recStart + 4);
    }
}
