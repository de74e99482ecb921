/*
 * Shows a confirmation dialog as soon as the activity is created, with no page content of its own.
 * Confirming sends a join request for the alliance id taken from the intent; cancelling uses the
 * base class's finishing listener.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks to join the alliance "id" (sendJoinRequest); the alliance page is told with RESULT_OK.
 */
public class RegisterForAllianceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the intent has no "id" extra, and is sent to the server unchanged.
        final int alliance_id = getIntent().getIntExtra("id", -1);
        // Not cancelable, so the dialog can only be left through one of its two buttons.
        new AlertDialog.Builder(this).setTitle("Join Alliance")
                .setMessage("Send a request to join this alliance? The founder will review it.")
                .setPositiveButton("Send Request", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog("Sending request..");
                        application.getApiService().sendJoinRequest(alliance_id, getCallAndCloseCallback(null));
                    }
                })
                .setNegativeButton("Cancel", getFinishOnClick()).setCancelable(false).show();
    }
}
