/*
 * Holds a slice of a byte array with its media type; contentLength always equals byteCount. The
 * array reference is kept as given, so later changes to the array show in the body. Note that
 * byteCount comes before content in the constructor.
 */
package com.zx.net;

/** A request body held in memory: {@code byteCount} bytes of {@code content} from {@code offset}. */
public class BufferRequestBody extends RequestBody {
    public final MediaType contentType;
    public final long contentLength;
    public final byte[] content;
    public final int offset;
    public final int byteCount;

    public BufferRequestBody(MediaType contentType, int byteCount, byte[] content, int offset) {
        this.contentType = contentType;
        this.contentLength = byteCount;
        this.content = content;
        this.offset = offset;
        this.byteCount = byteCount;
    }
}
