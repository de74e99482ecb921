/*
 * Drives the declaration through chained callbacks. The server list fills alliances, and
 * renderAlliances shows it as a list whose tapped position indexes back into that same list.
 * challenge then calls itself a second time from its own confirmation dialog. Nothing advances
 * without a SUCCESS status; a failed request shows a toast and closes the page, and every Cancel
 * button finishes it.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.Alliance;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Declare war: pick an opponent among the alliances open for war, see the terms the server sends
 * (complete_challenge 0), then confirm (complete_challenge 1). The war series page opens after.
 */
public class CreateAllianceWarActivity extends BaseActivity {

    /**
     * Taken from the extra, or -1 when it is missing. It is used only to keep the user's own
     * alliance out of the opponent list.
     */
    public int challenger_alliance_id;
    /**
     * Its order matches the dialog items built in renderAlliances, so the tapped index picks the
     * same opponent.
     */
    public List<Alliance> alliances = new ArrayList<Alliance>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        challenger_alliance_id = getIntent().getIntExtra("challenger_alliance_id", -1);
        application.getApiService().getWarAlliances(1, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                if (json.get("status").getAsString().equals("SUCCESS")) {
                    // Gson needs the TypeToken to keep the list's element type. If the server
                    // returns only the challenger's own alliance, the filter leaves no items and
                    // the dialog offers just Cancel.
                    for (Alliance alliance : (List<Alliance>) new Gson().fromJson(json.get("alliances"), new TypeToken<List<Alliance>>() {}.getType())) {
                        if (alliance.id != challenger_alliance_id) alliances.add(alliance);
                    }
                    renderAlliances();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    public void renderAlliances() {
        String[] names = new String[alliances.size()];
        for (int i = 0; i < alliances.size(); i++) names[i] = alliances.get(i).name;
        // The dialog is not cancelable, so the only ways out are picking an opponent or Cancel,
        // which finishes the activity.
        new AlertDialog.Builder(this).setTitle("Declare War")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        challenge(alliances.get(which), 0);
                    }
                })
                .setNegativeButton("Cancel", getFinishOnClick()).setCancelable(false).show();
    }

    public void challenge(final Alliance opponent, final int complete_challenge) {
        // complete_challenge 0 asks only for the terms and 1 commits the war. Both callbacks
        // dismiss the loading dialog first, so it never outlives the reply.
        showLoadingDialog("Please wait...");
        application.getApiService().createNewAllianceParticipantSeries(opponent.id, complete_challenge, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                dismissLoadingDialog();
                processServerResponse(json, true, null);
                if (!json.get("status").getAsString().equals("SUCCESS")) {
                    finish();
                } else if (complete_challenge == 0) {
                    // This is step one: the server's message becomes the dialog body, and Declare
                    // War repeats the call for the same opponent with 1.
                    new AlertDialog.Builder(CreateAllianceWarActivity.this).setTitle("War on " + opponent.name)
                            .setMessage(json.get("message").getAsString())
                            .setPositiveButton("Declare War", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    challenge(opponent, 1);
                                }
                            })
                            .setNegativeButton("Cancel", getFinishOnClick()).setCancelable(false).show();
                } else {
                    Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
                    // Without an id in the reply, only the toast shows before the page closes.
                    if (json.has("id")) {
                        Intent intent = new Intent(CreateAllianceWarActivity.this, AllianceWarSeriesViewActivity.class);
                        intent.putExtra("id", json.get("id").getAsInt());
                        startActivity(intent);
                    }
                    // finish comes after startActivity, so leaving the series page does not return
                    // to this flow.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
