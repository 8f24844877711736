/*
 * Runs one HTTP request through an interceptor chain built for each call. The chain is a copy of
 * the client's interceptors, then BridgeInterceptor, then an inline step that configures the
 * opened connection, then HttpUrlInterceptor as the last step. The chain starts at index 0 with no
 * connection, so a step before the inline one must pass an opened connection on.
 */
package com.zx.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * One request: the client's interceptors, then the bridge (opens the connection, adds the standard headers), the
 * connection set-up (method, headers, the client's TLS) and the exchange.
 */
public class RealCall {
    public final HttpConfig client;
    public final RequestConfig request;

    public RealCall(HttpConfig client, RequestConfig request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        // Copied so the steps added below for this call never change the client's own list.
        List<Interceptor2> interceptors = new ArrayList<>(client.interceptors);
        interceptors.add(new BridgeInterceptor());
        // Uses the connection that the bridge passed on; with a null connection the first call on
        // it throws NullPointerException.
        interceptors.add(new Interceptor2() {
            @Override
            public HttpResponse intercept(Chain chain) throws IOException {
                RealInterceptorChain realChain = (RealInterceptorChain) chain;
                HttpURLConnection connection = realChain.connection;
                connection.setRequestMethod(realChain.request.method);
                for (Map.Entry<String, String> header : realChain.request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // The client's socket factory replaces the default only for an HTTPS connection
                // and only when one is set.
                if (connection instanceof HttpsURLConnection && client.sslSocketFactory != null) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(client.sslSocketFactory);
                }
                // Output is enabled only when the request has a body to write.
                connection.setDoOutput(realChain.request.body != null);
                return realChain.proceed(realChain.request, connection);
            }
        });
        interceptors.add(new HttpUrlInterceptor());
        // This first chain's own request and connection are never read; proceed passes the request
        // and a null connection to interceptor 0.
        return new RealInterceptorChain(interceptors, 0, request, null).proceed(request, null);
    }
}
