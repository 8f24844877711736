/*
 * AES in ECB mode with PKCS5 padding, taking text and producing Base64. The public pair uses the
 * device-parameter key; the package-private pair takes any key.
 */
package com.cyridor.yun.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

/**
 * 设备参数的 AES 加解密（Base64 文本）
 */
public class AESUtils {

    // 设备参数密钥
    public static final String KEY = StringDecoder.decode("");

    public static String encrypt(String plain) throws Exception {
        return encrypt(plain, KEY);
    }

    public static String decrypt(String encrypted) throws Exception {
        return decrypt(encrypted, KEY);
    }

    static String decrypt(String encrypted, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is its UTF-8 bytes, so it must be 16, 24 or 32 bytes long, or init throws.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // A wrong key or damaged text makes doFinal throw instead of returning text.
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // No IV is used, so equal text and key always give equal output. For example, 5 bytes pad
        // to one 16-byte block, which is 24 Base64 characters. Exactly 16 bytes gain a full
        // padding block: 32 bytes, or 44 characters.
        return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
