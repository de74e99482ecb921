/*
 * Loads the pitch choices for an instant match against an all-star team, builds a challenge form
 * from them and submits the player's choice. onCreate reads the target team id from the intent and
 * requests the choices. handleChallengeRequestResponse inflates the layout and, on SUCCESS, parses
 * the list and calls renderForm. renderForm appends a "Custom Pitch" entry and wires the spinner,
 * the buttons and three seek bars, which write into the custom_pitch_* fields. submitChallenge
 * sends the selected pitch, the blitz flag and those fields, and handleChallengeSubmitResponse
 * either reports missing credits or closes the screen.
 */
package com.evrira;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.PitchType;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllStarInstantChallengeActivity extends BaseActivity {

    /**
     * Filled from the server response, with a "Custom Pitch" entry appended by renderForm; stays
     * null unless the first request returns SUCCESS.
     */
    public List<PitchType> pitch_choices;
    public Spinner pitch_type_spinner;
    /**
     * Holds -1 when the intent has no "challenged_team_id" extra, and that value is then passed to
     * both API calls.
     */
    public int challenged_team_id;
    /**
     * Set to true while the custom pitch entry (id -1) is selected, and back to false when any
     * other pitch is picked after the first spinner callback.
     */
    public Boolean is_custom_pitch = false;
    /**
     * Each boost is the seek bar progress minus 10, written when the user releases that bar; all
     * three are sent with every submit and are reset to 0 when a non-custom pitch is chosen.
     */
    public int custom_pitch_batting = 0;
    public int custom_pitch_seam = 0;
    public int custom_pitch_spin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default of -1 when the extra is absent.
        challenged_team_id = getIntent().getIntExtra("challenged_team_id", -1);

        // The layout is inflated only inside the success callback; on failure only a toast is
        // shown and handleChallengeRequestResponse never runs.
        application.getApiService().allStarInstantChallengeActivity(challenged_team_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleChallengeRequestResponse(jsonResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void handleChallengeRequestResponse(JsonObject jsonResponse){

        // The layout is inflated here rather than in onCreate so that it exists before
        // processServerResponse and renderForm look up views in it.
        activity_layout = getActivityInflater(R.layout.activity_instant_challenge);
        renderNewPageHeader("Instant Match");
        processServerResponse(jsonResponse, false, (TextView) activity_layout.findViewById(R.id.errors_container));

        // Only a SUCCESS status builds the form, and renderForm is the only place that makes
        // challenge_form visible; for other statuses the content layout is still shown.
        if(jsonResponse.get("status").getAsString().equals("SUCCESS")){
            // A TypeToken is used because a plain List.class would lose the PitchType element type
            // to erasure, and Gson could not build PitchType objects from it.
            pitch_choices = (new Gson()).fromJson(jsonResponse.get("pitch_choices"), new TypeToken<List<PitchType>>(){}.getType());
            renderForm();
        }

        showContentLayout();
    }

    public void renderForm(){

        pitch_type_spinner = (Spinner) activity_layout.findViewById(R.id.challenge_pitch_spinner);
        // The sentinel id -1 marks the custom entry: the spinner listener checks it to show the
        // custom section, and submitChallenge sends it as "-1".
        PitchType pitch_type = new PitchType();
        pitch_type.id = -1;
        pitch_type.name = "Custom Pitch";
        pitch_type.description = "Make your own custom pitch";
        pitch_choices.add(pitch_type);

        ((TextView)activity_layout.findViewById(R.id.challenge_header)).setText("Play a match against this "+"ALL STAR TEAM"+" in 15 minutes");

        // The adapter gets an array copied after the custom entry was added, so "Custom Pitch" is
        // always the last choice.
        pitch_type_spinner.setAdapter(new ArrayAdapter<PitchType>(this, android.R.layout.simple_spinner_dropdown_item, pitch_choices.toArray(new PitchType[pitch_choices.size()])));

        ((Button) activity_layout.findViewById(R.id.submit_challenge_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChallenge();
            }
        });

        ((Button) activity_layout.findViewById(R.id.credits_buy_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCredits("APP_ALL_STAR_INSTANT_CHALLENGE");
            }
        });

        activity_layout.findViewById(R.id.challenge_form).setVisibility(View.VISIBLE);

        activity_layout.findViewById(R.id.challenge_blitz_mode_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBlitzModeHelpPopup(view);
            }
        });


        final TextView battingOutput = (TextView)activity_layout.findViewById(R.id.batting_seekbar_output);
        final SeekBar battingSeekBar = (SeekBar)activity_layout.findViewById(R.id.batting_seekbar);
        // The label shows progress minus 10, so progress 10 reads "0% boost", 25 reads "15% boost"
        // and 0 reads "-10% boost".
        battingOutput.setText(battingSeekBar.getProgress()-10+"% boost");
        battingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The listener keeps the latest progress in its own field, but updates the label and
            // custom_pitch_batting only when the touch ends, not on every change.
            int progress = battingSeekBar.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                battingOutput.setText(progress-10+"% boost");
                // Same offset as the label, so a bar left at progress 10 contributes 0.
                custom_pitch_batting = progress-10;
            }
        });


        final TextView seamOutput = (TextView)activity_layout.findViewById(R.id.seam_seekbar_output);
        final SeekBar seamSeekBar = (SeekBar)activity_layout.findViewById(R.id.seam_seekbar);
        seamOutput.setText(seamSeekBar.getProgress()-10+"% boost");
        seamSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Works like the batting bar: progress is cached on change, and the label and
            // custom_pitch_seam are updated on release with the same -10 offset.
            int progress = seamSeekBar.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seamOutput.setText(progress-10+"% boost");
                custom_pitch_seam = progress-10;
            }
        });


        final TextView spinOutput = (TextView)activity_layout.findViewById(R.id.spin_seekbar_output);
        final SeekBar spinSeekBar = (SeekBar)activity_layout.findViewById(R.id.spin_seekbar);
        spinOutput.setText(spinSeekBar.getProgress()-10+"% boost");
        spinSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Works like the batting bar: progress is cached on change, and the label and
            // custom_pitch_spin are updated on release with the same -10 offset.
            int progress = spinSeekBar.getProgress();
            @Override
            public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
                progress = progresValue;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                spinOutput.setText(progress-10+"% boost");
                custom_pitch_spin = progress-10;
            }
        });


        pitch_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // the first call comes from the initial layout, not from the user
            int count = 0;
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // While count is 0 the section keeps its layout-defined visibility and the boost
                // fields are left untouched.
                if(count >= 1) {
                    int pitch_type_id = ((PitchType) pitch_type_spinner.getSelectedItem()).id;
                    // Choosing the -1 sentinel reveals the custom pitch section. The seek bar
                    // values already stored are kept.
                    if(pitch_type_id == -1){
                        LinearLayout cust_pitch_section = (LinearLayout) activity_layout.findViewById(R.id.custom_pitch_section);
                        cust_pitch_section.setVisibility(View.VISIBLE);
                        is_custom_pitch = true;
                    }
                    else{
                        // For any real pitch the section is hidden and all three boosts are
                        // cleared. The bars are set to 10, which maps to 0%. Labels and fields are
                        // set directly because setProgress triggers only onProgressChanged, not
                        // onStopTrackingTouch.
                        LinearLayout cust_pitch_section = (LinearLayout) activity_layout.findViewById(R.id.custom_pitch_section);
                        cust_pitch_section.setVisibility(View.GONE);
                        is_custom_pitch = false;
                        custom_pitch_batting = 0;
                        custom_pitch_seam = 0;
                        custom_pitch_spin = 0;
                        spinOutput.setText(0+"% boost");
                        battingOutput.setText(0+"% boost");
                        seamOutput.setText(0+"% boost");
                        battingSeekBar.setProgress(10);
                        spinSeekBar.setProgress(10);
                        seamSeekBar.setProgress(10);
                    }
                }
                count = count + 1;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

    }

    /**
     * Hides earlier errors and shows a loading dialog before the request. Because the custom
     * boosts are always sent, they are non-zero only after the custom section was shown and its
     * bars were moved.
     */
    public void submitChallenge(){

        findViewById(R.id.errors_container).setVisibility(View.GONE);
        showLoadingDialog("Submitting..");

        // The pitch id goes as a string, and the blitz checkbox as 1 or 0.
        application.getApiService().submitChallenge(challenged_team_id, Integer.toString(((PitchType) pitch_type_spinner.getSelectedItem()).id),
                ((android.widget.CheckBox) findViewById(R.id.challenge_blitz_mode_checkbox)).isChecked() ? 1 : 0, "Android App", custom_pitch_batting, custom_pitch_seam, custom_pitch_spin, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonResponse, Response response) {
                handleChallengeSubmitResponse(jsonResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // The dialog is dismissed here on failure. The success path leaves the response to
                // handleChallengeSubmitResponse.
                dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handles the submit response. INSUFFICIENT_CREDITS shows the server message in its own error
     * block. SUCCESS toasts the message and closes the activity. Any other status is left to
     * processServerResponse alone.
     */
    public void handleChallengeSubmitResponse(JsonObject jsonResponse){

        processServerResponse(jsonResponse, false, (TextView) activity_layout.findViewById(R.id.errors_container));

        if(jsonResponse.get("status").getAsString().equals("INSUFFICIENT_CREDITS"))
        {
            ((TextView)findViewById(R.id.insufficient_credits_error_message)).setText(jsonResponse.get("message").getAsString());
            findViewById(R.id.insufficient_credits_error).setVisibility(View.VISIBLE);
        }
        else if(jsonResponse.get("status").getAsString().equals("SUCCESS"))
        {
            Toast.makeText(getApplicationContext(), jsonResponse.get("message").getAsString(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

}
