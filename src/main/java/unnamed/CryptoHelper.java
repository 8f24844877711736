/*
 * Encrypts report values and signs them through one stateless StringCipher that getCipher always
 * returns. The encrypt method never throws: null input, or any cipher failure, gives an empty
 * string. The sign method joins its four parts and hands them to DigestUtil.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报参数加密：AES 加密后 Base64，签名为各部分拼接后的摘要
 */
public class CryptoHelper {

    private static final StringCipher CIPHER = new StringCipher();

    public static StringCipher getCipher() {
        return CIPHER;
    }

    public static class StringCipher {

        /**
         * AES/ECB/PKCS5Padding，密钥为 key 的 UTF-8 字节；加密失败（如密钥为空）时为空串
         */
        public String encrypt(String value, String key) {
            if (value == null || key == null) {
                return "";
            }
            try {
                // AES takes only 16, 24 or 32 key bytes; a key of any other UTF-8 length makes
                // init throw, which ends in the empty-string return.
                SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, spec);
                byte[] out = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
                // NO_WRAP keeps the Base64 text on one line, with no newlines.
                return Base64.encodeToString(out, Base64.NO_WRAP);
            } catch (Exception e) {
                return "";
            }
        }

        public String sign(String value, String first, String second, String third) {
            // This is plain string concatenation, so a null part becomes the text "null":
            // sign("a", "b", "c", "d") digests "abcd".
            return DigestUtil.digest(value + first + second + third);
        }
    }
}
