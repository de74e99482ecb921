// Stand-in for the Facebook SDK's ShareDialog. No Facebook app is here to share through, so the
// dialog can never show.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public ShareDialog(Activity activity) {
    }

    public static boolean canShow(Class<?> content_type) {
        return false;
    }

    /** shows nothing */
    public void show(ShareLinkContent content) {
    }
}
