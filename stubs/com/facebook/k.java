// Stand-in for the Facebook SDK's CallbackManager (and its Factory, a_2): it hands the login
// screen's activity result to the login callback registered on it.
package com.facebook;

import android.content.Intent;

public interface k {
    /** onActivityResult: true when the result belonged to a Facebook request. */
    boolean a(int request_code, int result_code, Intent data);

    final class a_2 {
        public static k a() {
            return new com.facebook.login.o.Manager();
        }
    }
}
