/*
 * Click listener that shows the fixed text League Champions as a tooltip above the clicked view,
 * through the activity's showTooltip.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class TeamViewActivity$12 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$12(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTooltip(v, "League Champions", TooltipManager.Gravity.TOP);
    }
}
