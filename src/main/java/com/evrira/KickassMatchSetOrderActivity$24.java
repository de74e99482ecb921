/*
 * Help button handler on the player-selection screen. It calls showSetLineupHelpPopup with the
 * tapped view and a message made of the shared tooltip header followed by text, split by a <br/>
 * tag, about scrolling the player grid and sorting by tapping a skill header.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$24 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$24(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showSetLineupHelpPopup(view, this.activity.common_tooltip_kickass_header + "You can scroll vertically on the Players Column on see more players. You can scroll horizontally to see more skills of the player <br/>" +
                " You can sort your players by any skill by tapping on the column header of that skill. " +
                "Eg: Tapping on the header named 'Bowling Main' will sort your players in descending order of Bowling Main");
    }
}
