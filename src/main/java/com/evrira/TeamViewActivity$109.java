/*
 * Click listener that starts CreditsActivity; the team view is not finished, so it stays on the
 * back stack.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class TeamViewActivity$109 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$109(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, CreditsActivity.class));
    }
}
