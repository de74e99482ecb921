/*
 * Expands the club history list on click. Each entry past the first three is inflated from the row
 * layout, filled with its two data fields, styled and appended to the list. The clicked control is
 * then hidden, so the expansion happens only once.
 */
package com.evrira;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrira.models.ClubHistory;

import java.util.List;

class TeamViewActivity$77 implements View.OnClickListener {

    TeamViewActivity$77(TeamViewActivity myactivity, List myclubHistoryList, LinearLayout myteamClubHistoryList) {
        activity = myactivity;
        clubHistoryList = myclubHistoryList;
        teamClubHistoryList = myteamClubHistoryList;
    }

    public void onClick(View view) {
        // The first three entries are already shown; render the rest
        for (int i = 3; i < clubHistoryList.size(); i++) {
            // The list is raw, so each element is cast, and any element that is not a ClubHistory
            // throws ClassCastException.
            ClubHistory clubHistory = (ClubHistory) clubHistoryList.get(i);
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflating against the parent with attachToRoot false applies its layout params
            // without adding the row; addView adds it after styling.
            View clubHistoryRowLayout = inflater.inflate(R.layout.team_club_history_row, teamClubHistoryList, false);

            ((TextView) clubHistoryRowLayout.findViewById(R.id.first_data)).setText(Html.fromHtml(clubHistory.first_data));
            ((TextView) clubHistoryRowLayout.findViewById(R.id.second_data)).setText(clubHistory.second_data);

            // Passing the absolute index keeps the alternating row style continuous with the first
            // three rows.
            activity.setZebraStyle(i, clubHistoryRowLayout);
            teamClubHistoryList.addView(clubHistoryRowLayout);
        }
        view.setVisibility(View.GONE);

    }

    final TeamViewActivity activity;
    private final List clubHistoryList;
    private final LinearLayout teamClubHistoryList;
}
