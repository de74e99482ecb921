// Stand-in for the Facebook SDK's ShareDialog. No Facebook app is here to share through, so the
// dialog can never show.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class k {
    public k(Activity activity) {
    }

    /** canShow */
    public static boolean a(Class<?> content_type) {
        return false;
    }

    /** show: shows nothing */
    public void b(ShareLinkContent content) {
    }
}
