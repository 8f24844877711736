package com.zx.net;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.StringDecoder;

/**
 * Body of an HTTP response read from a server.
 */
public abstract class ResponseReader implements Closeable {
    public MediaType contentType;

    abstract long contentLength();

    abstract InputStream source();

    /** Returns a new response body that transmits {@code content}. */
    public static ResponseReader create(final MediaType contentType, final long contentLength, final InputStream content) {
        if (content == null) throw new NullPointerException(StringDecoder.decode(""));

        return new ResponseReader() {
            {
                this.contentType = contentType;
            }

            @Override
            long contentLength() {
                return contentLength;
            }

            @Override
            InputStream source() {
                return content;
            }
        };
    }

    /**
     * Returns the response body decoded as UTF-8.
     */
    public final String string() throws IOException {
        byte[] bytes = bytes();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        IoUtil.closeQuietly(this.source());
    }

    /**
     * Returns the response as a byte array.
     *
     * <p>This method loads entire response body into memory. If the response body is very large this
     * may trigger an {@link OutOfMemoryError}.
     */
    public final byte[] bytes() throws IOException {
        long contentLength = this.contentLength();
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException(StringDecoder.decode("") + contentLength);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream source = this.source();
        byte[] buf = new byte[1024];
        try {
            int len = 0;
            while ((len = source.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
        } finally {
            IoUtil.closeQuietly(source);
        }
        byte[] bytes = baos.toByteArray();

        if (contentLength != -1 && contentLength != bytes.length) {
            throw new IOException(StringDecoder.decode("")
                    + contentLength + StringDecoder.decode("") + bytes.length + StringDecoder.decode(""));
        }
        return bytes;
    }
}
