/*
 * Builds and synchronously executes one HTTP request and ignores its response. The headers come
 * from NetClient.buildParams over the native a() string, and the body is the output of the native
 * a(name, properties). Failures reach the caller only as exceptions from the native calls or
 * RealCall.execute. The public static key, iv and random fields are shared state that upload
 * itself never touches.
 */
package com.zx.net;

import com.zx.module.annotation.Java2C;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKey;

import unnamed.StringDecoder;

public class CryptoKeysA {

    public static SecretKey secretKey;
    public static byte[] iv;

    public static void upload(String name, String properties) throws Exception {
        RequestConfig.Builder requestBuilder = new RequestConfig.Builder();
        HashMap<String, String> headers = NetClient.buildParams(a());
        // Clearing first means any headers already in a fresh builder are replaced by the built
        // params rather than merged with them.
        requestBuilder.headers.clear();
        requestBuilder.headers.putAll(headers);
        RequestConfig.Builder urlBuilder = requestBuilder.setUrl(StringDecoder.decode(""));
        urlBuilder.method = StringDecoder.decode("");
        RequestBody body = RequestBody.createFromString(MediaType.parseOrNull(StringDecoder.decode("")), a(name, properties));
        urlBuilder.body = body;
        urlBuilder.tag = StringDecoder.decode("");

        HttpConfig client = NetClient.httpClient;
        // The request is built from requestBuilder, after the url, method, body and tag were set
        // through urlBuilder, the value setUrl returned.
        RequestConfig request = new RequestConfig(requestBuilder);
        new RealCall(client, request).execute();
    }

    @Java2C.Method2C
    public static synchronized native String a();

    public static final SecureRandom random = new SecureRandom();

    @Java2C.Method2C
    private static native String a(String name, String properties) throws Exception;

}
