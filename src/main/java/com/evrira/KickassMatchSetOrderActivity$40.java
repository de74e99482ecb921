/*
 * Help icon handler for the bowling lineup. It builds a tooltip prefixed with the shared Kickass
 * header, covering the descending Bowling Main order, bowler selection and the colour grid for
 * overs 1-20, and shows it anchored to the tapped view.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$40 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$40(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        // The text puts an HTML <br/> between its two paragraphs, so showSetLineupHelpPopup
        // receives markup and not plain text.
        activity.showSetLineupHelpPopup(view, (new StringBuilder()).append(activity.common_tooltip_kickass_header).append("Your bowlers are displayed in descending order of 'Bowling Main' skill. Tapping a player name selects the player and displays his Bowling skills on the top right side of the page. ").append("<br/>").append("On the bottom right side of the page, there is a grid which displays overs 1-20. Tapping on a circle representing an over assigns the over to the selected bowler and changes the colour of the circle to the colour denoted beside the selected bowler. A coloured circle denotes an over which has already been assigned to a bowler while a white circle means the over is unassigned.").toString());
    }
}
