/*
 * On confirmation, removes the current user from the alliance by passing their own alliance member
 * id to removeAllianceUser.
 */
package com.evrira;

import android.content.DialogInterface;

class LeaveAllianceConfirmListener implements DialogInterface.OnClickListener {
    LeaveAllianceClickListener outer;
    LeaveAllianceConfirmListener(LeaveAllianceClickListener outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.activity.removeAllianceUser(outer.activity.user_as_alliance_member.id);
    }
}
