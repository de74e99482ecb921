/*
 * Disables the send control before submitting a chat message, blocking repeat taps until the
 * submit callback enables it again.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$82 implements View.OnClickListener {

    TeamViewActivity$82(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    public void onClick(View view) {
        view.setClickable(false);
        activity.submitMessage();
    }

    final TeamViewActivity activity;
}
