/*
 * Dialog button listener bound to one member id, given at construction, which it passes to
 * removeAllianceUser when pressed.
 */
package com.evrira;

import android.content.DialogInterface;

class RemoveMemberListener implements DialogInterface.OnClickListener {
    AllianceViewActivity activity;
    int member_id;
    RemoveMemberListener(AllianceViewActivity activity, int id) {
        this.activity = activity;
        this.member_id = id;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeAllianceUser(member_id);
    }
}
