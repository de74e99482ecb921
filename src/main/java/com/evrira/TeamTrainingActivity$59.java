/*
 * Click handler that closes the training picker popup through dismissSelectTrainingPopup, without
 * applying any training type.
 */
package com.evrira;

import android.view.View;

class TeamTrainingActivity$59 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;

    TeamTrainingActivity$59(TeamTrainingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.dismissSelectTrainingPopup();
    }
}
