/*
 * Checks the bowling lineup before opening tactics. It first clears help callbacks and the
 * tutorial coach mark, then recomputes which players may keep wicket. It renders the tactics
 * layout only when all 20 overs have a bowler and at least one keeper candidate is left; otherwise
 * it shows a toast and stays on the bowling screen.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class KickassMatchSetOrderActivity$39 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$39(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        if (activity.show_help_section)
        {
            activity.removeHelpSectionCallbacks();
        }
        if (activity.is_tutorial_lineup)
        {
            activity.removeCoachMarkView();
        }
        // Must run before the empty check below, so that the check sees a freshly computed list.
        activity.setWicketKeeperEligiblePlayers();
        // over_number_player must hold one entry per over; with 18 overs assigned, the toast lists
        // the two missing overs through getUnSelectedOversString.
        if (activity.over_number_player.size() != 20)
        {
            Toast.makeText(activity.getApplicationContext(), (new StringBuilder()).append("Please select bowlers for overs: ").append(activity.getUnSelectedOversString()).toString(), Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.wicket_keeper_eligible_players.size() == 0)
        {
            Toast.makeText(activity.getApplicationContext(), "Atleast one players needs to be left for wicket keeping!", Toast.LENGTH_LONG).show();
            return;
        } else
        {
            activity.renderSetTacticsLayout();
            return;
        }
    }
}
