/*
 * On click, builds and shows a Play Match list dialog whose items depend on whether the activity
 * allows challenges. The dialog's item clicks are handled by the nested listener.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;

class TeamViewActivity$8 implements View.OnClickListener {

    TeamViewActivity$8(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    @Override
    public void onClick(View view) {
        CharSequence options_array[];
        // The fourth item exists only when challenges are allowed, which shifts the bilateral
        // option's index.
        if(activity.challenge_allowed) {
            options_array = new CharSequence[] {"Challenge Match", "Instant Match", "Friendly Match", "Challenge For Bilateral Series"};
        } else {
            options_array = new CharSequence[] {"Challenge Match", "Instant Match", "Challenge For Bilateral Series"};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Play Match");
        builder.setItems(options_array, new TeamViewActivity$8$1(this));
        builder.show();
    }

    final TeamViewActivity activity;
}
