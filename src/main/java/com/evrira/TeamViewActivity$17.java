/*
 * Click listener that shows the fixed text Hall of Fame Players as a tooltip above the clicked
 * view, through the activity's showTooltip.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class TeamViewActivity$17 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$17(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTooltip(v, "Hall of Fame Players", TooltipManager.Gravity.TOP);
    }
}
