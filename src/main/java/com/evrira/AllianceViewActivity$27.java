/*
 * Click listener for one member's type badge. A tap shows a tooltip anchored above the tapped
 * view. The Elite text is chosen when user_type matches "Elite" ignoring case, and the Rising text
 * for every other value.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.AllianceUser;

import it.sephiroth.android.library.tooltip.TooltipManager;

class AllianceViewActivity$27 implements View.OnClickListener {
    final AllianceViewActivity activity;
    final AllianceUser member;

    AllianceViewActivity$27(AllianceViewActivity activity, AllianceUser allianceUser) {
        this.activity = activity;
        this.member = allianceUser;
    }

    public void onClick(View view) {
        // "elite" or "ELITE" also selects the first text.
        if (this.member.user_type.equalsIgnoreCase("Elite")) {
            this.activity.showTooltip(view, "An Alliance member is Elite type if he has joined Evrira more than 8 months ago.", TooltipManager.Gravity.TOP);
        } else {
            this.activity.showTooltip(view, "An Alliance member is Rising type if he has joined Evrira max 8 months ago.", TooltipManager.Gravity.TOP);
        }
    }
}
