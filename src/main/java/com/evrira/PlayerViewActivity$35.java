/*
 * Shows a tooltip above the tapped view explaining why the amount received for a sold player can
 * be lower than the highest bid.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class PlayerViewActivity$35 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$35(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        this.activity.showTooltip(view, "Amount received could be less than the highest bid due to the player being a scout with bid above 1.5 RSP or player receiving more than the Market Price for it", TooltipManager.Gravity.TOP);
    }
}
