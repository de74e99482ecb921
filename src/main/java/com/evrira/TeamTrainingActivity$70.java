/*
 * Selection listener for the time machine player spinner that ignores the first selection event
 * and, on later ones, requests popup data for the selected player.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class TeamTrainingActivity$70 implements AdapterView.OnItemSelectedListener
{
    final TeamTrainingActivity activity;
    /**
     * One-element array so the flag can be changed from inside the listener and shared with
     * whoever created it.
     */
    final boolean isFirstTime[];

    TeamTrainingActivity$70(TeamTrainingActivity teamtrainingactivity, boolean aflag[])
    {
        activity = teamtrainingactivity;
        isFirstTime = aflag;
    }

    public void onItemSelected(AdapterView adapterview, View view, int position, long l)
    {
        // For example, when the spinner first fills, the event only clears the flag, and the
        // user's first real pick fetches data.
        if(!isFirstTime[0])
        {
            // The dialog is closed by the nested callback on failure.
            activity.showLoadingDialog("Loading...");
            // The spinner's item order must match players_for_time_machine, because the position
            // indexes that list directly.
            activity.application.getApiService().getTimeMachinePopupData(activity.players_for_time_machine.get(position).id, new TeamTrainingActivity$70$1(this, position));
        } else
        {
            isFirstTime[0] = false;
        }
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
