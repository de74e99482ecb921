/*
 * Click listener that opens the current facebook_post's fb_url with a VIEW intent. It reads the
 * post when clicked, so it follows whichever post was loaded last.
 */
package com.evrira;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

    class UserDashboardActivity$115 implements View.OnClickListener {

        final UserDashboardActivity activity;

        public void onClick(View view) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.facebook_post.fb_url)));
        }

        UserDashboardActivity$115(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
