package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.TooltipManager;

class TeamTrainingActivity$24 implements View.OnClickListener {
    final TeamTrainingActivity activity;

    TeamTrainingActivity$24(final TeamTrainingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the fitness-split example as a tooltip on the tapped view, placed with
        // TooltipManager.Gravity.TOP.
        activity.showTooltip(v, "Eg: you can set 10% to Fitness and 90% to Skill training (Batting, Bowling or Keeping) and ensure you players stay in shape during the season.", TooltipManager.Gravity.TOP);
    }
}
