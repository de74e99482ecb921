/*
 * Android screen for challenging another team to an exhibition match: it fetches the challenge
 * options for the team id passed in the intent, builds a form from them and submits the chosen
 * settings. onCreate starts the request, and its success callback goes to
 * handleChallengeRequestResponse, which parses the lists into fields and, only on a SUCCESS
 * status, calls renderForm to fill the spinners and attach the listeners. The seekbar and pitch
 * listeners write the shared custom_pitch_* fields, which submitChallenge later reads along with
 * the spinner selections. handleChallengeSubmitResponse then either shows an insufficient-credits
 * panel or closes the screen and navigates onward.
 */
package com.evrira;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.models.BetOption;
import com.evrira.models.ChallengeTimeSlot;
import com.evrira.models.PitchType;
import com.evrira.models.Team;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeamExhibitionChallengeActivity extends BaseActivity {
	
	public Spinner time_slots_spinner , pitch_type_spinner ,bet_options_spinner;
	public List<ChallengeTimeSlot> time_slots;
	public List<PitchType> pitch_choices;
	public List<BetOption> bet_options;
	public Team challenged_team;
	public boolean show_one_month_old_message , show_challenge_message;
	public String one_month_old_message;
	public Boolean is_custom_pitch = false;
	/**
	 * Boost values sent with the challenge; they stay 0 unless the custom pitch is chosen and a
	 * seekbar is released, and each equals the bar's progress minus 10.
	 */
	public int custom_pitch_batting = 0 , custom_pitch_seam = 0 , custom_pitch_spin = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra falls back to -1, and that value is passed to the request unchanged.
		application.getApiService().teamExhibitionChallengeActivity(getIntent().getIntExtra("challenged_team_id", -1),
			new Callback<JsonObject>() {
				@Override
				public void success(JsonObject response, Response _response) {
					handleChallengeRequestResponse(response);
				}

				@Override
				public void failure(RetrofitError error) {
					Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
				}
			});
	}
	
	
	public void handleChallengeRequestResponse(JsonObject response)
	{
		activity_layout = getActivityInflater(R.layout.activity_team_exhibition_challenge);
		renderNewPageHeader("Challenge Match");
		processServerResponse(response , false, ((TextView) activity_layout.findViewById(R.id.errors_container)));
		// Only a SUCCESS response fills the fields and renders the form; any other status still
		// reaches showContentLayout below, but with the form left as the layout defines it.
		if(response.get("status").getAsString().equals("SUCCESS"))
		{
			challenged_team = (new Gson()).fromJson(response.get("challenged_team"), Team.class);
			time_slots = (new Gson()).fromJson(response.get("time_slots") , new TypeToken<List<ChallengeTimeSlot>>(){}.getType());
			pitch_choices = (new Gson()).fromJson(response.get("pitch_choices") , new TypeToken<List<PitchType>>(){}.getType());
			bet_options = (new Gson()).fromJson(response.get("bet_options") , new TypeToken<List<BetOption>>(){}.getType());
			show_one_month_old_message = response.get("show_one_month_old_message").getAsBoolean();
			one_month_old_message = response.get("one_month_old_message").getAsString();
			show_challenge_message = response.get("show_challenge_message").getAsBoolean();
			(new Gson()).toJson(response);
			
			// Offer an "as soon as possible" slot first when a challenge message can be sent
			if(show_challenge_message)
			{
				// The -1 time slot is what gets submitted when this first, default entry stays
				// selected.
				time_slots.add(0, new ChallengeTimeSlot("ASAP", -1));
			}
			renderForm();
		}
		showContentLayout();
	}
	
	public void renderForm()
	{
		time_slots_spinner = ((Spinner) activity_layout.findViewById(R.id.challenge_time_spinner));
		pitch_type_spinner = ((Spinner) activity_layout.findViewById(R.id.challenge_pitch_spinner));
		bet_options_spinner = ((Spinner) activity_layout.findViewById(R.id.challenge_bet_options_spinner));
		
		//add custom pitch options here
		PitchType custom_pitch = new PitchType();
		// An id of -1 marks this entry as the custom pitch; the pitch listener checks it to reveal
		// the boost sliders, and it is sent as the pitch id on submit.
		custom_pitch.id = -1;
		custom_pitch.name = "Custom Pitch";
		custom_pitch.description = "Make your own custom pitch";
		pitch_choices.add(custom_pitch);
		
		if(show_one_month_old_message)
		{
			((TextView) activity_layout.findViewById(R.id.top_message)).setText(one_month_old_message);
		} else {
			activity_layout.findViewById(R.id.top_message).setVisibility(View.GONE);
		}
		((TextView) activity_layout.findViewById(R.id.challenge_header)).setText("Challenge " + challenged_team.name);
		// Adapters are built from array copies taken after the ASAP slot and the custom pitch were
		// inserted, so later changes to the lists would not show in the spinners.
		time_slots_spinner.setAdapter(new ArrayAdapter<ChallengeTimeSlot>(this, android.R.layout.simple_spinner_dropdown_item , time_slots.toArray(new ChallengeTimeSlot[time_slots.size()])));
		pitch_type_spinner.setAdapter(new ArrayAdapter<PitchType>(this, android.R.layout.simple_spinner_dropdown_item , pitch_choices.toArray(new PitchType[pitch_choices.size()])));
		
		// The same null-or-empty check in submitChallenge sends 0 credits when this spinner is
		// hidden.
		if(bet_options == null || bet_options.size() == 0)
		{
			bet_options_spinner.setVisibility(View.GONE);
		} else {
			bet_options_spinner.setAdapter(new ArrayAdapter<BetOption>(this, android.R.layout.simple_spinner_dropdown_item , bet_options.toArray(new BetOption[bet_options.size()])));
			bet_options_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				int count = 0;
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					// Spinners report their initial selection once after the adapter is set, so
					// the first callback is skipped and a hint shows only after a real choice.
					if(count >= 1) {
						BetOption selected_bet_item = (BetOption) bet_options_spinner.getSelectedItem();
						showHint(selected_bet_item.credits);
					}
					count++;
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					//Do nothing
				}
			});
		}
		
		if(!show_challenge_message)
		{
			activity_layout.findViewById(R.id.challenge_message).setVisibility(View.GONE);
		}
		
		activity_layout.findViewById(R.id.submit_challenge_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitChallenge();
			}
		});
		
		activity_layout.findViewById(R.id.credits_buy_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoCredits("APP_TEAM_EXHIBITION_CHALLENGE");
			}
		});
		
		activity_layout.findViewById(R.id.challenge_form).setVisibility(View.VISIBLE);
		
		/**
		 * Blitz Mode Fast Help pop up message.
		 */
		activity_layout.findViewById(R.id.challenge_blitz_mode_info).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showBlitzModeHelpPopup(arg0);
			}
		});
		
		/*
		 * Loan Allowed Fast Help pop up message
		 */
		activity_layout.findViewById(R.id.challenge_loan_allowed_info).setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showTooltip(arg0, "If this is checked, teams can use a loan player from alliance in the match." , it.sephiroth.android.library.tooltip.TooltipManager.Gravity.TOP);
			}
		});
		
		final TextView battingSeekbarOutput = (TextView) activity_layout.findViewById(R.id.batting_seekbar_output);
		final SeekBar battingSeekbar = (SeekBar) activity_layout.findViewById(R.id.batting_seekbar);
		
		// Labels show progress minus 10, so a bar at 15 reads "5% boost" and a bar at 10 reads "0%
		// boost".
		battingSeekbarOutput.setText((battingSeekbar.getProgress() - 10) + "% boost");
		battingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// Progress is tracked on every change, but the label and the shared boost field only
			// update when the touch ends, so a drag in progress is never submitted half-way.
			int progress = battingSeekbar.getProgress();
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				this.progress = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Nothing to do here
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				battingSeekbarOutput.setText((progress - 10) + "% boost");
				custom_pitch_batting = progress - 10;
			}
			
		});
		
		final TextView seamSeekbarOutput = (TextView) activity_layout.findViewById(R.id.seam_seekbar_output);
		final SeekBar seamSeekbar = (SeekBar) activity_layout.findViewById(R.id.seam_seekbar);
		
		seamSeekbarOutput.setText((seamSeekbar.getProgress() - 10) + "% boost");
		seamSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			int progress = seamSeekbar.getProgress();
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				this.progress = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Nothing to do here
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				seamSeekbarOutput.setText((progress - 10) + "% boost");
				custom_pitch_seam = progress - 10;
			}
		});
		
		final TextView spinSeekbarOutput = (TextView) activity_layout.findViewById(R.id.spin_seekbar_output);
		final SeekBar spinSeekbar = (SeekBar) activity_layout.findViewById(R.id.spin_seekbar);
		
		spinSeekbarOutput.setText((spinSeekbar.getProgress() - 10) + "% boost");
		spinSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			int progress = spinSeekbar.getProgress();
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				this.progress = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Nothing to do here
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				spinSeekbarOutput.setText((progress - 10) + "% boost");
				custom_pitch_spin = progress - 10;
			}
		});
		
		pitch_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			int count = 0 ;

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// As with the bet spinner, the first callback for the initial selection is
				// ignored.
				if(count >= 1) 
				{
					PitchType custom_pitch = (PitchType) pitch_type_spinner.getSelectedItem();
					// Choosing the appended custom entry shows the slider section; any other entry
					// hides it and resets all three boosts.
					if(custom_pitch.id == -1) 
					{
						((LinearLayout) activity_layout.findViewById(R.id.custom_pitch_section)).setVisibility(View.VISIBLE);
						is_custom_pitch = true;
					} else {
						((LinearLayout) activity_layout.findViewById(R.id.custom_pitch_section)).setVisibility(View.GONE);
						is_custom_pitch = false;
						// Zeroing the shared fields here matters because submitChallenge always
						// sends them, even for a non-custom pitch.
						custom_pitch_batting = 0;
						custom_pitch_seam = 0;
						custom_pitch_spin = 0;
						spinSeekbarOutput.setText("0% boost");
						battingSeekbarOutput.setText("0% boost");
						seamSeekbarOutput.setText("0% boost");
						// Progress 10 corresponds to a 0% boost; the listeners' onProgressChanged
						// picks it up, while the labels were set directly above since no touch
						// ends.
						battingSeekbar.setProgress(10);
						spinSeekbar.setProgress(10);
						seamSeekbar.setProgress(10);
					}
				}
				count++;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
		});
	}
	
	/**
	 * A 1-credit bet and a 2-credit bet each get their own message; every other amount, including
	 * 0, falls back to the general challenge hint.
	 */
	public void showHint(int credits)
	{
		String message = getString(R.string.exhibition_challenge_hint);
		if(credits == 1)
		{
			message = getString(R.string.bet_credit_message);
		} else if (credits == 2)
		{
			message = getString(R.string.two_credit_bet_message);
		}
		((TextView) activity_layout.findViewById(R.id.challenge_hint)).setText(message);
	}
	
	public void submitChallenge()
	{
		/*
		 * Clear previous error messages.
		 */
		findViewById(R.id.errors_container).setVisibility(View.GONE);

		// The dialog is stored in a shared field so the failure callback can dismiss it.
		loading_dialog = ProgressDialog.show(this, "Submitting..", "Please wait");
		// Stays 0 when there are no bet options, which is what the server receives for no bet.
		int bet_options_selection = 0 ;
		if(bet_options != null && bet_options.size() != 0) {
			BetOption selected_bet_option = ((BetOption) bet_options_spinner.getSelectedItem());
			bet_options_selection = selected_bet_option.credits;
		}
		
		// Blitz mode is sent as the string "1" or "0", while the loan flag is sent as the int 1 or
		// 0; the time slot is -1 for ASAP and the pitch id is -1 for a custom pitch.
		application.getApiService().submitChallenge(challenged_team.id, 
			((ChallengeTimeSlot) time_slots_spinner.getSelectedItem()).time_slot,
			((PitchType) pitch_type_spinner.getSelectedItem()).id, 
			((EditText) findViewById(R.id.challenge_message)).getText().toString(),
			bet_options_selection,
			((CheckBox) findViewById(R.id.challenge_blitz_mode_checkbox)).isChecked() ? "1" : "0",
			"Android App",
			custom_pitch_batting,
			custom_pitch_seam,
			custom_pitch_spin,
			((CheckBox) findViewById(R.id.challenge_loan_allowed_checkbox)).isChecked() ? 1 : 0,
			new Callback<JsonObject>() {
				public void success(JsonObject response, Response _response)
				{
					handleChallengeSubmitResponse(response);
				}

				public void failure(RetrofitError error)
				{
					loading_dialog.dismiss();
					Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
				}
			}
		);
	}
	
	/**
	 * A status other than INSUFFICIENT_CREDITS or SUCCESS gets no handling here beyond
	 * processServerResponse.
	 */
	public void handleChallengeSubmitResponse(JsonObject response) 
	{
		processServerResponse(response, false, ((TextView) activity_layout.findViewById(R.id.errors_container)));
		if(response.get("status").getAsString().equals("INSUFFICIENT_CREDITS"))
		{
			((TextView) findViewById(R.id.insufficient_credits_error_message)).setText(response.get("message").getAsString());
			findViewById(R.id.insufficient_credits_error).setVisibility(View.VISIBLE);
		} else if(response.get("status").getAsString().equals("SUCCESS")) {
			Toast.makeText(getApplicationContext(), response.get("message").getAsString(), Toast.LENGTH_LONG).show();
			// An immediate start leads to the set-order screen for the new match, unless the
			// server returns match_id -1, in which case it falls back to the challenged team's
			// page like a scheduled challenge does.
			Boolean is_start_immediate = Boolean.valueOf(response.get("is_start_immediate").getAsBoolean());
			if(is_start_immediate)
			{
				int match_id = response.get("match_id").getAsInt();
				if(match_id != -1) 
				{
					// Finishing first removes this form from the back stack, so going back from
					// the next screen does not return to a challenge that was already submitted.
					finish();
					gotoSetOrder(match_id);
				} else {
					finish();
					gotoTeam(challenged_team.id);
				}								
			} else {
				finish();
				gotoTeam(challenged_team.id);
			}
		}
	}
}
