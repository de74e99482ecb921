/*
 * Asks for confirmation before leaving the alliance. The click opens a dialog whose Yes button
 * hands off to LeaveAllianceConfirmListener, while Cancel just closes it.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;

class LeaveAllianceClickListener implements View.OnClickListener {
    AllianceViewActivity activity;
    LeaveAllianceClickListener(AllianceViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.player_fire)
                .setTitle("Leave Alliance")
                .setMessage("Are you sure you want to leave? This action cannot be undone.\nNote: A team cannot join back in the same alliance for next 7 days")
                .setPositiveButton("Yes", new LeaveAllianceConfirmListener(LeaveAllianceClickListener.this))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
