package com.cyvonor.pelmenex.mode.result;

/**
 * 登录结果 / a login, switch or bind answer: the account, its session token and the login type
 * (provider: 2 facebook, 3 pelmenex, 4 guest, 5 google).
 */
public class LoginResult extends Result {

    private String openId;
    private String token;
    /**
     * Filled from the answer's "provider" key; stays 0 when the answer has none.
     */
    private int provider;

    public int getProvider() {
        return provider;
    }
}
