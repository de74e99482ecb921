/*
 * Dialog button listener that calls the activity's disbandAlliance on every press, ignoring which
 * dialog and button were passed.
 */
package com.evrira;

import android.content.DialogInterface;

class DisbandListener implements DialogInterface.OnClickListener {
    AllianceViewActivity activity;
    DisbandListener(AllianceViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.disbandAlliance();
    }
}
