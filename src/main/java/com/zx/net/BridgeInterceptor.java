/*
 * Fills in default request headers before passing a request down an interceptor chain, then
 * post-processes the response. It copies the incoming RequestConfig into a builder, adds
 * body-related headers, a host header and other headers the caller did not set, opens an
 * HttpURLConnection for the URL and hands both to RealInterceptorChain.proceed. When it added the
 * compression request header itself and the response reports a matching encoding, it swaps the
 * response body for a gzip-decoding stream and drops two headers.
 */
package com.zx.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import unnamed.StringDecoder;

public class BridgeInterceptor implements Interceptor2 {
    @Override
    public HttpResponse intercept(Interceptor2.Chain chain) throws IOException {
        RequestConfig request = ((RealInterceptorChain) chain).request;
        RequestConfig.Builder builder = new RequestConfig.Builder(request);
        // The connection is opened here from the original URL and passed to proceed together with
        // the rewritten request, so the next stage receives a connection it did not open itself.
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
        // Stays true only when this interceptor adds the compression request header itself; if the
        // caller set either of the two related headers, the response body is passed through
        // undecoded.
        boolean gzipRequested = true;
        if (request.body != null) {
            RequestBody requestBody = request.body;
            // Assumes every body is a BufferRequestBody; any other RequestBody subtype fails this
            // cast with ClassCastException.
            BufferRequestBody bufferRequestBody = (BufferRequestBody) requestBody;
            MediaType mediaType = bufferRequestBody.contentType;
            if (mediaType != null) {
                String str = mediaType.value;
                builder.headers.put(StringDecoder.decode(""), str);
            }
            long contentLength = bufferRequestBody.contentLength;
            // A length of -1 marks an unknown size; each branch sets one header and removes
            // another, so the two branches leave different header sets.
            if (contentLength != -1) {
                String l = Long.toString(contentLength);
                builder.headers.put(StringDecoder.decode(""), l);
                builder.headers.remove(StringDecoder.decode(""));
            } else {
                builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
                builder.headers.remove(StringDecoder.decode(""));
            }
        }
        // These presence checks read the original request's headers, not the builder's, so a value
        // the caller supplied is kept as is.
        if (request.headers.get(StringDecoder.decode("")) == null) {
            String host = request.url.getHost();
            builder.headers.put(StringDecoder.decode(""), host);
        }
        if (request.headers.get(StringDecoder.decode("")) == null) {
            builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (request.headers.get(StringDecoder.decode("")) != null || request.headers.get(StringDecoder.decode("")) != null) {
            gzipRequested = false;
        } else {
            builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // new RequestConfig(builder) gives the next stage a request carrying the added headers.
        HttpResponse proceed = ((RealInterceptorChain) chain).proceed(new RequestConfig(builder), httpURLConnection);
        HttpResponse.Builder builder2 = new HttpResponse.Builder(proceed);
        // The response reports the caller's original request, not the one with the added headers.
        builder2.request = request;
        if (gzipRequested) {
            String header = proceed.header(StringDecoder.decode(""));
            // The comparison ignores case, and a null header fails equalsIgnoreCase, so responses
            // without that header keep their body unchanged.
            if (StringDecoder.decode("").equalsIgnoreCase(header) && proceed.body != null) {
                MediaType mediaType2 = proceed.body.contentType;
                // Constructing GZIPInputStream reads the gzip header immediately, so a body that
                // is not valid gzip throws IOException from here.
                GZIPInputStream gZIPInputStream = new GZIPInputStream(proceed.body.source());
                // Length -1 because the decompressed size is not known in advance.
                builder2.body = ResponseReader.create(mediaType2, -1, gZIPInputStream);
                builder2.headers.remove(StringDecoder.decode(""));
                builder2.headers.remove(StringDecoder.decode(""));
            }
        }
        return builder2.build();
    }
}
