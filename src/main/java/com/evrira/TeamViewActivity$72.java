/*
 * Expands the away club records table when its show-more control is clicked: every record past the
 * first three is rendered through the activity, and its away wins, losses and ties are added into
 * counters the caller supplied. The totals are one-element int arrays, so changes made here are
 * visible to any other holder of the same arrays. After the loop, the three total views are shown
 * with the summed values and the clicked control is hidden.
 */
package com.evrira;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.evrira.models.TeamRecord;

class TeamViewActivity$72 implements View.OnClickListener {

    TeamViewActivity$72(TeamViewActivity myactivity, TableLayout myteamClubRecordsTable, int[] mytotalAwayWins, int[] mytotalAwayLosses, int[] mytotalAwayTies, View myroot) {
        activity = myactivity;
        teamClubRecordsTable = myteamClubRecordsTable;
        totalAwayWins = mytotalAwayWins;
        totalAwayLosses = mytotalAwayLosses;
        totalAwayTies = mytotalAwayTies;
        rootView = myroot;
    }


    @Override
    public void onClick(View view) {
        // The first three records are already shown; render the rest
        for (int count=3; count<activity.club_records_list.size(); count++) {
            TeamRecord teamRecord = activity.club_records_list.get(count);
            activity.displayAwayClubRecords(teamClubRecordsTable, teamRecord,  count);
            // Example: arrays holding 5 wins, plus records at index 3 and 4 with 2 and 1 away
            // wins, end at 8.
            totalAwayWins[0] += teamRecord.away_wins;
            totalAwayLosses[0] += teamRecord.away_loss;
            totalAwayTies[0] += teamRecord.away_ties;
        }
        rootView.findViewById(R.id.total_wins).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.total_losses).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.total_ties).setVisibility(View.VISIBLE);
        ((TextView)rootView.findViewById(R.id.total_wins)).setText(totalAwayWins[0]+"");
        ((TextView)rootView.findViewById(R.id.total_losses)).setText(totalAwayLosses[0]+"");
        ((TextView)rootView.findViewById(R.id.total_ties)).setText(totalAwayTies[0]+"");
        // Hiding the control stops a second click from rendering the same rows again and counting
        // them twice.
        view.setVisibility(View.GONE);

    }

    final TeamViewActivity activity;
    private final TableLayout teamClubRecordsTable;
    private final int[] totalAwayWins;
    private final int[] totalAwayLosses;
    private final int[] totalAwayTies;
    private final View rootView;
}
