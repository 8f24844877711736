package com.cyridor.yun.encode;

import unnamed.StringDecoder;

/**
 * 网页端参数加密
 */
public class EncodeUtils {

    // 网页端参数密钥
    public static final String WEB_KEY = StringDecoder.decode("");

    public static String encryptAesWeb(String plain) throws Exception {
        return AESUtils.encrypt(plain, WEB_KEY);
    }
}
