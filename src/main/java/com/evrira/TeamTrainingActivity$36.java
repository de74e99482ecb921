/*
 * Seek bar listener for the fitness share. Each move shows the value as a boost label and relabels
 * the submit button. It does not write the stored percent; the submit handler reads the bar's
 * progress for that.
 */
package com.evrira;

import android.widget.SeekBar;
import android.widget.TextView;

class TeamTrainingActivity$36 implements SeekBar.OnSeekBarChangeListener {
    final /* synthetic */ TeamTrainingActivity activity;
    final /* synthetic */ TextView fitness_percentage_seek_bar_output;

    TeamTrainingActivity$36(TeamTrainingActivity activity, TextView textView) {
        this.activity = activity;
        this.fitness_percentage_seek_bar_output = textView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, progress 10 is shown as "10% boost".
        this.fitness_percentage_seek_bar_output.setText(progress + "% boost");
        ((TextView) this.activity.currently_training_tab.findViewById(R.id.fitness_percentage_submit)).setText("Save fitness %");
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
