/*
 * Assembles request payloads and HTTP client setup for network calls. buildParams puts session and
 * user values next to two Base64 fields holding the JSON text of buildSignatureInfo and
 * buildBaseInfo, while buildFullInfo and buildDeviceInfo build further JSON from stored values,
 * config fields, manifest meta-data, locale and build data. The static initializer fills
 * configStrings, whose first entry loadCertificate reshapes with formatPadded and parses as an
 * X509Certificate. initHttpClient must run before httpClient is used. Most builders log JSON
 * failures and return whatever was filled in.
 */
package com.zx.net;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.zx.module.annotation.Java2C;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetClient {
    /**
     * Set once by the static initializer from h(); loadCertificate reads element 0, so the array
     * needs at least one entry.
     */
    public static final String[] configStrings;

    /**
     * Null until initHttpClient succeeds; a failed call leaves the previous value in place.
     */
    public static HttpConfig httpClient;

    static {
        // g() runs before h(), and its return value is discarded.
        g();
        configStrings = h();
    }

    /**
     * 格式化证书，自动移除每行末尾对齐填充
     *
     * @param cert 证书内容
     * @return 格式化后证书
     */
    public static String formatPadded(String cert) {
        // The result has three lines: a header of padding around six fixed pieces, the certificate
        // body, and a matching footer, each ended by a newline.
        StringBuffer formatted = new StringBuffer();

        appendPadding(formatted);
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        appendPadding(formatted);
        formatted.append("\n");

        StringBuilder classical = new StringBuilder();
        try {
            BufferedReader breader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(cert.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
            String line = null;
            while ((line = breader.readLine()) != null) {
                if (!line.trim().equals("")) { // 非空行
                    // Each non-blank line loses its last five characters, trailing spaces
                    // included, and the rest is joined with no separator, so "MIIBxYZ12345"
                    // contributes "MIIBxYZ"; a non-blank line shorter than five characters throws,
                    // and the catch below keeps only the lines already joined.
                    classical.append(line.substring(0, line.length() - 5)); // 处理证书字符
                }
            }
        } catch (Exception e) {
            AppLogger.logThrowable(e);
        }
        formatted.append(classical.toString());
        formatted.append("\n");
        appendPadding(formatted);
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        formatted.append(StringDecoder.decode(""));
        appendPadding(formatted);
        formatted.append("\n");

        return formatted.toString();
    }

    /**
     * 构建请求参数
     *
     * @param data 请求数据
     * @return 构建后参数
     */
    public static HashMap<String, String> buildParams(String data) {
        // A map is always returned: a null userKey becomes an empty string, and a failure in
        // either info builder only leaves out the Base64 entries not yet put.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), ConfigManager.stripSuffix(ConfigManager.sessionToken));
        params.put(StringDecoder.decode(""), ConfigManager.userKey == null ? "" : ConfigManager.userKey);
        try {
            JSONObject signatureInfo = buildSignatureInfo();
            // NO_WRAP keeps the value on one line; for example the JSON text "{}" encodes to
            // "e30=".
            String signature = new String(Base64.encode(signatureInfo.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
            AppLogger.logVerbose(StringDecoder.decode("") + signature);
            params.put(StringDecoder.decode(""), signature);

            JSONObject baseInfo = buildBaseInfo();
            String he = new String(Base64.encode(baseInfo.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
            AppLogger.logVerbose(StringDecoder.decode("") + he);
            params.put(StringDecoder.decode(""), he);
        } catch (Exception e) {
            // Reached when buildSignatureInfo throws JSONException or Base64 encoding fails, so
            // the signature and base entries may be missing.
            AppLogger.logWarn(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }
        params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), data);
        return params;
    }

    /**
     * Extends the object from buildBaseInfo, so base fields and the nested objects added here
     * share one JSON; a JSONException stops further fields, but the partly filled object is still
     * returned.
     */
    public static JSONObject buildFullInfo() {
        JSONObject fullInfo = buildBaseInfo();

        try {
            DbStore store = AppComponent.ComponentHolder.INSTANCE.store;

            JSONObject storedS2 = new JSONObject();
            storedS2.put(StringDecoder.decode(""), DeviceUtils.i() ? 1 : 0);
            storedS2.put(StringDecoder.decode(""), store.loadS2());
            storedS2.put(StringDecoder.decode(""), store.loadLevel());
            storedS2.put(StringDecoder.decode(""), store.loadCounter());
            fullInfo.put(StringDecoder.decode(""), storedS2);

            ConfigHolder configHolder = ((ConfigHolder.ConfigFields) null).holder;
            JSONObject packageSignatureInfo = new JSONObject();
            try {
                packageSignatureInfo.put(StringDecoder.decode(""), configHolder.first);
                packageSignatureInfo.put(StringDecoder.decode(""), configHolder.second);
                packageSignatureInfo.put(StringDecoder.decode(""), configHolder.third);
            } catch (Exception e) {
                AppLogger.logThrowable(e);
            }
            fullInfo.put(StringDecoder.decode(""), packageSignatureInfo);

            // Stays false, and is sent as 0, when the package lookup throws NameNotFoundException.
            boolean isPrivateChannel = false;
            try {
                isPrivateChannel = MetaDataReader.loadMetaData(ConfigManager.appContext).getBoolean(StringDecoder.decode(""));
            } catch (PackageManager.NameNotFoundException e) {
                AppLogger.logThrowable(e);
            }
            fullInfo.put(StringDecoder.decode(""), isPrivateChannel ? 1 : 0);

            fullInfo.put(StringDecoder.decode(""), MetaDataReader.collectMetaValues());

            return fullInfo;
        } catch (JSONException e) {
            AppLogger.logWarn(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }

        return fullInfo;
    }

    public static JSONObject buildBaseInfo() {
        JSONObject baseInfo = new JSONObject();
        try {
            baseInfo.put(StringDecoder.decode(""), ConfigManager.cacheName);
            baseInfo.put(StringDecoder.decode(""), ConfigManager.serverHost);
            // cacheValue is sent only when cacheKey equals the expected value; TextUtils.equals
            // returns false instead of throwing when cacheKey is null.
            if (TextUtils.equals(StringDecoder.decode(""), ConfigManager.cacheKey)) {
                baseInfo.put(StringDecoder.decode(""), ConfigManager.cacheValue);
            }
            baseInfo.put(StringDecoder.decode(""), ConfigManager.cacheTag);
            baseInfo.put(StringDecoder.decode(""), android.os.Build.CPU_ABI);
        } catch (JSONException e) {
            AppLogger.logWarn(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }

        return baseInfo;
    }

    /**
     * Needs configStrings[0] in the line layout formatPadded expects; malformed text makes
     * generateCertificate throw CertificateException to the caller.
     */
    public static X509Certificate loadCertificate() throws CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance(StringDecoder.decode(""));
        String certificate = formatPadded(configStrings[0]);
        X509Certificate caCert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(certificate.getBytes()));
        return caCert;
    }

    public static void initHttpClient() {
        try {
            // 构建 HTTP 配置
            HttpConfig.Builder builder = new HttpConfig.Builder();
            // 日志拦截器
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor(AppLogger.Holder.INSTANCE.logger, 5);
            builder.interceptors.add(loggingInterceptor);
            // 网络连接检测拦截器
            builder.interceptors.add(new Interceptor2() {
                @Override
                public HttpResponse intercept(Chain chain) throws IOException {
                    // Throwing an unchecked exception here stops the request before the chain
                    // proceeds to the connection whenever the device reports no network.
                    if (!DeviceUtils.isNetworkAvailable(ConfigManager.appContext, true)) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    RealInterceptorChain realChain = (RealInterceptorChain) chain;
                    return realChain.proceed(realChain.request, realChain.connection);
                }
            });
            // SSL 套接字工厂
            SSLSocketFactory sslSocketFactory = c();
            // Turning a null factory into an exception makes the catch below skip assigning
            // httpClient instead of building a client without one.
            if (sslSocketFactory == null) throw new NullPointerException(StringDecoder.decode(""));
            builder.sslSocketFactory = sslSocketFactory;

            httpClient = new HttpConfig(builder);
        } catch (Throwable e) {
            AppLogger.logThrowable(e);
            e.printStackTrace();
        }
    }

    public static JSONObject buildDeviceInfo() {
        // A JSONException returns the fields put so far.
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // App 包名
            deviceInfo.put(StringDecoder.decode(""), ConfigManager.packageName);
            // 国家
            String countryKey = StringDecoder.decode("");
            PackageManager packageManager = DeviceUtils.packageManager;
            deviceInfo.put(countryKey, Locale.getDefault().getCountry());
            // 语言
            deviceInfo.put(StringDecoder.decode(""), Locale.getDefault().getLanguage());
            // 型号
            deviceInfo.put(StringDecoder.decode(""), android.os.Build.MODEL);
            // 支持 ABI
            deviceInfo.put(StringDecoder.decode(""), DeviceUtils.getCpuAbis());
            deviceInfo.put(StringDecoder.decode(""), DeviceUtils.a(StringDecoder.decode("")));
        } catch (JSONException e) {
            AppLogger.logWarn(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }

        return deviceInfo;
    }

    /**
     * Appends the same fixed piece five times; formatPadded calls it on both sides of its header
     * and footer text.
     */
    public static void appendPadding(StringBuffer distBuffer) {
        for (int i = 0; i < 5; i++)
            distBuffer.append(StringDecoder.decode(""));
    }

    /**
     * Unlike the other builders it lets JSONException reach the caller, which buildParams catches.
     */
    public static JSONObject buildSignatureInfo() throws JSONException {
        JSONObject signInfo = new JSONObject();

        signInfo.put(StringDecoder.decode(""), ConfigManager.packageName);
        // This default is sent when the package info lookup throws or returns no signatures.
        String signatureString = StringDecoder.decode("");
        try {
            byte[] cert = null;
            Signature[] signatures = PackageInfoLoader.getPackageInfo(ConfigManager.packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                // Each signature overwrites signatureString, so when there are several, only the
                // last one's digest is sent.
                for (Signature signature : signatures) {
                    cert = signature.toByteArray();
                    byte[] digested = null;
                    MessageDigest messagedigest = null;
                    try {
                        messagedigest = MessageDigest.getInstance(StringDecoder.decode(""));
                    } catch (NoSuchAlgorithmException e) {
                        AppLogger.logThrowable(e);
                    }
                    String sign = StringDecoder.decode("");
                    if (messagedigest != null) {
                        digested = messagedigest.digest(cert);
                        StringBuilder hexString = new StringBuilder();
                        // then to Hex
                        for (byte aDigested : digested) {
                            // OR-ing 0x100 forces three hex digits and substring drops the leading
                            // one, giving two lowercase digits per byte: 0x0A becomes "10a" then
                            // "0a", and -1 becomes "1ff" then "ff".
                            hexString.append(Integer.toHexString(0xFF & aDigested | 0x100).substring(1, 3));
                        }
                        signatureString = hexString.toString();
                    } else {
                        // Without the digest algorithm, the fixed sign value replaces the hash.
                        signatureString = sign;
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logThrowable(e);
        }
        // App 签名信息
        signInfo.put(StringDecoder.decode(""), signatureString);
        // 设备 ID
        signInfo.put(StringDecoder.decode(""), ConfigManager.deviceId);

        return signInfo;
    }

    @Java2C.Method2C
    private static native String[] g();

    @Java2C.Method2C
    private static native String[] h();

    /**
     * initHttpClient uses its result as the client's socket factory and treats null as a failure.
     */
    @Java2C.Method2C
    private static native SSLSocketFactory c() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;

    @Java2C.Method2C
    public static native void a(HttpURLConnection connection) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;
}
