// Stand-in for Google Play services' AppInviteInvitation and its IntentBuilder (a_2): the built
// intent asks for the invite screen, which no app here answers.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class d {
    public static final class a_2 {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public a_2(CharSequence title) {
            intent.putExtra("com.google.android.gms.appinvite.TITLE", title);
        }

        /** setMessage */
        public a_2 a(CharSequence message) {
            intent.putExtra("com.google.android.gms.appinvite.MESSAGE", message);
            return this;
        }

        /** setDeepLink */
        public a_2 a(Uri deep_link) {
            intent.putExtra("com.google.android.gms.appinvite.DEEP_LINK_URL", deep_link);
            return this;
        }

        /** setCallToActionText */
        public a_2 b(CharSequence text) {
            intent.putExtra("com.google.android.gms.appinvite.BUTTON_TEXT", text);
            return this;
        }

        /** build */
        public Intent a() {
            return intent;
        }
    }
}
