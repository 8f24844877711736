/*
 * Built from a Builder. The constructor copies the interceptor list, so later additions to the
 * builder do not reach an already built config, while the socket factory is shared as is.
 */
package com.zx.net;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

/** The SDK's HTTP client: its own interceptors and the socket factory of its pinned TLS. */
public class HttpConfig {
    public final List<Interceptor2> interceptors;
    public final SSLSocketFactory sslSocketFactory;

    public HttpConfig(Builder builder) {
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.sslSocketFactory = builder.sslSocketFactory;
    }

    public static class Builder {
        public final List<Interceptor2> interceptors = new ArrayList<>();
        public SSLSocketFactory sslSocketFactory;
    }
}
