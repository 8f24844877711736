/*
 * Holds a response's status code, message, headers, body and originating request in final fields,
 * with a Builder used to derive modified copies. The Builder starts empty or copies an existing
 * response, callers replace fields such as body and headers, and build checks that request, a
 * non-negative code and message are set before constructing the response. header joins a
 * multi-valued header into one string, and close releases the body.
 */
package com.zx.net;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

public class HttpResponse implements Closeable {
    public final int code;
    public final Map<String, List<String>> headers;
    public final String message;
    public final ResponseReader body;
    public final RequestConfig request;

    public static class Builder {
        public Map<String, List<String>> headers;
        public ResponseReader body;
        /**
         * -1 marks an unset status that build rejects, so a Builder made with the no-argument
         * constructor needs code set explicitly.
         */
        public int code = -1;
        public String message;
        public RequestConfig request;

        public Builder() {
            this.headers = new HashMap();
        }

        public HttpResponse build() {
            if (this.request == null) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            if (this.code < 0) {
                throw new IllegalStateException(LogBuilderFactory.newBuilder(StringDecoder.decode(""))
                        .append(this.code).toString());
            }
            if (this.message == null) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            return new HttpResponse(this);
        }

        /**
         * Copies an existing response so parts of it can be replaced; the header map is copied
         * into a new HashMap, so removing keys here leaves the source response's map unchanged,
         * though the value lists are shared.
         */
        public Builder(HttpResponse httpResponse) {
            this.request = httpResponse.request;
            this.code = httpResponse.code;
            this.message = httpResponse.message;
            this.headers = new HashMap(httpResponse.headers);
            this.body = httpResponse.body;
        }

    }

    public HttpResponse(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        // Copying again means later edits to the Builder's map do not alter this response's
        // headers.
        this.headers = new HashMap(builder.headers);
        this.body = builder.body;
    }

    /**
     * Lookup is exact and case-sensitive because headers is a plain HashMap; a missing key returns
     * null.
     */
    public String header(String str) {
        List list = (List) this.headers.get(str);
        if (list == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            stringBuilder.append((String) it.next());
            stringBuilder.append(StringDecoder.decode(""));
        }
        // After the loop the final two characters are deleted, trimming what the last iteration
        // appended after the final value.
        stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length());
        return stringBuilder.toString();
    }

    @Override
    public void close() {
        ResponseReader responseBody = this.body;
        if (responseBody != null) {
            responseBody.close();
            return;
        }
        // Closing a response without a body throws IllegalStateException instead of doing nothing.
        throw new IllegalStateException(StringDecoder.decode(""));
    }
}
