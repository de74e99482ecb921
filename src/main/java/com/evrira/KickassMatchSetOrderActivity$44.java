/*
 * Help icon handler for choosing captain and wicket keeper. It builds a tooltip with the shared
 * header: experienced captains improve fielding and gain 30% more match experience, and better
 * keepers concede fewer byes and extra runs from wides.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$44 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$44(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        activity.showSetLineupHelpPopup(view, (new StringBuilder()).append(activity.common_tooltip_kickass_header).append("Captain: Experienced players are better captains and lead to improved performance by their teams in fielding. A captain also gains 30% more experience from the match than any other player.").append("<br/>").append(" Wicket Keeper: Better wicket keepers concede less byes and prevent wide balls from conceding extra runs.").toString());
    }
}
