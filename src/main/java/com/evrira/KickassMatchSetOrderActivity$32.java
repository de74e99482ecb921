/*
 * Help button handler on the batting-order screen. It shows the help popup for the tapped view,
 * with the shared tooltip header followed by instructions: tap a player to see his skill card, or
 * long-press a name and drag it to change his batting position.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$32 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$32(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSetLineupHelpPopup(view, this.activity.common_tooltip_kickass_header + "Tapping on a player will display his skill card on the right side of the page. " +
                "In order to change the batting position of any player, you need to long press the name of the player " +
                "until the player is highlighted. Upon highlighting, drag the player name to the position where you want him to bat and drop him at that position");
    }
}
