/*
 * Spinner listener that loads a week's match data through fetchWeekMatchesData when the user picks
 * a week. It uses the id of the week_list entry at the chosen position, so the spinner items must
 * be in week_list order.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class TeamTrainingActivity$11 implements AdapterView.OnItemSelectedListener {
    final TeamTrainingActivity activity;
    TeamTrainingActivity$11 (final TeamTrainingActivity activity) {
        this.activity = activity;
        this.is_first_time = true;
    }

    boolean is_first_time;
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
        activity.fetchWeekMatchesData(activity.week_list.get(position).id);
    }

    public void onNothingSelected (AdapterView<?> spinner) {
        // Do nothing
    }
}
