/*
 * Ends the interceptor chain by doing the network exchange itself. It takes the request and the
 * open HttpURLConnection from RealInterceptorChain and writes the buffered body when output is
 * enabled. It then packs the status, headers, content type, message and body stream into an
 * HttpResponse. The body stream is returned unread, for ResponseReader to consume and close.
 */
package com.zx.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

/**
 * Writes the request body to the connection and reads the server's response.
 */
public class HttpUrlInterceptor implements Interceptor2 {
    @Override
    public HttpResponse intercept(Interceptor2.Chain chain) throws IOException {
        // Both casts assume concrete types, RealInterceptorChain here and BufferRequestBody below;
        // any other type throws ClassCastException.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        RequestConfig request = realChain.request;
        HttpURLConnection connection = realChain.connection;

        if (connection.getDoOutput() && request.body != null) {
            OutputStream os = connection.getOutputStream();
            BufferRequestBody body = (BufferRequestBody) request.body;
            // Only byteCount bytes starting at offset are sent; for example offset 4 and byteCount
            // 10 write content[4] through content[13].
            os.write(body.content, body.offset, body.byteCount);
            IoUtil.closeQuietly(os);
        }
        // getResponseCode sends the request if needed and blocks for the status line, so it must
        // follow the body write; output cannot be written once the response is read.
        int responseCode = connection.getResponseCode();
        Map<String, List<String>> responseHeaders = connection.getHeaderFields();
        // This default media type stays in place when the server sends no Content-Type.
        MediaType contentType = MediaType.parseOrNull(StringDecoder.decode(""));
        if (connection.getContentType() != null) {
            contentType = MediaType.parseOrNull(connection.getContentType());
        }
        String responseMessage = connection.getResponseMessage();

        HttpResponse.Builder responseBuilder = new HttpResponse.Builder();
        responseBuilder.code = responseCode;
        // The header map is copied because HttpURLConnection's map is unmodifiable; it also holds
        // the status line under a null key.
        responseBuilder.headers = new HashMap<>(responseHeaders);
        responseBuilder.message = responseMessage;
        // Codes of 400 and above read the error stream because getInputStream throws for them, so
        // 404 goes to errorStream. A content length of -1 (unknown) disables ResponseReader's
        // length check.
        ResponseReader body = ResponseReader.create(
                contentType,
                connection.getContentLength(),
                responseCode < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : errorStream(connection)
        );
        responseBuilder.body = body;
        responseBuilder.request = request;
        return responseBuilder.build();
    }

    /** The error body; an empty one where the server sent none (getErrorStream gives null then). */
    static InputStream errorStream(HttpURLConnection connection) {
        InputStream error = connection.getErrorStream();
        return error != null ? error : new ByteArrayInputStream(new byte[0]);
    }
}
