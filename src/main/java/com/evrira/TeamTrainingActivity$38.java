package com.evrira;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Saves the fitness percentage picked on the seek bar.
 */
class TeamTrainingActivity$38 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity this$0;
    final /* synthetic */ SeekBar val$fitness_percentage_seek_bar;

    TeamTrainingActivity$38(TeamTrainingActivity this$0, SeekBar seekBar) {
        this.this$0 = this$0;
        this.val$fitness_percentage_seek_bar = seekBar;
    }

    public void onClick(View v) {
        // This is the value that submission later sends to trainForMatch.
        this.this$0.selected_fitness_percent = this.val$fitness_percentage_seek_bar.getProgress();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.this$0.getApplicationContext(), "Fitness Training Percentage set at " + this.this$0.selected_fitness_percent + "%", Toast.LENGTH_SHORT).show();
    }
}
