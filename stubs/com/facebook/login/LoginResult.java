// Stand-in for the Facebook SDK's LoginResult, in its long-named rendering.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult extends s {
    public LoginResult(AccessToken access_token) {
        super(access_token);
    }
}
