/*
 * Fetches remote configuration with one HTTP request whose headers come from the native a() and
 * whose body comes from the native b(), then decrypts the reply. The response JSON carries one
 * Base64 field, which decryptGcm decrypts with the static sessionKey. sessionKey must therefore
 * already hold the matching key when fetchConfig runs. A status other than 200 throws a
 * RuntimeException built from two response headers.
 */
package com.zx.net;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.SecretKey;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class RemoteConfig {

    public static SecretKey sessionKey;
    public static final SecureRandom random = new SecureRandom();
    public static byte[] sessionIv = null;

    public static String fetchConfig() throws Exception {
        RequestConfig.Builder builder = new RequestConfig.Builder();
        HashMap<String, String> headers = NetClient.buildParams(a());
        // Clears any headers already on the builder, so only those from buildParams are sent.
        builder.headers.clear();
        builder.headers.putAll(headers);
        RequestConfig.Builder request = builder.setUrl(StringDecoder.decode(""));
        request.method = StringDecoder.decode("");
        request.body = RequestBody.createFromString(MediaType.parseOrNull(StringDecoder.decode("")), b());
        request.tag = StringDecoder.decode("");
        HttpConfig client = NetClient.httpClient;
        RequestConfig config = new RequestConfig(builder);
        HttpResponse response = new RealCall(client, config).execute();
        // Any code other than 200 throws, including other 2xx codes.
        if (response.code != 200) {
            String firstValue = response.header(StringDecoder.decode(""));
            String secondValue = response.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + firstValue + StringDecoder.decode("") + secondValue);
        }
        String responseString = response.body.string();
        JSONObject object = new JSONObject(responseString);
        String data = object.getString(StringDecoder.decode(""));
        // The decoded bytes must follow encryptGcm's layout: a 12-byte IV followed by the
        // ciphertext and its tag.
        byte[] decode = Base64.decode(data, Base64.NO_WRAP);
        // Throws if sessionKey is null or does not match, or if the data fails the tag check.
        String plain = Crypto.decryptGcm(decode, sessionKey, StringDecoder.decode(""));
        return plain;
    }

    @Java2C.Method2C
    public static native synchronized String a();

    @Java2C.Method2C
    private static native String b() throws Exception;
}
