package com.evrira;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Live label for the fitness seek bar. Nothing is stored here; the value is saved by the submit
 * button.
 */
class TeamTrainingActivity$36 implements SeekBar.OnSeekBarChangeListener {
    final /* synthetic */ TeamTrainingActivity this$0;
    final /* synthetic */ TextView val$fitness_percentage_seek_bar_output;

    TeamTrainingActivity$36(TeamTrainingActivity this$0, TextView textView) {
        this.this$0 = this$0;
        this.val$fitness_percentage_seek_bar_output = textView;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress value is shown as is, for example 25 gives "25% boost". The fromUser flag
        // is ignored, so changes made in code also relabel.
        this.val$fitness_percentage_seek_bar_output.setText(progress + "% boost");
        ((TextView) this.this$0.currently_training_tab.findViewById(R.id.fitness_percentage_submit)).setText("Save fitness %");
    }

    /**
     * Left empty: only progress changes matter.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
