/*
 * Click handler for one entry in the training picker popup. It applies the captured training type
 * either to a scheduler slot or as the current training.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.evrira.models.TrainingType;

class TeamTrainingActivity$57 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ TrainingType training_type;
    final /* synthetic */ String weekly_match_type;

    TeamTrainingActivity$57(TeamTrainingActivity activity, TrainingType trainingType, String str) {
        this.activity = activity;
        this.training_type = trainingType;
        this.weekly_match_type = str;
    }

    public void onClick(View v) {
        // A disallowed type makes no change; it shows its not_allowed_string and leaves the popup
        // open.
        if (this.training_type.is_allowed) {
            // When the scheduler is shown, the choice goes to the captured weekly match slot;
            // otherwise it replaces the current training type.
            if (this.activity.show_training_scheduler) {
                this.activity.changeSchedulerTrainingType(this.training_type, this.weekly_match_type);
            } else {
                this.activity.changeTrainingType(this.training_type);
            }
            // The popup is dismissed only on this allowed path, after the change is applied.
            this.activity.dismissSelectTrainingPopup();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), this.training_type.not_allowed_string, Toast.LENGTH_LONG).show();
    }
}
