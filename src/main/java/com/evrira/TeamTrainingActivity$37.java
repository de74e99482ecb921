/*
 * Click handler that shows an explanatory tooltip above the tapped view. The tooltip gives an
 * example split of the percentage between fitness and skill training.
 */
package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class TeamTrainingActivity$37 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$37(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.showTooltip(v, "Eg: you can set 10% to Fitness and 90% to Skill training (Batting, Bowling or Keeping) and ensure you players stay in shape during the season.", TooltipManager.Gravity.TOP);
    }
}
