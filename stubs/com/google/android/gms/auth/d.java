// Stand-in for Google Play services' UserRecoverableAuthException (kept apart from a_2: the code
// catches the two in either order).
package com.google.android.gms.auth;

import android.content.Intent;

public class d extends Exception {
    private final Intent intent;

    public d(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    /** getIntent */
    public Intent a() {
        return intent;
    }
}
