/*
 * Click listener that switches the activity's tabs_pager to page index 6 with a smooth scroll.
 */
package com.evrira;

import android.view.View;

class TeamViewActivity$10 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$10(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tabs_pager.setCurrentItem(6, true);
    }
}
