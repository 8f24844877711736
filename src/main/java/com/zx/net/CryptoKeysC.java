/*
 * Performs one encrypted exchange. fetchData sends a body produced by the native a(info, data,
 * code), using headers built from the native a(), and checks the status. It then Base64-decodes
 * one field of the JSON reply, decrypts it with Crypto.decryptGcm under the static secretKey, and
 * returns one string field of the decrypted JSON. secretKey is shared static state that has to be
 * set before fetchData runs. A non-200 status, a missing field or a failed decryption each ends in
 * an exception.
 */
package com.zx.net;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class CryptoKeysC {

    public static SecretKey secretKey;
    public static byte[] iv;

    @Java2C.Method2C
    public static synchronized native String a();

    @Java2C.Method2C
    private static native String a(JSONObject info, String data, String code) throws Exception;

    public static final SecureRandom random = new SecureRandom();

    public static String fetchData(JSONObject data, String tptalk, String session) throws Exception {
        RequestConfig.Builder requestBuilder = new RequestConfig.Builder();
        HashMap<String, String> headers = NetClient.buildParams(a());
        requestBuilder.headers.clear();
        requestBuilder.headers.putAll(headers);
        RequestConfig.Builder urlBuilder = requestBuilder.setUrl(StringDecoder.decode(""));
        urlBuilder.method = StringDecoder.decode("");
        RequestBody body = RequestBody.createFromString(MediaType.parseOrNull(StringDecoder.decode("")), a(data, tptalk, session));
        urlBuilder.body = body;
        urlBuilder.tag = StringDecoder.decode("");

        HttpConfig client = NetClient.httpClient;
        RequestConfig request = new RequestConfig(requestBuilder);
        HttpResponse response = new RealCall(client, request).execute();
        // Only exactly 200 counts as success: for example 201 or 204 also throw, with two response
        // header values (possibly null) joined into the message.
        if (response.code != 200) {
            String code = response.header(StringDecoder.decode(""));
            String message = response.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + code + StringDecoder.decode("") + message);
        }

        // string() reads the whole body into memory and closes the stream, failing if the length
        // differs from Content-Length.
        ResponseReader responseBody = response.body;
        String respString = responseBody.string();
        JSONObject respJson = new JSONObject(respString);
        // getString throws JSONException when the field is absent, so a malformed reply fails here
        // instead of yielding null.
        String encData = respJson.getString(StringDecoder.decode(""));
        String plainText = Crypto.decryptGcm(Base64.decode(encData, Base64.NO_WRAP), secretKey, StringDecoder.decode(""));
        JSONObject resultJson = new JSONObject(plainText);
        String result = resultJson.getString(StringDecoder.decode(""));
        return result;
    }
}
