/*
 * Asks for a credit amount in a non-cancelable dialog and sends it to the server as an int. Empty
 * or unparseable input shows a toast and finishes the activity without any request; Cancel uses
 * the base class's finishing listener.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Sponsors credits from the user's account to their alliance's credit bank.
 */
public class TransferringCreditsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText credits_field = new EditText(this);
        // The number input class offers digits without a sign.
        credits_field.setInputType(InputType.TYPE_CLASS_NUMBER);
        credits_field.setHint("Credits");
        new AlertDialog.Builder(this).setTitle("Sponsor Credits")
                .setMessage("How many credits do you want to transfer to the alliance credit bank?")
                .setView(credits_field)
                .setPositiveButton("Transfer", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input ends the whole activity, not only the dialog.
                        if (credits_field.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Please enter the number of credits", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                        final int credits;
                        // Parsing can still fail on digit-only input beyond the int range:
                        // "3000000000" is larger than 2147483647, throws NumberFormatException,
                        // and ends in the toast and finish below.
                        try {
                            credits = Integer.parseInt(credits_field.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Please enter a valid number of credits", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                        // The loading dialog is shown before the request is sent.
                        showLoadingDialog("Transferring...");
                        application.getApiService().transferCreditsToAllianceFromAccount(credits, getCallAndCloseCallback(null));
                    }
                })
                .setNegativeButton("Cancel", getFinishOnClick()).setCancelable(false).show();
    }
}
