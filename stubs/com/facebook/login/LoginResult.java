/*
 * Stand-in for the Facebook SDK's LoginResult; the stand-in sign-in never reports one.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private AccessToken accessToken;

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
