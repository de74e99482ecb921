// Stand-in for the Facebook SDK's AccessToken. The stand-in login (com.facebook.login.LoginManager) makes
// the current token: a plain test identity holding the permissions that were asked for.
package com.facebook;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    public static final String TEST_TOKEN = "test-facebook-access-token";
    private static AccessToken current;

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Set<String> permissions) {
        this.token = token;
        this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
    }

    /** null until a login succeeded. */
    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrent(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    /** the stand-in login declines none. */
    public Set<String> getDeclinedPermissions() {
        return Collections.emptySet();
    }

    public boolean isExpired() {
        return false;
    }
}
