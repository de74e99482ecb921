package com.evrira;

import android.view.View;

/**
 * Closes the training type picker without changing anything.
 */
class TeamTrainingActivity$59 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$59(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        this.this$0.dismissSelectTrainingPopup();
    }
}
