/*
 * Loads the options for an instant challenge from the server, builds a form for choosing a pitch
 * type (including a "Custom Pitch" entry with three boost sliders) and submits the challenge.
 * There are two families of server calls: the lineup-match calls, used when lineup_match_id is set
 * and allowed_for_free is not 1, and the recent-match play-now calls otherwise. Both load replies
 * go through handleChallengeRequestResponse, which builds the form with renderForm. The slider and
 * spinner listeners write the custom_pitch_* fields, and submitChallenge sends them with every
 * submission. Each submit reply then goes to one of two handlers, which either show a credits
 * error or finish and navigate.
 */
package com.evrira;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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

public class InstantChallengeActivity extends BaseActivity{

    /**
     * -1 when the extra is absent. That value selects the recent-match calls and the generic
     * header text.
     */
    public int lineup_match_id;
    public int challenged_team_id;
    public List<PitchType> pitch_choices;
    public Spinner pitch_type_spinner;
    /**
     * Only the value 1 is treated specially. The default when the extra is missing is -1.
     */
    public int allowed_for_free;
    public String one_month_old_message;
    public boolean show_one_month_old_message;
    public Boolean is_custom_pitch = false;
    /**
     * Slider progress minus 10, so 0 means no boost. These values are sent even when a listed
     * pitch is chosen, which is why the spinner listener resets them to 0.
     */
    public int custom_pitch_batting = 0;
    public int custom_pitch_seam = 0;
    public int custom_pitch_spin = 0;
    public String team_name = "";
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lineup_match_id = getIntent().getIntExtra("lineup_match_id", -1);
        challenged_team_id = getIntent().getIntExtra("challenged_team_id", -1);
        allowed_for_free = getIntent().getIntExtra("allowed_for_free", -1);
        team_name = getIntent().getStringExtra("team_name");
        
        // Lineup-match calls need a real lineup_match_id and a non-free challenge. Every other
        // combination, including a missing id, falls to the recent-match call in the else branch.
        if(allowed_for_free != 1 && lineup_match_id != -1){
            application.getApiService().instantChallengeActivity(lineup_match_id, challenged_team_id, new Callback<JsonObject>(){
                @Override
        		public void success(JsonObject result, Response arg1) {
                	handleChallengeRequestResponse(result);		            	
        		}

        		@Override
        		public void failure(RetrofitError arg0) {
        			// The layout is inflated only in the success path, so on failure the toast is
        			// the only feedback.
        			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        		}
            });
        }
        else{
            application.getApiService().recentMatchPlayNowInstantChallenge(challenged_team_id, new Callback<JsonObject>(){
                @Override
        		public void success(JsonObject result, Response arg1) {
                    handleChallengeRequestResponse(result);		            	
        		}

        		@Override
        		public void failure(RetrofitError arg0) {
        			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        		}
            });
        }
    }
    
    public void handleChallengeRequestResponse(JsonObject json){
    	// The layout is inflated here rather than in onCreate, so the form is built only once a
    	// server reply arrives.
    	activity_layout = getActivityInflater(R.layout.activity_instant_challenge);
        activity_layout.findViewById(R.id.cost_credit_msg).setVisibility(View.GONE);
        renderNewPageHeader("Instant Match");
        processServerResponse(json, false, (TextView)activity_layout.findViewById(R.id.errors_container));
        // Only SUCCESS parses the payload and renders the form. Other statuses still reach
        // showContentLayout with the form left as the layout defines it.
        if(json.get("status").getAsString().equals("SUCCESS")){
            // A TypeToken is needed because the generic List<PitchType> type is erased at runtime,
            // and Gson needs it to build PitchType elements.
            pitch_choices = new Gson().fromJson(json.get("pitch_choices"), new TypeToken<List<PitchType>>(){}.getType());
            show_one_month_old_message = json.get("show_one_month_old_message").getAsBoolean();
            one_month_old_message = json.get("one_month_old_message").getAsString();
            renderForm();
        }
        showContentLayout();
    }
    
    public void renderForm(){
        pitch_type_spinner = (Spinner)activity_layout.findViewById(R.id.challenge_pitch_spinner);
        if(lineup_match_id == -1){
            ((TextView)activity_layout.findViewById(R.id.challenge_header)).setText("Play a match against this lineup in");
        }
        else{
            ((TextView)activity_layout.findViewById(R.id.challenge_header)).setText("Play a match against " + team_name.toUpperCase() + " in ");
        }
        
        ((TextView)activity_layout.findViewById(R.id.challenge_minutes)).setText("15 minutes");
        
        if(show_one_month_old_message){
            ((TextView)activity_layout.findViewById(R.id.top_message)).setText(one_month_old_message);
        }
        else{
            activity_layout.findViewById(R.id.top_message).setVisibility(View.GONE);
        }
        // Sentinel entry appended after the server's choices. Its id of -1 is what the spinner
        // listener and the submit call use to recognise a custom pitch.
        PitchType pitch_type = new PitchType();
        pitch_type.id  = -1;
        pitch_type.name  = "Custom Pitch";
        pitch_type.description = "Make your own custom pitch";
        pitch_choices.add(pitch_type);
        // ArrayAdapter shows each item's toString() in the dropdown.
        pitch_type_spinner.setAdapter(new ArrayAdapter<PitchType>(this, android.R.layout.simple_spinner_dropdown_item, pitch_choices.toArray(new PitchType[pitch_choices.size()])));
        
        activity_layout.findViewById(R.id.submit_challenge_button).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                submitChallenge();
            }
        });
        activity_layout.findViewById(R.id.credits_buy_button).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                gotoCredits("APP_INSTANT_CHALLENGE");
            }
        });

        activity_layout.findViewById(R.id.challenge_form).setVisibility(View.VISIBLE);
        
        activity_layout.findViewById(R.id.challenge_blitz_mode_info).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                showBlitzModeHelpPopup(v);                
            }
        });
        
        final TextView batting_seekbar_output = (TextView)activity_layout.findViewById(R.id.batting_seekbar_output);
        final SeekBar batting_seekbar = (SeekBar)activity_layout.findViewById(R.id.batting_seekbar);
        // The label shows progress minus 10. For example, progress 10 shows "0% boost", 15 shows
        // "5% boost" and 0 shows "-10% boost".
        batting_seekbar_output.setText(batting_seekbar.getProgress()-10 + "% boost");
        batting_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            // The listener keeps the latest progress in its own field. The label and
            // custom_pitch_batting are updated only when the drag ends, so intermediate positions
            // are never stored.
            int progress = batting_seekbar.getProgress();
            @Override
            public void onProgressChanged(SeekBar seeker, int progress, boolean arg2) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                batting_seekbar_output.setText(progress-10 + "% boost");
                // Same offset as the label, so the submitted value always matches what the user
                // was shown.
                custom_pitch_batting = progress-10;
            }
        });
        
        final TextView seam_seekbar_output = (TextView)activity_layout.findViewById(R.id.seam_seekbar_output);
        final SeekBar seam_seekbar = (SeekBar)activity_layout.findViewById(R.id.seam_seekbar);
        seam_seekbar_output.setText(seam_seekbar.getProgress()-10 + "% boost");
        seam_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            int progress = seam_seekbar.getProgress();
            @Override
            public void onProgressChanged(SeekBar seeker, int progress, boolean arg2) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                seam_seekbar_output.setText(progress-10 + "% boost");
                // Same commit-on-release pattern as the batting slider, writing custom_pitch_seam.
                custom_pitch_seam = progress-10;
            }
        });
        
        
        final TextView spin_seekbar_output = (TextView)activity_layout.findViewById(R.id.spin_seekbar_output);
        final SeekBar spin_seekbar = (SeekBar)activity_layout.findViewById(R.id.spin_seekbar);
        spin_seekbar_output.setText(spin_seekbar.getProgress()-10 + "% boost");
        spin_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            int progress = spin_seekbar.getProgress();
            @Override
            public void onProgressChanged(SeekBar seeker, int progress, boolean arg2) {
                this.progress = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
                spin_seekbar_output.setText(progress-10 + "% boost");
                // Same commit-on-release pattern, writing custom_pitch_spin.
                custom_pitch_spin = progress-10;
            }
        });

        pitch_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            int count = 0;
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The first call comes from the initial selection, not from the user
                if(count<1){
                    count++;
                    return;
                }
                // Compares against the -1 sentinel added in this method, not against any server
                // id.
                if(((PitchType)pitch_type_spinner.getSelectedItem()).id == -1){
                    ((LinearLayout)activity_layout.findViewById(R.id.custom_pitch_section)).setVisibility(View.VISIBLE);
                    is_custom_pitch = true;
                }
                else{
                    ((LinearLayout)activity_layout.findViewById(R.id.custom_pitch_section)).setVisibility(View.GONE);
                    is_custom_pitch = false;
                    // Reset so a listed pitch is never submitted with leftover boosts from an
                    // earlier custom selection.
                    custom_pitch_batting = 0;
                    custom_pitch_seam = 0;
                    custom_pitch_spin = 0;
                    // The labels are set directly because a programmatic setProgress does not fire
                    // onStopTrackingTouch. It does fire onProgressChanged, so each listener's
                    // stored progress becomes 10 and a later drag starts from the neutral value.
                    spin_seekbar_output.setText("0% boost");
                    batting_seekbar_output.setText("0% boost");
                    seam_seekbar_output.setText("0% boost");
                    batting_seekbar.setProgress(10);
                    spin_seekbar.setProgress(10);
                    seam_seekbar.setProgress(10);                    
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }
    
    public void submitChallenge(){
        // Clears errors from any previous attempt before the new request.
        findViewById(R.id.errors_container).setVisibility(View.GONE);
        showLoadingDialog("Submitting..");
        // This test is the exact negation of the one in onCreate. The submission therefore goes to
        // the same endpoint family that loaded the form.
        if(allowed_for_free == 1 || lineup_match_id == -1){
            // The pitch id is -1 for a custom pitch. The blitz checkbox is sent as 1 or 0,
            // followed by a fixed client label and the three boost values.
            application.getApiService().recentMatchPlayNowInstantChallengeSubmit(challenged_team_id, ((PitchType)pitch_type_spinner.getSelectedItem()).id, ((CheckBox)findViewById(R.id.challenge_blitz_mode_checkbox)).isChecked()?1:0, "Android App", custom_pitch_batting, custom_pitch_seam, custom_pitch_spin, new Callback<JsonObject>(){
                @Override
        		public void success(JsonObject result, Response arg1) {
                	handleNewUserChallengeSubmitResponse(result);		            	
        		}

        		@Override
        		public void failure(RetrofitError arg0) {
        			// The loading dialog is closed explicitly here, since the success handlers are
        			// not reached on failure.
        			dismissLoadingDialog();
        			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        		}
            });
        }
        else{
            application.getApiService().submitInstantChallenge(lineup_match_id, challenged_team_id, ((PitchType)pitch_type_spinner.getSelectedItem()).id, ((CheckBox)findViewById(R.id.challenge_blitz_mode_checkbox)).isChecked()?1:0, "Android App", custom_pitch_batting, custom_pitch_seam, custom_pitch_spin, new Callback<JsonObject>(){
                @Override
        		public void success(JsonObject result, Response arg1) {
                	// The lineup reply handler navigates to the match after a success, while the
                	// recent-match handler opens the team matches list.
                	handleChallengeSubmitResponse(result);		            	
        		}

        		@Override
        		public void failure(RetrofitError arg0) {
        			dismissLoadingDialog();
        			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        		}
            });
        }
    }
    
    public void handleChallengeSubmitResponse(JsonObject json){
        processServerResponse(json, false, (TextView)activity_layout.findViewById(R.id.errors_container));
        // INSUFFICIENT_CREDITS reveals the credits panel with the server's message. From there,
        // the buy button wired in renderForm leads to gotoCredits.
        if(json.get("status").getAsString().equals("INSUFFICIENT_CREDITS")){
            ((TextView)findViewById(R.id.insufficient_credits_error_message)).setText(json.get("message").getAsString());
            findViewById(R.id.insufficient_credits_error).setVisibility(View.VISIBLE);
        }
        else if(json.get("status").getAsString().equals("SUCCESS")){
            Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
            // Finishing first removes this form from the back stack, so going back from the match
            // does not return to a submitted form.
            finish();
            // Opens the match identified by the lineup id that the challenge was created for.
            gotoMatch(lineup_match_id, "", "", "", "");
        }
    }
    
    public void handleNewUserChallengeSubmitResponse(JsonObject json){
        processServerResponse(json, false, (TextView)activity_layout.findViewById(R.id.errors_container));
        // Same status handling as handleChallengeSubmitResponse. Only the destination after a
        // success differs.
        if(json.get("status").getAsString().equals("INSUFFICIENT_CREDITS")){
            ((TextView)findViewById(R.id.insufficient_credits_error_message)).setText(json.get("message").getAsString());
            findViewById(R.id.insufficient_credits_error).setVisibility(View.VISIBLE);
        }
        else if(json.get("status").getAsString().equals("SUCCESS")){
            Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
            finish();
            // There is no lineup match id on this path, so the user is sent to the team matches
            // list instead of a specific match.
            Intent redirect = new Intent(this, TeamMatchesActivity.class);
            startActivity(redirect);
        }
    }
}
