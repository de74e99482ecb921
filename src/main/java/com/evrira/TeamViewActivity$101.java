/*
 * Click listener that shows msg as a tooltip below the clicked view.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class TeamViewActivity$101 implements View.OnClickListener {

    final TeamViewActivity activity;
    final String msg;

    TeamViewActivity$101(TeamViewActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        // An empty msg is skipped, so an empty tooltip never appears.
        if (this.msg.length() > 0)
            this.activity.showTooltip(v, this.msg, TooltipManager.Gravity.BOTTOM);
    }
}
