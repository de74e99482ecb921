package com.evrira;

import android.view.View;
import android.widget.Toast;

import com.evrira.models.TrainingType;

/**
 * A row in the training type picker.
 */
class TeamTrainingActivity$57 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;
    final /* synthetic */ TrainingType val$training_type;
    final /* synthetic */ String val$weekly_match_type;

    TeamTrainingActivity$57(TeamTrainingActivity this$0, TrainingType trainingType, String str) {
        this.this$0 = this$0;
        this.val$training_type = trainingType;
        this.val$weekly_match_type = str;
    }

    public void onClick(View v) {
        // A disallowed type shows its reason as a long toast, and the popup stays open.
        if (this.val$training_type.is_allowed) {
            // In scheduler mode the type goes to the captured week. Otherwise it becomes the
            // current training.
            if (this.this$0.show_training_scheduler) {
                this.this$0.changeSchedulerTrainingType(this.val$training_type, this.val$weekly_match_type);
            } else {
                this.this$0.changeTrainingType(this.val$training_type);
            }
            // The popup closes only after a type was applied.
            this.this$0.dismissSelectTrainingPopup();
            return;
        }
        Toast.makeText(this.this$0.getApplicationContext(), this.val$training_type.not_allowed_string, Toast.LENGTH_LONG).show();
    }
}
