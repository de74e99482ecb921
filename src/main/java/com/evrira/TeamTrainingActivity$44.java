package com.evrira;

import android.view.View;

/**
 * Closes the player popup without rendering the selection.
 */
class TeamTrainingActivity$44 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$44(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.dismissSelectPlayersPopup();
    }
}
