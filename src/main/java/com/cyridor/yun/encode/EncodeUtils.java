/*
 * Wraps AESUtils with the web and body keys, and signs JSON with SHA-256 of its text plus a key.
 * The keys are fixed when the class loads. The sign helpers never throw, the body helpers turn any
 * failure into null, and encryptAesWeb passes failures on.
 */
package com.cyridor.yun.encode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 网页端参数加密, 请求签名与请求体的 AES 加解密
 */
public class EncodeUtils {

    // 网页端参数密钥
    public static final String WEB_KEY = StringDecoder.decode("");
    // 请求签名密钥
    public static final String SIGN_KEY = StringDecoder.decode("");
    // 开放接口签名密钥
    public static final String OPEN_SIGN_KEY = StringDecoder.decode("");
    // 请求体密钥
    public static final String BODY_KEY = StringDecoder.decode("");

    public static String encryptAesWeb(String plain) throws Exception {
        return AESUtils.encrypt(plain, WEB_KEY);
    }

    /** The signature the server checks: SHA-256 (hex) of the JSON text and the sign key. */
    public static String generateSign(JSONObject json) {
        // The hash covers json.toString() exactly, so the body sent must be that same text.
        // Changing or reordering a key after signing produces a different sign.
        return sha256Hex(json.toString() + SIGN_KEY);
    }

    /**
     * Same scheme as generateSign, using the open-interface key.
     */
    public static String generateOpenSign(JSONObject json) {
        return sha256Hex(json.toString() + OPEN_SIGN_KEY);
    }

    /** The request body encrypted with the body key; null when it can't be. */
    public static String encryptAesBody(String plain) {
        try {
            return AESUtils.encrypt(plain, BODY_KEY);
        } catch (Exception e) {
            return null;
        }
    }

    /** The response body decrypted with the body key; null when it isn't encrypted with it. */
    public static String decryptAesBody(String encrypted) {
        try {
            return AESUtils.decrypt(encrypted, BODY_KEY);
        } catch (Exception e) {
            return null;
        }
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // %02x gives two characters per byte; for example, 10 gives "0a" and -1 gives
                // "ff". So 32 digest bytes give 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
