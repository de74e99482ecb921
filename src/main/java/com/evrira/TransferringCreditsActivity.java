package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sponsors credits from the user's account to their alliance's credit bank.
 */
public class TransferringCreditsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText credits_field = new EditText(this);
        credits_field.setInputType(InputType.TYPE_CLASS_NUMBER);
        credits_field.setHint("Credits");
        new AlertDialog.Builder(this).setTitle("Sponsor Credits")
                .setMessage("How many credits do you want to transfer to the alliance credit bank?")
                .setView(credits_field)
                .setPositiveButton("Transfer", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (credits_field.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "Please enter the number of credits", Toast.LENGTH_LONG).show();
                            finish();
                            return;
                        }
                        showLoadingDialog("Transferring...");
                        application.getApiService().transferCreditsToAllianceFromAccount(Integer.parseInt(credits_field.getText().toString()), new Callback<v>() {
                            @Override
                            public void success(v json, Response response) {
                                dismissLoadingDialog();
                                processServerResponse(json, true, null);
                                if (json.b("status").c().equals("SUCCESS")) {
                                    Toast.makeText(getApplicationContext(), json.b("message").c(), Toast.LENGTH_LONG).show();
                                    setResult(RESULT_OK);
                                }
                                finish();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                dismissLoadingDialog();
                                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setCancelable(false).show();
    }
}
