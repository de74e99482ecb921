/*
 * Asks the user to confirm a check-in for today in the alliance given by the "id" extra, then
 * submits it. The page is only a dialog that cannot be dismissed by tapping outside, so the user
 * leaves through Check In or Cancel.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Marks today's attendance in the alliance "id" (/alliance/submitAttendance).
 */
public class AllianceCheckinAttendanceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int alliance_id = getIntent().getIntExtra("id", -1);
        new AlertDialog.Builder(this).setTitle("Alliance Attendance")
                .setMessage("Check in to mark your attendance in the alliance today?")
                .setPositiveButton("Check In", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading dialog opens before the request so it shows while the call
                        // runs. The reply goes to the shared callback from getCallAndCloseCallback
                        // with no message text.
                        showLoadingDialog("Submitting...");
                        application.getApiService().submitAllianceAttendance(alliance_id, getCallAndCloseCallback(null));
                    }
                })
                .setNegativeButton("Cancel", getFinishOnClick()).setCancelable(false).show();
    }
}
