/*
 * Dialog button listener that ignores which button was pressed and opens the musketeer page for
 * the bilateral series section.
 */
package com.evrira;

import android.content.DialogInterface;

class TeamViewActivity$9 implements DialogInterface.OnClickListener {

    TeamViewActivity$9(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.gotoMusketeerPage("bilateral_series");
    }

    final TeamViewActivity activity;
}
