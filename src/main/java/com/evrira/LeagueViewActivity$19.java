/*
 * Listener for the season spinner on the top performers tab. The position argument indexes
 * seasons_id_list, while the category comes from league_top_performers_select. A season change
 * clears every render flag and rebuilds the tables before the chosen category's table is shown and
 * rendered for the new season.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

final class LeagueViewActivity$19
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id)
    {
        // The flags are reset before the tables are rebuilt, so the flag check in the chosen case
        // starts from false for the new season.
        Arrays.fill(activity.top_performers_category_is_rendered, false);
        activity.deleteTopPerformersTables(league_top_performers_tab);
        activity.initializeTopPerformersTables(league_top_performers_tab);
        // The category is read from the other spinner, not from position. For example, season
        // position 2 with seasons_id_list [11, 14, 20] and category position 3 shows the
        // most-wickets table and calls renderMostWickets with season id 20.
        switch(league_top_performers_select.getSelectedItemPosition())
        {
        // Category positions 0 to 6 each map to one table; any other position leaves the switch
        // without showing or rendering a table.
        case 0:
            // Each flag index matches its case number.
            league_top_performers_tab.findViewById(R.id.league_top_performers_most_runs).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[0])
                activity.renderMostRuns(league_top_performers_tab, (Integer)seasons_id_list.get(position));
            break;

        case 1:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_batting_avg).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[1])
                activity.renderBestBattingAvg(league_top_performers_tab, (Integer)seasons_id_list.get(position));
            break;

        case 2:
            league_top_performers_tab.findViewById(R.id.league_top_performers_highest_score).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[2])
                activity.renderHighestScore(league_top_performers_tab, (Integer)seasons_id_list.get(position));
            break;

        case 3:
            league_top_performers_tab.findViewById(R.id.league_top_performers_most_wickets).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[3])
                activity.renderMostWickets(league_top_performers_tab, (Integer)seasons_id_list.get(position));
            break;

        case 4:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_bowling_avg).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[4])
                activity.renderBestBowlingAvg(league_top_performers_tab, (Integer)seasons_id_list.get(position));
            break;

        case 5:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_bowling_figures).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[5])
                activity.renderBestBowlingFigures(league_top_performers_tab, (Integer)seasons_id_list.get(position));
            break;

        case 6:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_bowling_economy).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[6])
                activity.renderEconomy(league_top_performers_tab, (Integer)seasons_id_list.get(position));
            break;
        }
    }

    /**
     * Clearing the selection does nothing, so the table already shown stays as it is.
     */
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }

    /**
     * seasons_id_list must hold Integer season ids in the same order as the season spinner's
     * items, because each position is cast and looked up directly.
     */
    LeagueViewActivity$19(LeagueViewActivity leagueviewactivity, View view, Spinner spinner, List list)
    {
        super();
        activity = leagueviewactivity;
        league_top_performers_tab = view;
        league_top_performers_select = spinner;
        seasons_id_list = list;
    }

    final View league_top_performers_tab;
    final Spinner league_top_performers_select;
    final List seasons_id_list;
    final LeagueViewActivity activity;
}
