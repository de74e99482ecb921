/*
 * Maps the Play Match dialog's item index to an activity action, matching the two option arrays
 * built by the view listener.
 */
package com.evrira;

import android.content.DialogInterface;

class TeamViewActivity$8$1 implements DialogInterface.OnClickListener {

    TeamViewActivity$8$1(TeamViewActivity$8 myparent) {
        parent = myparent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            parent.activity.gotoExhibitionChallenge(parent.activity.team.id);
        } else if(which == 1) {
            parent.activity.gotoInstantChallenge(-1, parent.activity.team.id, parent.activity.team.name);
        } else if(which == 2 && parent.activity.challenge_allowed) {
            parent.activity.gotoChallenge(parent.activity.team.id);
        } else if(which == 2) {
            parent.activity.handleChallengeBilateralClick();
        } else if(which == 3) {
            parent.activity.handleChallengeBilateralClick();
        }
    }

    final TeamViewActivity$8 parent;
}
