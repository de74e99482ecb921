/*
 * Click listener that opens league talk. It starts LeagueViewActivity when qualification is not
 * pending and QualifierLeagueViewActivity when it is.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$29 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$29(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        // Both branches set the same show_league_talk extra to true; only the target screen
        // depends on the pending check.
        if (!this.activity.isUserLeagueQualificationPending()) {
            final Intent intent = new Intent(this.activity, LeagueViewActivity.class);
            intent.putExtra("show_league_talk", true);
            this.activity.startActivity(intent);
            return;
        }
        final Intent intent2 = new Intent(this.activity, QualifierLeagueViewActivity.class);
        intent2.putExtra("show_league_talk", true);
        this.activity.startActivity(intent2);
    }
}
