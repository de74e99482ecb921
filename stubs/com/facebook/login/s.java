// Stand-in for the Facebook SDK's LoginResult, in its short-named rendering.
package com.facebook.login;

import com.facebook.AccessToken;

public class s {
    private final AccessToken access_token;

    public s(AccessToken access_token) {
        this.access_token = access_token;
    }

    /** getAccessToken */
    public AccessToken a() {
        return access_token;
    }
}
