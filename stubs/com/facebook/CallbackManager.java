// Stand-in for the Facebook SDK's CallbackManager (and its Factory): it hands the login
// screen's activity result to the login callback registered on it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** true when the result belonged to a Facebook request. */
    boolean onActivityResult(int request_code, int result_code, Intent data);

    final class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginManager.Manager();
        }
    }
}
