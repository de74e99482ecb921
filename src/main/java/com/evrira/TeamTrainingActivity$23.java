/*
 * Seek bar listener for the scheduler's fitness percentage. Each progress change shows the value
 * as a boost label and sets the submit button text to "Save fitness %", without storing the value.
 */
package com.evrira;

import android.widget.SeekBar;
import android.widget.TextView;

class TeamTrainingActivity$23 implements SeekBar.OnSeekBarChangeListener {
    final TeamTrainingActivity activity;
    final TextView fitness_percentage_seek_bar_output;

    TeamTrainingActivity$23(TeamTrainingActivity activity, TextView fitness_percentage_seek_bar_output) {
        this.activity = activity;
        this.fitness_percentage_seek_bar_output = fitness_percentage_seek_bar_output;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 10 shows "10% boost"; selected_fitness_percent is not changed
        // here.
        fitness_percentage_seek_bar_output.setText(progress + "% boost");

        ((TextView)activity.training_scheduler_tab.findViewById(R.id.fitness_percentage_submit)).setText("Save fitness %");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
