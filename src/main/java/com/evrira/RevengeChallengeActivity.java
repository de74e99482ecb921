/*
 * Loads revenge data for one match, builds a challenge form from it and submits the challenge to
 * the server. onCreate reads match_id and a referral from the intent and requests the data. On
 * SUCCESS, handleData fills the rival and pitch fields that displayRevengeForm and submitChallenge
 * later read. The form's three seek bars and its pitch spinner write the custom_pitch_* fields and
 * is_custom_pitch. submitChallenge sends those offsets with the selected pitch id and the blitz
 * checkbox, and handleChallengeSubmitResponse either shows a credits error or closes the page on
 * success.
 */
package com.evrira;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.PitchType;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import java.util.List;

/**
 *  Lets the user replay a lost or tied match against the same line-up,
 *  optionally on a custom pitch.
 */
public class RevengeChallengeActivity extends BaseActivity {

	/**
	 * Pitch list from the server. displayRevengeForm appends an extra entry with id -1 that
	 * represents the custom pitch.
	 */
	public List<PitchType> pitch_choices;
	public Spinner pitch_type_spinner;

	public int match_id;
	public int rival_team_id;
	public boolean is_tie;
	public String rival_team_name;
	public String referral;
	public String challenge_before_time_string;
	/**
	 * Set only by the spinner listener and never sent to the server, which gets the pitch id and
	 * the three offsets instead.
	 */
	public Boolean is_custom_pitch = false;
	/**
	 * Percent offsets derived from seek bar progress minus 10. They stay 0 until a bar is
	 * released, and are reset to 0 whenever a preset pitch is chosen.
	 */
	public int custom_pitch_batting = 0;
	public int custom_pitch_seam = 0;
	public int custom_pitch_spin = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		headerTooltip("Avenge your defeat against this opponent by playing their same line up as this match.");

		// Is -1 when the extra is absent; the value is passed to both server calls unchanged.
		match_id = getIntent().getIntExtra("match_id", -1);
		// Falls back to "Android App" when the intent carries no referral; the value is sent with
		// the submitted challenge.
		referral = getIntent().getStringExtra("referral") == null ? "Android App" : getIntent().getStringExtra("referral");

		application.getApiService().getMatchRevengeData(match_id, new Callback<JsonObject>() {

			@Override
			public void success(final JsonObject json, Response response1) {

				handleData(json);
			}

			@Override
			public void failure(RetrofitError error) {

				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void handleData(JsonObject json) {

		// Inflated on every response, even a non-SUCCESS one, but the content layout is shown and
		// the form built only on SUCCESS.
		activity_layout = getActivityInflater(R.layout.activity_revenge_challenge);

		renderNewPageHeader("Revenge Challenge");
		processServerResponse(json, true, null);

		if(json.get("status").getAsString().equals("SUCCESS"))
		{
			// Gson needs a TypeToken to keep the List<PitchType> element type at runtime.
			pitch_choices = new Gson().fromJson(json.get("pitch_choices"), new TypeToken<List<PitchType>>() {}.getType());
			is_tie = json.get("is_tie").getAsBoolean();
			challenge_before_time_string = json.get("challenge_before_time_string").getAsString();
			rival_team_name = json.get("rival_team_name").getAsString();
			rival_team_id = json.get("rival_team_id").getAsInt();
			showContentLayout();
			displayRevengeForm();
		}
	}

	public void displayRevengeForm() {

		String tie_message = "Failure!";
		String loss_message = "Defeat!";

		((TextView)activity_layout.findViewById(R.id.avenge_title_box)).setText("Avenge your " + (is_tie ? tie_message : loss_message));
		((TextView)activity_layout.findViewById(R.id.rival_team_name)).setText(rival_team_name);
		activity_layout.findViewById(R.id.rival_team_name).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gotoTeam(rival_team_id);
			}
		});

		((TextView)activity_layout.findViewById(R.id.revenge_description)).setText("Play an Instant Match against the line-up before " + challenge_before_time_string + "  for just half a credit!");


		// Appended last, so it is the final spinner entry. Its id -1 is what the spinner listener
		// tests to show the custom pitch section, and it is also what submitChallenge sends as the
		// pitch id.
		PitchType custom_pitch = new PitchType();
		custom_pitch.id = -1;
		custom_pitch.name = "Custom Pitch";
		custom_pitch.description = "Make your own custom pitch";
		pitch_choices.add(custom_pitch);

		pitch_type_spinner = (Spinner)activity_layout.findViewById(R.id.challenge_pitch_spinner);
		pitch_type_spinner.setAdapter(new ArrayAdapter(this,android.R.layout.simple_spinner_dropdown_item, pitch_choices.toArray(new PitchType[pitch_choices.size()])));

		((Button)activity_layout.findViewById(R.id.submit_challenge_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitChallenge();
			}
		});

		((Button)activity_layout.findViewById(R.id.credits_buy_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoCredits("APP_REVENGE_CHALLENGE");
			}
		});

		activity_layout.findViewById(R.id.challenge_blitz_mode_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showBlitzModeHelpPopup(v);
			}
		});


		final TextView battingSeekbarOutput = ((TextView)activity_layout.findViewById(R.id.batting_seekbar_output));
		final SeekBar batting_seekbar = ((SeekBar)activity_layout.findViewById(R.id.batting_seekbar));
		// Bars are offset by 10, so progress 10 reads 0%. For example, progress 15 shows "5%
		// boost" and progress 3 shows "-7% boost".
		battingSeekbarOutput.setText((batting_seekbar.getProgress() - 10) + "% boost");

		batting_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			// Tracks the latest progress. The label and custom_pitch_batting update only when the
			// touch stops, not on every change.
			int progress = batting_seekbar.getProgress();

			@Override
			public void onProgressChanged(SeekBar seekBar,  int progresss, boolean fromUser) {

				progress = progresss;
			}


			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				battingSeekbarOutput.setText((progress - 10) + "% boost");
				custom_pitch_batting = (progress - 10);
			}

		});


		// Same mapping as batting: progress minus 10, committed to custom_pitch_seam when the
		// touch is released.
		final TextView seamSeekbarOutput = ((TextView)activity_layout.findViewById(R.id.seam_seekbar_output));
		final SeekBar seam_seekbar = ((SeekBar)activity_layout.findViewById(R.id.seam_seekbar));
		seamSeekbarOutput.setText((seam_seekbar.getProgress() - 10) + "% boost");

		seam_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			int progress = seam_seekbar.getProgress();

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresss, boolean fromUser) {

				progress = progresss;
			}


			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				seamSeekbarOutput.setText((progress - 10) + "% boost");
				custom_pitch_seam = (progress - 10);
			}

		});


		final TextView spinSeekbarOutput = ((TextView)activity_layout.findViewById(R.id.spin_seekbar_output));
		final SeekBar spin_seekbar = ((SeekBar)activity_layout.findViewById(R.id.spin_seekbar));
		spinSeekbarOutput.setText((spin_seekbar.getProgress() - 10) + "% boost");

		spin_seekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			int progress = spin_seekbar.getProgress();

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresss, boolean fromUser) {

				progress = progresss;
			}


			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				spinSeekbarOutput.setText((progress - 10) + "% boost");
				custom_pitch_spin = (progress - 10);
			}

		});

		pitch_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Counts selection events so that the first one can be skipped.
			int count = 0;

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// The first call comes from the spinner's initial selection, not the user
				if(count >= 1)
				{
					PitchType selectedPitch = (PitchType)pitch_type_spinner.getSelectedItem();
					if(selectedPitch.id == -1){
						((LinearLayout)activity_layout.findViewById(R.id.custom_pitch_section)).setVisibility(View.VISIBLE);
						is_custom_pitch = true;
					}
					else{
						((LinearLayout)activity_layout.findViewById(R.id.custom_pitch_section)).setVisibility(View.GONE);
						is_custom_pitch = false;
						// Choosing a preset pitch zeroes the offsets and moves every bar back to
						// progress 10, the 0% position, so stale custom values are not submitted.
						custom_pitch_batting = 0;
						custom_pitch_seam = 0;
						custom_pitch_spin = 0;
						spinSeekbarOutput.setText("0% boost");
						battingSeekbarOutput.setText("0% boost");
						seamSeekbarOutput.setText("0% boost");
						batting_seekbar.setProgress(10);
						spin_seekbar.setProgress(10);
						seam_seekbar.setProgress(10);
					}
				}
				count++;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void submitChallenge()
	{
		// The failure callback below dismisses this dialog; handleChallengeSubmitResponse does not
		// call dismissLoadingDialog itself.
		showLoadingDialog("Submitting..");

		// Blitz mode is sent as 1 or 0. The three offsets are sent for every pitch choice and hold
		// 0 after any preset pitch selection.
		application.getApiService().submitRevengeChallenge(match_id,
				rival_team_id,
				((PitchType)pitch_type_spinner.getSelectedItem()).id,
				((CheckBox)findViewById(R.id.challenge_blitz_mode_checkbox)).isChecked() ? 1 : 0,
				referral,
				custom_pitch_batting,
				custom_pitch_seam,
				custom_pitch_spin,
				new Callback<JsonObject>() {

					@Override
					public void success(final JsonObject json, Response response1) {

						handleChallengeSubmitResponse(json);
					}

					@Override
					public void failure(RetrofitError error) {

						dismissLoadingDialog();
						Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
					}
				});
	}

	public void handleChallengeSubmitResponse(JsonObject json)
	{
		processServerResponse(json, true, null);

		// A credits shortfall keeps the page open and shows the server's message. Any other
		// non-SUCCESS status changes nothing here beyond processServerResponse.
		if(json.get("status").getAsString().equals("INSUFFICIENT_CREDITS"))
		{
			((TextView)findViewById(R.id.insufficient_credits_error_message)).setText(json.get("message").getAsString());
			findViewById(R.id.insufficient_credits_error).setVisibility(View.VISIBLE);
		}
		else if(json.get("status").getAsString().equals("SUCCESS"))
		{
			Toast.makeText(getApplicationContext(), json.get("message").getAsString(), Toast.LENGTH_LONG).show();
			finish();
		}
	}
}
