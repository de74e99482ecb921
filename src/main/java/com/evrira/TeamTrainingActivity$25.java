/*
 * Click handler that copies the fitness seek bar's current progress into the activity's
 * selected_fitness_percent and confirms it with a toast. For example, progress 10 shows "Fitness
 * Training Percentage set at 10%".
 */
package com.evrira;

import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

class TeamTrainingActivity$25 implements View.OnClickListener {
    final TeamTrainingActivity activity;
    final SeekBar fitness_percentage_seek_bar;
    TeamTrainingActivity$25(TeamTrainingActivity activity, SeekBar fitness_percentage_seek_bar) {
        this.activity = activity;
        this.fitness_percentage_seek_bar = fitness_percentage_seek_bar;
    }

    @Override
    public void onClick(View v) {
        activity.selected_fitness_percent = fitness_percentage_seek_bar.getProgress();

        Toast.makeText(activity.getApplicationContext(), "Fitness Training Percentage set at " + activity.selected_fitness_percent + "%", Toast.LENGTH_SHORT).show();
    }
}
