/*
 * Click listener that opens team_profile_image_link with a VIEW intent and lets the system choose
 * an app for the parsed URI. The link is read at click time, not when the listener is built.
 */
package com.evrira;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TeamViewActivity$18 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$18(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.team_profile_image_link)));
    }
}
