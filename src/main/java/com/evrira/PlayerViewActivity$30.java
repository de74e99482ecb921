package com.evrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.evrira.models.PlayerStatisticsOption;

/**
 * Reloads statistics when the user picks an option. count belongs to this listener, so a newly
 * attached listener again skips its first callback.
 */
class PlayerViewActivity$30 implements AdapterView.OnItemSelectedListener {
    final PlayerViewActivity this$0;
    final Spinner val$stats_spinner;
    int count;
    
    PlayerViewActivity$30(final PlayerViewActivity this$0, final Spinner val$stats_spinner) {
        this.this$0 = this$0;
        this.val$stats_spinner = val$stats_spinner;
        this.count = 0;
    }
    
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The first selection is the spinner's initial one and does not trigger a reload
        if (this.count >= 1) {
            // The selected item must be a PlayerStatisticsOption, or the cast throws.
            this.this$0.getPlayerStatistics((PlayerStatisticsOption)this.val$stats_spinner.getSelectedItem());
        }
        ++this.count;
    }
    
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
