/*
 * Supplies byte-array handling to an ArrayPool: an array's size is its length, and each element
 * takes one byte.
 */
package unnamed;

public final class ByteArrayPool implements ArrayPool<byte[]> {
    @Override
    public int getSize(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public int getElementSize() {
        return 1;
    }
}
