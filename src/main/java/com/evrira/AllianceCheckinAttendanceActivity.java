package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.google.a.v;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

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
                        showLoadingDialog("Submitting...");
                        application.getApiService().submitAllianceAttendance(alliance_id, new Callback<v>() {
                            @Override
                            public void success(v json, Response response) {
                                dismissLoadingDialog();
                                processServerResponse(json, true, null);
                                if (json.b("status").c().equals("SUCCESS")) {
                                    Toast.makeText(getApplicationContext(), json.b("message").c(), Toast.LENGTH_LONG).show();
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
