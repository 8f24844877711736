/*
 * Parses a raw result map once, in the constructor. Fields it cannot fill stay null, and only the
 * result_code and auth_code keys are picked out of the result text.
 */
package com.telravik.tool.auth.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay auth: its status, and from its result text ("key=value" pairs joined by
 * "&") the result code and the auth code.
 */
public class AuthResult {
    public String resultStatus;
    public String result;
    public String memo;
    public String resultCode;
    public String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // Only the first '=' splits, so auth_code=a=b gives the value a=b.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                // Strips leading quotes and braces and trailing quotes and braces, so {"abc"}
                // becomes abc.
                value = value.replaceAll("^[\"{]+|[\"}]+$", "");
            }
            String key = pair.substring(0, eq);
            if (key.equals("result_code")) {
                // A repeated key keeps its last value, since each match overwrites the field.
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
