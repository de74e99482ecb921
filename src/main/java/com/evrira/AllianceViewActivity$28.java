/*
 * Click listener that always shows the same tooltip above the tapped view, whatever the view: this
 * team cannot be challenged right now.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class AllianceViewActivity$28 implements View.OnClickListener {
    final AllianceViewActivity activity;

    AllianceViewActivity$28(AllianceViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showTooltip(view, "You cannot challenge this Team right now!", TooltipManager.Gravity.TOP);
    }
}
