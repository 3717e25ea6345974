/*
 * Lists the sign-in methods; each constant holds a fixed lowercase string key that getMethod
 * returns.
 */
package com.dalbenex.eyecareplus.auth;

public enum AuthMethod {
    GOOGLE("google"), FACEBOOK("facebook"), VK("vk"),LINE("line"),EMAIL_PASSWORD("email_password");

    private final String method;

    AuthMethod(String method) {
        this.method = method;
    }

    public final String getMethod() {
        return method;
    }
}
