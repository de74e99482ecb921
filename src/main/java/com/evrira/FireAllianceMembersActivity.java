/*
 * Loads alliance "id" from the alliance view endpoint and lists every member except the current
 * user in a dialog. After a second confirmation dialog, it sends the removal using the chosen
 * membership record's own id. members holds the filtered list in dialog order, so the tapped
 * position maps straight to a member. A failed load shows a toast and closes the page; Cancel in
 * either dialog finishes it.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.Alliance;
import com.evrira.models.AllianceUser;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Founder action: pick a member of alliance "id" and kick them (/alliance/removeAllianceUser).
 */
public class FireAllianceMembersActivity extends BaseActivity {

    public List<AllianceUser> members = new ArrayList<AllianceUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application.getApiService().allianceViewActivity(getIntent().getIntExtra("id", -1), new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
                processServerResponse(json, true, null);
                if (json.get("status").getAsString().equals("SUCCESS")) {
                    Alliance alliance = new Gson().fromJson(json.get("alliance"), Alliance.class);
                    for (AllianceUser member : alliance.members) {
                        // This compares the member's user id, not the membership id, with the
                        // logged-in user, so the current user never appears in the list.
                        if (member.user.id != current_user_data.user_id) members.add(member);
                    }
                    renderMembers();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    public void renderMembers() {
        String[] names = new String[members.size()];
        for (int i = 0; i < members.size(); i++) {
            // Each row reads "user_name (team_name)", for example a user "sam" on team "Tigers"
            // shows as "sam (Tigers)".
            names[i] = members.get(i).user.user_name + " (" + members.get(i).user.team_name + ")";
        }
        new AlertDialog.Builder(this).setTitle("Kick a Member")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmAndFireMember(members.get(which));
                    }
                })
                .setNegativeButton("Cancel", getFinishOnClick()).setCancelable(false).show();
    }

    public void confirmAndFireMember(final AllianceUser member) {
        // The message warns of the 7-day rejoin block. The removal is sent only from Yes.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.player_fire)
                .setTitle("Confirm Action")
                .setMessage("Are you sure you want to Kick " + member.user.user_name + "? " +
                        "This action cannot be undone. \nNote: A team cannot join back in the same alliance for next 7 days")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingDialog("Submitting..");
                        // member.id is the membership record's id, which differs from the
                        // member.user.id used in the filter. The success text is handed to the
                        // shared callback.
                        application.getApiService().removeUserFromAlliance(member.id, getCallAndCloseCallback("Successfully removed"));
                    }
                })
                .setNegativeButton("Cancel", getFinishOnClick()).setCancelable(false).show();
    }
}
