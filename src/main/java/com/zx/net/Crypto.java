/*
 * Static helpers for symmetric encryption, hashing and HMAC-based key derivation. The AES helpers
 * take the cipher transformation and IV from the caller. The GCM pair generates its own 12-byte IV
 * with the shared RNG and prepends it, so decryptGcm expects exactly the layout encryptGcm
 * produces, along with the same associated data. The two hmacKey methods turn a string key and
 * data into a SecretKey, the truncated one keeping 16 bytes, and both log and return null on any
 * failure.
 */
package com.zx.net;

import android.text.TextUtils;

import com.zx.module.annotation.Java2C;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.StringDecoder;

public class Crypto {
    public static final SecureRandom RNG = new SecureRandom();

    /**
     * Creates a fresh Cipher on each call, so no state carries between calls; the key and IV must
     * match those used to encrypt, and a mismatch usually surfaces as BadPaddingException.
     */
    public static byte[] decryptAes(String alg, SecretKey key, IvParameterSpec iv, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher c = Cipher.getInstance(alg);
        c.init(Cipher.DECRYPT_MODE, key, iv);
        return c.doFinal(data);
    }

    public static byte[] encryptAes(String alg, SecretKey key, IvParameterSpec iv, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher c = Cipher.getInstance(alg);
        c.init(Cipher.ENCRYPT_MODE, key, iv);
        return c.doFinal(data);
    }

    /**
     * The digest bytes are rendered by toHex, so the result is a lowercase hex string.
     */
    public static String digest(String alg, byte[] data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(alg);
        md.update(data);
        return toHex(md.digest());
    }

    @Java2C.Method2C
    public static native String a(String input, boolean flag) throws NoSuchAlgorithmException;

    public static SecretKey hmacKey(byte[] data, String key) {
        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            SecretKeySpec sks = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode(""));
            mac.init(sks);
            // The raw MAC output becomes the key material directly, so the key length equals the
            // MAC length.
            byte[] raw = mac.doFinal(data);
            return new SecretKeySpec(raw, StringDecoder.decode(""));
        } catch (Exception e) {
            AppLogger.logThrowable(e);
            return null;
        }
    }

    /**
     * Returns the empty string for null or empty input and also when the algorithm is unknown, so
     * the result alone cannot tell those cases apart.
     */
    public static String digestString(String value, String algorithm) {
        String hash = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                hash = digest(algorithm, value.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                AppLogger.logThrowable(e);
            }
        }
        return hash;
    }

    // Output layout: 12-byte IV followed by the ciphertext with its tag.
    public static byte[] encryptGcm(String plain, SecretKey key, String aad) throws Exception {
        // A fresh random IV on each call, since GCM must not reuse an IV with the same key.
        byte[] iv = new byte[12];
        RNG.nextBytes(iv);
        Cipher c = Cipher.getInstance(StringDecoder.decode(""));
        // 128-bit authentication tag, which doFinal appends to the ciphertext.
        c.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        // The same aad string must be passed to decryptGcm, or the tag check fails there.
        c.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        byte[] ct = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        ByteBuffer bb = ByteBuffer.allocate(iv.length + ct.length);
        bb.put(iv);
        bb.put(ct);
        return bb.array();
    }

    public static String decryptGcm(byte[] combined, SecretKey key, String aad) throws Exception {
        Cipher c = Cipher.getInstance(StringDecoder.decode(""));
        // The IV is read from bytes 0 to 11 of combined; input shorter than 12 bytes fails here or
        // in doFinal.
        c.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, combined, 0, 12));
        c.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // Decrypts from offset 12 onward; doFinal verifies the tag and throws if the bytes or aad
        // were altered.
        byte[] pt = c.doFinal(combined, 12, combined.length - 12);
        return new String(pt, StandardCharsets.UTF_8);
    }

    public static SecretKey hmacKeyTruncated(byte[] data, String key) {
        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode("")));
            byte[] out = new byte[16];
            // Keeps the first 16 bytes of the MAC, so a 32-byte MAC yields a 128-bit key; a
            // shorter MAC makes arraycopy throw and the method returns null.
            System.arraycopy(mac.doFinal(data), 0, out, 0, 16);
            return new SecretKeySpec(out, StringDecoder.decode(""));
        } catch (Exception e) {
            AppLogger.logThrowable(e);
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Maps the signed byte to 0..255, so -1 becomes 255 and prints as ff.
            int v = b < 0 ? (b + 256) : b;
            // Integer.toHexString gives a single digit for values below 16, so a prefix is
            // appended before those.
            if (v < 16) sb.append(StringDecoder.decode(""));
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }
}
