/*
 * Listener for the category spinner on the top performers tab. The position argument picks one of
 * seven tables, and the season id comes from seasons_id_list at league_season_select's current
 * position. Render flags are not reset here. A category whose flag is already set is only made
 * visible again, and no render method is called.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

final class LeagueViewActivity$20
    implements android.widget.AdapterView.OnItemSelectedListener
{

    public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id)
    {
        // Unlike the season listener in LeagueViewActivity$19, this step has no
        // deleteTopPerformersTables call and no flag reset before it.
        activity.initializeTopPerformersTables(league_top_performers_tab);
        // For example, category position 1 with the season spinner at index 0 and seasons_id_list
        // [11, 14] shows the best batting average table, and calls renderBestBattingAvg with
        // season id 11 if flag 1 is false.
        switch(position)
        {
        case 0:
            league_top_performers_tab.findViewById(R.id.league_top_performers_most_runs).setVisibility(View.VISIBLE);
            // The flag index equals the case number in every branch, so a new category needs both
            // a new case and a new slot in top_performers_category_is_rendered.
            if(!activity.top_performers_category_is_rendered[0])
                activity.renderMostRuns(league_top_performers_tab, (Integer)seasons_id_list.get(league_season_select.getSelectedItemPosition()));
            break;

        case 1:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_batting_avg).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[1])
                activity.renderBestBattingAvg(league_top_performers_tab, (Integer)seasons_id_list.get(league_season_select.getSelectedItemPosition()));
            break;

        case 2:
            league_top_performers_tab.findViewById(R.id.league_top_performers_highest_score).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[2])
                activity.renderHighestScore(league_top_performers_tab, (Integer)seasons_id_list.get(league_season_select.getSelectedItemPosition()));
            break;

        case 3:
            league_top_performers_tab.findViewById(R.id.league_top_performers_most_wickets).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[3])
                activity.renderMostWickets(league_top_performers_tab, (Integer)seasons_id_list.get(league_season_select.getSelectedItemPosition()));
            break;

        case 4:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_bowling_avg).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[4])
                activity.renderBestBowlingAvg(league_top_performers_tab, (Integer)seasons_id_list.get(league_season_select.getSelectedItemPosition()));
            break;

        case 5:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_bowling_figures).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[5])
                activity.renderBestBowlingFigures(league_top_performers_tab, (Integer)seasons_id_list.get(league_season_select.getSelectedItemPosition()));
            break;

        // Economy is the last position handled; positions beyond 6 fall out of the switch without
        // showing a table.
        case 6:
            league_top_performers_tab.findViewById(R.id.league_top_performers_best_bowling_economy).setVisibility(View.VISIBLE);
            if(!activity.top_performers_category_is_rendered[6])
                activity.renderEconomy(league_top_performers_tab, (Integer)seasons_id_list.get(league_season_select.getSelectedItemPosition()));
            break;
        }
    }

    /**
     * A cleared selection leaves the current table as it is.
     */
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }

    LeagueViewActivity$20(LeagueViewActivity leagueviewactivity, View view, List list, Spinner spinner)
    {
        super();
        activity = leagueviewactivity;
        league_top_performers_tab = view;
        seasons_id_list = list;
        league_season_select = spinner;
    }

    final View league_top_performers_tab;
    final List seasons_id_list;
    final Spinner league_season_select;
    final LeagueViewActivity activity;
}
