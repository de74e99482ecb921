// Stand-in for Google Play services' AppInviteInvitation and its IntentBuilder: the built
// intent asks for the invite screen, which no app here answers.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {
    public static final class IntentBuilder {
        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public IntentBuilder(CharSequence title) {
            intent.putExtra("com.google.android.gms.appinvite.TITLE", title);
        }

        public IntentBuilder setMessage(CharSequence message) {
            intent.putExtra("com.google.android.gms.appinvite.MESSAGE", message);
            return this;
        }

        public IntentBuilder setDeepLink(Uri deep_link) {
            intent.putExtra("com.google.android.gms.appinvite.DEEP_LINK_URL", deep_link);
            return this;
        }

        public IntentBuilder setCallToActionText(CharSequence text) {
            intent.putExtra("com.google.android.gms.appinvite.BUTTON_TEXT", text);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
