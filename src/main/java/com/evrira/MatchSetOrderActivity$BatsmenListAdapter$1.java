/*
 * Click handler for the adapter's first batting slot; it shows a fixed "Batting Position: 1"
 * tooltip above the tapped view through the adapter's activity reference.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class MatchSetOrderActivity$BatsmenListAdapter$1
    implements View.OnClickListener {

    final MatchSetOrderActivity.BatsmenListAdapter parent;

    public void onClick(View view) {
        parent.activity.showTooltip(view, "Batting Position: 1", TooltipManager.Gravity.TOP);
    }

    MatchSetOrderActivity$BatsmenListAdapter$1(MatchSetOrderActivity.BatsmenListAdapter batsmenlistadapter) {
        parent = batsmenlistadapter;
    }
}
