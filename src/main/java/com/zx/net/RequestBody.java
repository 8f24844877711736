/*
 * Factories that turn a string or byte array into a BufferRequestBody; string content is always
 * encoded as UTF-8.
 */
package com.zx.net;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import unnamed.StringDecoder;

public abstract class RequestBody {
    public static RequestBody createFromString(MediaType mediaType, String str) {
        Charset.forName(StringDecoder.decode(""));
        // A media type without a charset gets a decoded suffix appended and is re-parsed; a null
        // media type passes through unchanged.
        if (!(mediaType == null || mediaType.charset() != null)) {
            Charset.forName(StringDecoder.decode(""));
            mediaType = MediaType.parseOrNull(mediaType + StringDecoder.decode(""));
        }
        return createFromBytes(mediaType, str.getBytes(StandardCharsets.UTF_8));
    }

    public static RequestBody createFromBytes(MediaType mediaType, byte[] bArr) {
        int length = bArr.length;
        long j = 0;
        long j2 = (long) length;
        long j3 = j | j2;
        // With offset 0 and the full array length, these checks hold for every array, so the whole
        // array is wrapped.
        if (j3 >= j) {
            long j4 = (long) length;
            if (j <= j2 && j4 - j >= j2) {
                return new BufferRequestBody(mediaType, length, bArr, 0);
            }
        }
        throw new ArrayIndexOutOfBoundsException();
    }
}
