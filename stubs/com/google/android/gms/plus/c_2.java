// Stand-in for Google Play services' Plus: its API, login scope and Account (getAccountName).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class c_2 {
    public static final Api c = new Api("Plus.API");
    public static final Scope d = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Account g = new Account();

    public static final class Account {
        public String getAccountName(GoogleApiClient client) {
            return client.getAccountName();
        }
    }
}
