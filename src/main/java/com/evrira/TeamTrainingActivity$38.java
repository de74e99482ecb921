/*
 * Submit handler for the fitness share. It copies the seek bar's current progress into the
 * activity's selected_fitness_percent and confirms the value with a short toast.
 */
package com.evrira;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

class TeamTrainingActivity$38 implements View.OnClickListener {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ SeekBar fitness_percentage_seek_bar;

    TeamTrainingActivity$38(TeamTrainingActivity activity, SeekBar seekBar) {
        this.activity = activity;
        this.fitness_percentage_seek_bar = seekBar;
    }

    public void onClick(View v) {
        // This field holds the percent that the training submit handler later sends with
        // trainForMatch.
        this.activity.selected_fitness_percent = this.fitness_percentage_seek_bar.getProgress();
        Toast.makeText(this.activity.getApplicationContext(), "Fitness Training Percentage set at " + this.activity.selected_fitness_percent + "%", Toast.LENGTH_SHORT).show();
    }
}
