/*
 * An immutable request built from a mutable Builder. The constructor rejects a missing URL and
 * copies the header map, and Builder(RequestConfig) turns a request back into a builder so a step
 * can change it and build a new request.
 */
package com.zx.net;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** A request of the SDK's HTTP stack: address, method, headers, body and tag. */
public class RequestConfig {
    public final URL url;
    public final String method;
    public final Map<String, String> headers;
    public final RequestBody body;
    public final Object tag;

    /**
     * Throws IllegalStateException when no URL was set, so every built request has one.
     */
    public RequestConfig(Builder builder) {
        if (builder.url == null) {
            throw new IllegalStateException("url == null");
        }
        this.url = builder.url;
        this.method = builder.method;
        // Copied, so headers added to the builder later do not reach this request.
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }

    public static class Builder {
        public final HashMap<String, String> headers = new HashMap<>();
        public URL url;
        /**
         * GET unless the caller sets another method.
         */
        public String method = "GET";
        public RequestBody body;
        public Object tag;

        public Builder() {
        }

        public Builder(RequestConfig request) {
            this.url = request.url;
            this.method = request.method;
            // Only the header map is copied; the body and tag are the same objects as in the
            // source request.
            this.headers.putAll(request.headers);
            this.body = request.body;
            this.tag = request.tag;
        }

        public Builder setUrl(String url) throws MalformedURLException {
            // Throws MalformedURLException for text that is not a URL, and the previous URL then
            // stays in place.
            this.url = new URL(url);
            return this;
        }
    }
}
