/*
 * Toggles the how-to panel inside one checklist row: tapping hides it when visible and shows it
 * otherwise.
 */
package com.evrira;

import android.view.View;

class LeagueViewActivity$7 implements android.view.View.OnClickListener
{
    final LeagueViewActivity activity;
    final View checklistRow;

    LeagueViewActivity$7(LeagueViewActivity leagueviewactivity, View view)
    {
        activity = leagueviewactivity;
        checklistRow = view;
    }

    public void onClick(View view)
    {
        // 0 is View.VISIBLE, so INVISIBLE as well as GONE counts as hidden and the next click
        // makes it visible.
        if (checklistRow.findViewById(R.id.check_list_how_to).getVisibility() == 0)
        {
            checklistRow.findViewById(R.id.check_list_how_to).setVisibility(View.GONE);
            return;
        } else
        {
            checklistRow.findViewById(R.id.check_list_how_to).setVisibility(View.VISIBLE);
            return;
        }
    }
}
