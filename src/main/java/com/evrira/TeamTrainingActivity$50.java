package com.evrira;

import android.view.View;

/**
 * Help icon. The tapped view anchors the popup.
 */
class TeamTrainingActivity$50 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$50(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View view) {
        this.this$0.showSetLineupHelpPopup(view, "Stars as per sporting pitch and decent form");
    }
}
