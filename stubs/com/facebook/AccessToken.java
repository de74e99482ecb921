// Stand-in for the Facebook SDK's AccessToken. The stand-in login (com.facebook.login.o) makes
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

    /** getCurrentAccessToken: null until a login succeeded. */
    public static synchronized AccessToken a() {
        return current;
    }

    public static synchronized void setCurrent(AccessToken token) {
        current = token;
    }

    /** getToken */
    public String b() {
        return token;
    }

    /** getPermissions */
    public Set<String> d() {
        return permissions;
    }

    /** getDeclinedPermissions: the stand-in login declines none. */
    public Set<String> e() {
        return Collections.emptySet();
    }

    /** isExpired */
    public boolean j() {
        return false;
    }
}
