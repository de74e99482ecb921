// Stand-in for the Facebook SDK's LoginResult.
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Holds only the token, unlike the SDK's, which also carries granted and declined permissions.
 */
public class LoginResult {
    private final AccessToken access_token;

    public LoginResult(AccessToken access_token) {
        this.access_token = access_token;
    }

    public AccessToken getAccessToken() {
        return access_token;
    }
}
