package com.evrira;

import android.view.View;

/**
 * Opens the batting type picker outside the scheduler, so the week type is empty.
 */
class TeamTrainingActivity$54 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$54(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.showSelectTrainingPopup("Batting Training Types", this.this$0.batting_training_types, "");
        // The first use hides the guide pointer (8 is View.GONE) and stops its animation.
        if (this.this$0.arrow_animation != null) {
            this.this$0.currently_training_tab.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
            this.this$0.arrow_animation.end();
        }
    }
}
