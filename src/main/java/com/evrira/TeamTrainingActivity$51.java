package com.evrira;

import android.view.View;
import android.widget.Toast;

/**
 * Shows why fielding training can't be chosen, as a long toast.
 */
class TeamTrainingActivity$51 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;

    TeamTrainingActivity$51(TeamTrainingActivity this$0) {
        this.this$0 = this$0;
    }

    public void onClick(View v) {
        Toast.makeText(this.this$0.getApplicationContext(), this.this$0.fielding_training_type.not_allowed_string, Toast.LENGTH_LONG).show();
    }
}
