/*
 * Puts the session token (with its suffix stripped by ConfigManager) and the user key into a
 * nested JSON object next to the given code. It encrypts that JSON with Crypto.encryptGcm under
 * the static secretKey and returns the result as Base64. encrypt reads secretKey, so that key has
 * to be assigned before the first call; the native a methods are not used here.
 */
package com.zx.net;

import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.SecretKey;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class CryptoKeysB {

    public static SecretKey secretKey;
    public static byte[] iv;

    @Java2C.Method2C
    public static synchronized native String a();

    @Java2C.Method2C
    public static native void a(String data);

    public static final SecureRandom random = new SecureRandom();


    public static String encrypt(String code) throws Exception {
        JSONObject info = new JSONObject();
        JSONObject t = new JSONObject();
        String sessionToken = ConfigManager.stripSuffix(ConfigManager.sessionToken);
        t.put(StringDecoder.decode(""), sessionToken);
        String userKey = ConfigManager.userKey;
        t.put(StringDecoder.decode(""), userKey);
        info.put(StringDecoder.decode(""), t);
        info.put(StringDecoder.decode(""), code);
        byte[] bytes = Crypto.encryptGcm(info.toString(), secretKey, StringDecoder.decode(""));
        // NO_WRAP produces Base64 without line breaks, so the returned string is a single line.
        return new String(Base64.encode(bytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

}
