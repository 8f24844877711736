/*
 * Immutable cursor over a call's interceptor list. Each proceed builds the next cursor at index +
 * 1, carrying the given request and connection, and hands it to the interceptor at the current
 * index. The last interceptor must not call proceed, or the index runs past the list and get
 * throws IndexOutOfBoundsException.
 */
package com.zx.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

/** The rest of a call's steps from {@code index}, with the request and (once opened) the connection. */
public class RealInterceptorChain implements Interceptor2.Chain {
    public final List<Interceptor2> interceptors;
    public final int index;
    public final RequestConfig request;
    public final HttpURLConnection connection;

    public RealInterceptorChain(List<Interceptor2> interceptors, int index, RequestConfig request, HttpURLConnection connection) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.connection = connection;
    }

    public HttpResponse proceed(RequestConfig request, HttpURLConnection connection) throws IOException {
        // For example, a chain at index 2 runs interceptor 2 with a chain at index 3, so that
        // interceptor's own proceed reaches interceptor 3.
        return interceptors.get(index).intercept(new RealInterceptorChain(interceptors, index + 1, request, connection));
    }
}
