/*
 * Listens for selections on the statistics spinner and, from the second selection event on, asks
 * the activity to load statistics for the chosen option.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.evrira.models.PlayerStatisticsOption;

class PlayerViewActivity$30 implements AdapterView.OnItemSelectedListener {
    final PlayerViewActivity activity;
    final Spinner stats_spinner;
    /**
     * Counts the selection events received so far and starts at zero.
     */
    int count;
    
    PlayerViewActivity$30(final PlayerViewActivity activity, final Spinner stats_spinner) {
        this.activity = activity;
        this.stats_spinner = stats_spinner;
        this.count = 0;
    }
    
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The first selection is the spinner's initial one and does not trigger a reload
        if (this.count >= 1) {
            this.activity.getPlayerStatistics((PlayerStatisticsOption)this.stats_spinner.getSelectedItem());
        }
        // Incremented after the check, so the event seen at count 0 is skipped and every later one
        // reloads; the second event, for example, sees count 1.
        ++this.count;
    }
    
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
