/*
 * Holds a login reply's code and token as public fields, set directly or through the two-argument
 * constructor. The no-argument constructor leaves code at 0 and token null.
 */
package com.calvevan.major.business.net.bean.account;

/** The account server's answer to a login: its code (0 for success) and the session token. */
public class LoginResultBean {
    public int code;
    public String token;

    public LoginResultBean() {
    }

    public LoginResultBean(int code, String token) {
        this.code = code;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
