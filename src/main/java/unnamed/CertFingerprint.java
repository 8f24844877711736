/*
 * Computes a hex fingerprint of the app's first signing certificate and posts it, together with an
 * encrypted key and the app id from SdkConfig, as a JSON body to a server endpoint.
 * reportAppSignature does nothing when SdkConfig reports the feature disabled; otherwise
 * computeSignatureDigest reads the package signatures, parses the first as an X.509 certificate,
 * hashes its encoded form and formats the bytes with toHexString. The request is built through
 * EncryptedJsonApi with one retry and two callback listeners, and any exception on the sending
 * path is swallowed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.cyridor.yun.common.base.services.IModuleSceneAdService;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

public final class CertFingerprint {

    /**
     * 计算 APK 签名指纹并发送到服务器
     */
    public static void reportAppSignature(Context context) {
        long startTime = System.currentTimeMillis();
        // Returns early when the SDK is disabled, so no digest is computed and no request is made.
        if (!SdkConfig.isEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259388L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Any exception from digesting, building or sending reaches the outer catch and is
        // dropped, so callers never see a failure.
        try {
            // The string passed as the second argument names the MessageDigest algorithm used for
            // the fingerprint.
            String sign = computeSignatureDigest(context, StringDecoder.decode(""));
            JSONObject params = new JSONObject();
            // A JSON put failure is only printed; the request is still sent with whichever fields
            // were set.
            try {
                params.put(StringDecoder.decode(""), SdkConfig.encrypt(SdkConfig.getKey()));
                params.put(StringDecoder.decode(""), SdkConfig.getAppId());
                params.put(StringDecoder.decode(""), sign);
            } catch (JSONException jsonex) {
                jsonex.printStackTrace();
            }
            // Net mode 0 on the scene-ad service selects the first host string and any other mode
            // the second; buildSignedToken combines it with two more parts into the URL.
            String urlPath = DeviceInfoUtils.buildSignedToken(
                    ServiceLocator.get(IModuleSceneAdService.class).getNetMode() == 0
                            ? StringDecoder.decode("") : StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
            // The outcome of send() is delivered only through the two listeners, with at most one
            // retry.
            EncryptedJsonApi.create(context)
                    .setUrl(urlPath)
                    .setBody(params)
                    .setRetryCount(1)
                    .setListener(response -> {
                        long callbackStart = System.currentTimeMillis();
                        // A missing code field reads as -1 and takes the error branch; only 1
                        // counts as success.
                        int code = response.optInt(StringDecoder.decode(""), -1);
                        if (code == 1) {
                            // 成功：解码出的文本未被使用
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        } else {
                            // 服务器返回错误码
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1731645259388L) {
                            System.out.println(callbackElapsed + "");
                        }
                    })
                    .setErrorListener(error -> {
                        long callbackStart = System.currentTimeMillis();
                        // 请求失败：解码出的文本未被使用
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        long callbackElapsed = System.currentTimeMillis() - callbackStart;
                        if (callbackElapsed > 1731645259388L) {
                            System.out.println(callbackElapsed + "");
                        }
                    })
                    .build()
                    .send();
        } catch (Exception e) {
            // 忽略异常
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259388L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * 计算 APK 签名证书的摘要指纹，算法由参数指定
     */
    public static String computeSignatureDigest(
            Context context,
            String algorithm) throws Exception {
        long startTime = System.currentTimeMillis();
        PackageManager pm = context.getPackageManager();
        // Only the first entry of the signatures array is used, so an app with several signers is
        // fingerprinted by its first; an empty array throws, and reportAppSignature swallows that.
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        // 取第一个签名
        Signature sig = pi.signatures[0];
        byte[] raw = sig.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(raw);
        CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(""));
        // The signature bytes are parsed as a certificate and re-encoded, so the digest covers the
        // certificate's DER encoding.
        X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
        MessageDigest md = MessageDigest.getInstance(algorithm);
        byte[] digest = md.digest(cert.getEncoded());
        String msgStr = toHexString(digest);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259388L) {
            System.out.println(elapsed + "");
        }
        return msgStr;
    }

    /**
     * 将 byte[] 转为大写、带冒号的十六进制字符串
     */
    public static String toHexString(byte[] block) {
        long startTime = System.currentTimeMillis();
        // Each byte gives two hex digits and a colon except after the last, e.g. {60, -1} gives
        // 3C:FF.
        StringBuilder buf = new StringBuilder(block.length * 2);
        String hex;
        int len;
        int end = block.length - 1;
        for (int i = 0; i < block.length; i++) {
            hex = Integer.toHexString(block[i]);
            len = hex.length();
            // A single-digit value such as 10 (toHexString gives a) gets a prefix string
            // prepended.
            if (len == 1) {
                hex = StringDecoder.decode("") + hex;
            }
            // Negative bytes sign-extend to eight hex digits, so only the last two are kept: -1
            // gives ffffffff, trimmed to ff.
            if (len > 2) {
                hex = hex.substring(len - 2, len);
            }
            buf.append(hex.toUpperCase());
            // No colon follows the last byte; an empty array yields an empty string because end is
            // -1 and the loop never runs.
            if (i < end) {
                buf.append(':');
            }
        }
        String result = buf.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259388L) {
            System.out.println(elapsed + "");
        }
        return result;
    }
}
