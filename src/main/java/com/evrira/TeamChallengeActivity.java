/*
 * Lets the user challenge another team to a match over two server round trips. onCreate reads the
 * target team id from the launching Intent and requests the form data.
 * handleChallengeRequestResponse inflates the layout, parses the team and the host, time and
 * bounty lists into fields, and on SUCCESS calls renderForm to fill three spinners and wire the
 * submit button. submitChallenge posts the selected items, and handleChallengeSubmitResponse
 * closes this screen and opens the team on success. The fields set by the first response must
 * exist before renderForm or submitChallenge runs.
 */
package com.evrira;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.ChallengeBountyChoice;
import com.evrira.models.ChallengeHostChoice;
import com.evrira.models.ChallengeTimeSlot;
import com.evrira.models.Team;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeamChallengeActivity extends BaseActivity {
    public Team challenged_team;

    /**
     * Each list backs one spinner in the same order, and on submit the selected item is cast back
     * to that list's element type.
     */
    public List<ChallengeHostChoice> host_choices;
    public List<ChallengeTimeSlot> time_slots;
    public List<ChallengeBountyChoice> bounty_choices;

    public Spinner host_choices_spinner;
    public Spinner time_slots_spinner;
    public Spinner bounty_choices_spinner;
    public String one_month_old_message;
    public boolean show_one_month_old_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerTooltip("Select pitch, time, date and other details to challenge a friend for a match");

        Intent intent = getIntent();
        // Defaults to -1 when the Intent has no challenged_team_id extra, and that value is sent
        // to the API unchanged.
        int challenged_team_id = intent.getIntExtra("challenged_team_id", -1);

        // The layout is built only inside the success callback, so on a network failure the toast
        // is the only feedback.
        application.getApiService().teamChallengeActivity(challenged_team_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject result, Response response) {
                handleChallengeRequestResponse(result);
            }
            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleChallengeRequestResponse(JsonObject result) {
        activity_layout = getActivityInflater(R.layout.activity_team_challenge);
        renderNewPageHeader("Challenge Match");

        // Runs for every status, with the errors_container from the freshly inflated layout. The
        // fields are parsed only when status equals "SUCCESS".
        processServerResponse(result, false, (TextView)activity_layout.findViewById(R.id.errors_container));

        if (result.get("status").getAsString().equals("SUCCESS")) {
            this.challenged_team = new Gson().fromJson(result.get("challenged_team"), Team.class);
            // The TypeToken subclass keeps the List element type at runtime, so Gson builds
            // ChallengeHostChoice objects instead of generic maps.
            this.host_choices = new Gson().fromJson(result.get("host_choices"), new TypeToken<List<ChallengeHostChoice>>() {}.getType());
            this.time_slots = new Gson().fromJson(result.get("time_slots"), new TypeToken<List<ChallengeTimeSlot>>() {}.getType());
            this.bounty_choices = new Gson().fromJson(result.get("bounty_choices"), new TypeToken<List<ChallengeBountyChoice>>() {}.getType());
            // Read without presence checks, so a SUCCESS response must contain both keys.
            this.show_one_month_old_message = result.get("show_one_month_old_message").getAsBoolean();
            this.one_month_old_message = result.get("one_month_old_message").getAsString();
            renderForm();
        }

        // Called whatever the status, so a failed request still shows the layout, with renderForm
        // not run.
        showContentLayout();
    }

    public void renderForm() {
        host_choices_spinner = (Spinner) activity_layout.findViewById(R.id.challenge_host_spinner);
        time_slots_spinner = (Spinner) activity_layout.findViewById(R.id.challenge_time_spinner);
        bounty_choices_spinner = (Spinner) activity_layout.findViewById(R.id.challenge_bounty_spinner);

        if (show_one_month_old_message) {
            ((TextView)activity_layout.findViewById(R.id.top_message)).setText(this.one_month_old_message);
        } else {
            activity_layout.findViewById(R.id.top_message).setVisibility(View.GONE);
        }

        ((TextView)activity_layout.findViewById(R.id.challenge_header)).setText("Challenge " + challenged_team.name + " for a match");

        // ArrayAdapter shows each item's toString() text, and list index i becomes spinner
        // position i. An empty list gives a spinner whose getSelectedItem returns null.
        host_choices_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, host_choices.toArray(new ChallengeHostChoice[host_choices.size()])));
        time_slots_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, time_slots.toArray(new ChallengeTimeSlot[time_slots.size()])));
        bounty_choices_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, bounty_choices.toArray(new ChallengeBountyChoice[bounty_choices.size()])));


        activity_layout.findViewById(R.id.challenge_loan_allowed_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTooltip(
                        view,
                        "If this is checked, teams can use a loan player from alliance in the match.",
                        it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP
                );
            }
        });

        activity_layout.findViewById(R.id.submit_challenge_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitChallenge();
            }
        });

        activity_layout.findViewById(R.id.challenge_form).setVisibility(View.VISIBLE);
    }

    public void submitChallenge() {
        findViewById(R.id.errors_container).setVisibility(View.GONE);
        loading_dialog = ProgressDialog.show(this, "Submitting..", "Please wait");

        // Arguments in order are the team id, the chosen host's team_id, time_slot, the bounty
        // value, the message text, and the loan checkbox sent as 1 when checked and 0 otherwise.
        application.getApiService().submitChallenge(
            this.challenged_team.id,
            ((ChallengeHostChoice)host_choices_spinner.getSelectedItem()).team_id,
            ((ChallengeTimeSlot)time_slots_spinner.getSelectedItem()).time_slot,
            ((ChallengeBountyChoice)bounty_choices_spinner.getSelectedItem()).value,
            ((EditText)findViewById(R.id.challenge_message)).getText().toString(),
            ((CheckBox)findViewById(R.id.challenge_loan_allowed_checkbox)).isChecked() ? 1 : 0,
            new Callback<JsonObject>() {
                @Override
                public void success(JsonObject result, Response response) {
                    handleChallengeSubmitResponse(result);
                }

                @Override
                public void failure(RetrofitError error) {
                    loading_dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
                }
            }
        );
    }

    public void handleChallengeSubmitResponse(JsonObject result) {

        processServerResponse(result, false, (TextView)activity_layout.findViewById(R.id.errors_container));

        // finish() only schedules destruction, so gotoTeam still runs afterward and opens the
        // challenged team's page.
        if (result.get("status").getAsString().equals("SUCCESS")) {
            Toast.makeText(getApplicationContext(), result.get("message").getAsString(), Toast.LENGTH_LONG).show();
            this.finish();
            gotoTeam(this.challenged_team.id);
        }
    }
}
