/*
 * Drives a two-step team sign-up. On the first screen the player picks a country by flag, chooses
 * a region and enters a username and team name, which the server validates. On the second screen a
 * randomly preselected logo and jersey can be swapped from a popup grid. Countries are fetched in
 * onCreate, and the first screen is rendered only after they arrive, because selecting a flag
 * looks up regions in that list. Confirmed choices are written to shared preferences, read back
 * into form fields and posted while a looping loading animation plays; the network callback and
 * the animation coordinate through the new_account_created and request_failed flags.
 */
package com.evrira;

import android.accounts.AccountManager;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.AccountManagerHelper;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.Country;
import com.evrira.models.Region;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Uses members declared outside this class, such as application for the API service, deviceId,
 * authUtil, current_user_data and the loading dialog and onboarding step helpers.
 */
public class ContractSigningActivity extends BaseActivity {
	
	/**
	 * Username and team name are copied from the text fields each time validation runs. The region
	 * name stays empty until a region is read from the spinner.
	 */
	public String username, team_name,contract_region_name="";
	/**
	 * -1 marks a country, region, flag or selection not chosen yet. The country id is overwritten
	 * as soon as a flag page is selected.
	 */
	public int contract_region_id = -1, contract_country_id = -1, contract_flag_res_id = -1, team_logo_id= -1,
		current_banner_card_index = 0, team_logo_select=-1, jersey_select =-1;
	public RelativeLayout contract_signing_screen_1;
	public RelativeLayout contract_signing_screen_2;
	public List<Country> countries;
	public Country selected_country;
	public Spinner region_spinner;
	public LinearLayout contract_signing_team_logo_and_jersey_wrap;
	public ViewPager flags_pager;
	public List<List<View>> animation_views = new ArrayList<List<View>>();
	/**
	 * Shared between the create-session callback and the loading animation. The animation checks
	 * them only after each full run of messages.
	 */
	public boolean new_account_created = false, request_failed = false;
	public List<Integer> team_logo_numbers, jersey_numbers;
	public List<ImageView> team_logo_options, jersey_options;
	/**
	 * Passed to AccountManagerHelper when the account returned by a successful sign-up is stored.
	 */
	public static final String ACCOUNT_TYPE = "com.hitwicketcricketgame.android.account";
	public SharedPreferences sharedPref;
	/**
	 * Appended to "session/" to form the request path "session/create".
	 */
	public static final String GUEST_PATH = "create";  
	/**
	 * Index into loading_messages and loading_icons. showNewLoadingMessage only reads it while it
	 * is 0 to 4, matching the five entries of each array.
	 */
	public int loading_count = 0;
	/**
	 * Paired by index with loading_messages, so entry i shows icon i beside message i.
	 */
	public int[] loading_icons = { R.drawable.ic_finance, R.drawable.ic_players, R.drawable.ic_asst_manager, R.drawable.ic_officials, R.drawable.ic_finance};
	public String[] loading_messages = {"Setting up Finances","Recruiting Players", "Hiring Asst. Manager", "Appointing Officials", "Paying Salaries"};
	public LinearLayout loading_screen;
	/**
	 * flags, flag_names and country_ids are parallel arrays indexed by flag page. For example,
	 * page 3 shows flags[3] and flag_names[3] = "India" and maps to country_ids[3] = 1, which is
	 * then looked up in the server's country list.
	 */
	public int[] flags = {R.drawable.flag_australia_floating, R.drawable.flag_bangladesh_floating, R.drawable.flag_england_floating,
						R.drawable.flag_india_floating,	R.drawable.flag_ireland_floating, R.drawable.flag_newzealand_floating,
						R.drawable.flag_pakistan_floating, R.drawable.flag_southafrica_floating, R.drawable.flag_srilanka_floating,
						R.drawable.flag_westindies_floating, R.drawable.flag_zimbabwe_floating};
	public String[] flag_names = {"Australia", "Bangladesh", "England", "India", "Ireland", "New Zealand", "Pakistan", 
						"South Africa", "Sri Lanka", "West Indies", "Zimbabwe"};
	public int[] country_ids = {2,3,4,1,11,5,6,7,8,9,10};
	/**
	 * Holds the logo or jersey popup while it is attached to root_layout, and is null otherwise.
	 */
	public View select_logo_popup = null;
	/**
	 * Maps a proceed button id to true once that button should stop shaking. Both ids are seeded
	 * to false in onCreate.
	 */
	public SparseBooleanArray	stop_button_shake = new SparseBooleanArray();
	
	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already set when the parent onCreate
		// runs.
		this.inflator_layout_resource = -1; // don't perform the inflater stuff
		super.onCreate(savedInstanceState);
		
		stop_button_shake.append(R.id.save_contract, false);
		stop_button_shake.append(R.id.save_team_logo_and_jersey_number, false);
		
		sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		
		// The stored value is written by storeDataSharedPreference as an integer string; the
		// default "-1" covers a first run with nothing stored.
		contract_country_id = Integer.parseInt(sharedPref.getString("contract_country_id", "-1"));
		
		setContentView(R.layout.activity_onboarding_contract);
		
		contract_signing_screen_1 = (RelativeLayout) findViewById(R.id.contract_signing_screen_1);
        contract_signing_team_logo_and_jersey_wrap = (LinearLayout) findViewById(R.id.contract_signing_team_logo_and_jersey_wrap);
		setSignericaFont();			
		
		// The rest of the first screen is built only in the success callback, after the country
		// list exists.
		getCountriesList();
	}
	
	public void getCountriesList() {
		application.getApiService().getCountriesList(new Callback<JsonObject>() {
			@Override
			public void success(JsonObject contract_json, Response arg1) {
				// Countries are parsed and the form rendered only when the status field is
				// "SUCCESS"; any other status just shows a toast.
				if (contract_json.get("status").getAsString().equals("SUCCESS")) {
					// Gson needs the TypeToken to recover the generic List<Country> type that
					// erasure would otherwise lose.
					ContractSigningActivity.this.countries = new Gson().fromJson(contract_json.get("countries"), new TypeToken<List<Country>>() {}.getType() );
					ContractSigningActivity.this.renderContract();					
				} else
					Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
				
				// Runs for every successful HTTP response, whether or not the status was
				// "SUCCESS".
				updateInitialOnboardingStep(202);
			}
			
			@Override
			public void failure(RetrofitError arg0) {
				// On a network failure only a toast is shown, so the form stays unrendered.
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	final void renderContract() {		
		contract_signing_screen_1.setVisibility(View.VISIBLE);
		contract_signing_team_logo_and_jersey_wrap.setVisibility(View.GONE);
		
		((EditText)findViewById(R.id.contract_enter_team_name)).setTypeface(this.league_gothic_font);
		((EditText)findViewById(R.id.contract_enter_username)).setTypeface(this.league_gothic_font);
		
		// Autofill runs only when the show_autofill_team_name preference is true and a device
		// account name is found; every other path goes straight to showTeamNameField.
		if (getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getBoolean("show_autofill_team_name", false) ) {
			String account_name = ApplicationHelper.getGoogleAccountName(getApplicationContext());
			
			if (!account_name.equals(""))	{
				((EditText)findViewById(R.id.contract_enter_username)).setText(account_name);
				((EditText)findViewById(R.id.contract_enter_username)).setTypeface(this.league_gothic_font);				
				// Asks the server for a team name based on the account name, filling the field
				// only on a "SUCCESS" status.
				application.getApiService().getSuggestedTeamName(account_name, new Callback<JsonObject>() {
					@Override
					public void success(JsonObject team_name_json, Response arg1) {
						if (team_name_json.get("status").getAsString().equals("SUCCESS"))
							((EditText)findViewById(R.id.contract_enter_team_name)).setText( team_name_json.get("suggested_team_name").getAsString());						
						
						// Called on both success and failure so the loader is always replaced by
						// the text field, with or without a suggestion.
						showTeamNameField();
					}
					
					@Override
					public void failure(RetrofitError arg0) {
						showTeamNameField();
					}
				});	
			} else
				showTeamNameField();
		} else
			showTeamNameField();
		
		findViewById(R.id.save_contract).setOnClickListener(new View.OnClickListener(){
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				validateContractEntries();
			}			
		});
		
		// Starts a repeating shake on the proceed button that continues until
		// renderTeamLogoAndJerseySelection sets its stop flag.
		shakeProceedButton(R.id.save_contract);
		
		((ScrollView) findViewById(R.id.main_wrap_scrollview)).post(new Runnable() {
			// Posting the scroll puts it after the pending layout pass, so fullScroll sees the
			// final content height.
			@Override
			public void run() {
				((ScrollView) findViewById(R.id.main_wrap_scrollview)).fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		
		// Must follow loading the countries, because renderFlags selects an initial page, which
		// looks up that page's country in the list.
		renderFlags();
		findViewById(R.id.already_have_account).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(ContractSigningActivity.this)
			    .setTitle("Existing User?")
			    .setMessage("Do you already have a Evrira Account?")
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) { 
			        	// Opens the login screen; this activity is not finished, so it remains on
			        	// the back stack.
			        	startActivity(new Intent(getApplicationContext(), LoginPageActivity.class));
			        }
			     })
			     .setNegativeButton("No", null)
			     .show();
			}
		});
	}
	
	/**
	 * Each run waits 2 seconds, plays an 800 ms shake and schedules the next run. The loop ends
	 * when the view is missing or its flag in stop_button_shake becomes true.
	 */
	public void shakeProceedButton(final int button_id) {
		new android.os.Handler().postDelayed(
			new Runnable() {
				public void run() {
					
					// Stops the loop if the button is no longer in the current layout.
					if (findViewById(button_id) == null)
						return;
					
					if (stop_button_shake.get(button_id, false) == false) { // keep shaking until the stop flag is set for this button
						YoYo.with(Techniques.Shake).duration(800).onEnd(new YoYo.AnimatorCallback() {						
							@Override
							public void call(Animator arg0) {
							}
						}).playOn(findViewById(button_id));
						// Re-schedules itself through another 2-second delay rather than from the
						// animation's end callback.
						shakeProceedButton(button_id);
					}
				}
			}, 2000);
	}
	
	/**
	 * Hides the team-name loader and shows the input field.
	 */
	public void showTeamNameField() {
		findViewById(R.id.contract_enter_team_name_loader).setVisibility(View.GONE);
		findViewById(R.id.contract_enter_team_name).setVisibility(View.VISIBLE);		
	}
	
	@SuppressLint("InflateParams")
	final void validateContractEntries() {
		username = ((EditText)findViewById(R.id.contract_enter_username)).getText().toString();
		team_name = ((EditText)findViewById(R.id.contract_enter_team_name)).getText().toString();
		// region_spinner is assigned in changeCountryRegionValue, so a flag page must have been
		// selected before the save button is tapped.
		Region selected_region = (Region) region_spinner.getSelectedItem();
		contract_region_id = selected_region.id;
		contract_region_name = selected_region.name;		
		
		// The dialog is dismissed in both the success and failure callbacks.
		showLoadingDialog("Submitting...");
		
		application.getApiService().validateContractSigning(username, team_name, contract_region_id, contract_country_id, new Callback<JsonObject>() {
			@Override
			public void success(JsonObject validate_data_json, Response arg1) {				
				dismissLoadingDialog();
				
				// A "SUCCESS" status moves on to the logo and jersey screen; anything else either
				// offers alternative names or shows the error.
				if (validate_data_json.get("status").getAsString().equals("SUCCESS"))
					renderTeamLogoAndJerseySelection();
				else {	
					boolean show_error = true;
					
					// The suggestions key may be absent or JSON null, and both cases fall through
					// to the plain error message.
					if (validate_data_json.get("suggested_team_names") != null && !validate_data_json.get("suggested_team_names").isJsonNull()) {
						final ArrayList<String> suggested_team_names = new Gson().fromJson(validate_data_json.get("suggested_team_names"), new TypeToken<List<String>>() {}.getType());
						// An empty suggestion list also leaves show_error true, so the generic
						// error path still runs.
						if (suggested_team_names.size() > 0) {
							sendMixPanelEvent("Contract Validation duplicate name");
							show_error = false;
							
							AlertDialog.Builder builder = new AlertDialog.Builder(ContractSigningActivity.this);
							builder.setTitle("Team name '"+team_name+"' is not available. Why don't you try...");
							
							// Picking a suggestion puts it into the team name field and re-runs
							// the whole validation with it, so the chosen name is checked against
							// the server again.
							builder.setItems(suggested_team_names.toArray(new CharSequence[suggested_team_names.size()]), new DialogInterface.OnClickListener() {
							    @Override
								public void onClick(DialogInterface dialog, int which) {
							        ((EditText)findViewById(R.id.contract_enter_team_name)).setText(suggested_team_names.get(which).toString());
							        validateContractEntries();
							    }
							});
							builder.show();
						}
					}
					
					// The error view is made visible before the server response is handed to
					// processOtherServerResponse, which receives that view.
					if (show_error) {
						sendMixPanelEvent("Contract Validation failed");
						((TextView)findViewById(R.id.error_message)).setVisibility(View.VISIBLE);
						ApplicationHelper.processOtherServerResponse(validate_data_json.toString(), ContractSigningActivity.this, false, (TextView)findViewById(R.id.error_message), authUtil);
					}
				}
			}
			
			@Override
			public void failure(RetrofitError arg0) {
				// The loading dialog must be cleared here as well, or it would stay up after a
				// network failure.
				dismissLoadingDialog();
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});
	}
		
	@SuppressLint("InflateParams")
	public void renderTeamLogoAndJerseySelection() {
		// Records the move to the second onboarding step, after the 202 recorded when the
		// countries loaded.
		this.updateInitialOnboardingStep(203);
		
		// Ends the shake loop for the first screen's button, which is now hidden.
		stop_button_shake.put(R.id.save_contract, true);
		
		contract_signing_screen_1.setVisibility(View.GONE);
		contract_signing_team_logo_and_jersey_wrap.setVisibility(View.VISIBLE);
        
		// Inflated without attaching (false) and then added explicitly to the wrapper.
		View team_logo_jersey_view = getLayoutInflater().inflate(R.layout.team_logo_and_jersey, this.contract_signing_team_logo_and_jersey_wrap, false);
		contract_signing_team_logo_and_jersey_wrap.addView(team_logo_jersey_view);	
        
		((TextView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.manager_name)).setText("Owner: " + username);
		((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.country_flag)).setImageResource(contract_flag_res_id);
		((TextView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.team_name)).setText(team_name);
		
		// Logo =================================================================================================
		team_logo_numbers = new ArrayList<Integer>();
		// Builds the logo numbers 22 through 42 minus 25, 35 and 41, which gives 18 candidates.
		for(int i=22; i<=42; i++)			
			if(i!=41 && i!=25 && i!=35)	team_logo_numbers.add(i);
		
		// After shuffling, element 0 is a random default logo, shown in both logo views and stored
		// as team_logo_select.
		Collections.shuffle(team_logo_numbers);

		((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.logo_image))
				.setImageResource(this.getResources().getIdentifier("logo_"+String.valueOf(team_logo_numbers.get(0)), "drawable", getPackageName()));
		
		((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.default_club_logo))
				.setImageResource(this.getResources().getIdentifier("logo_"+String.valueOf(team_logo_numbers.get(0)), "drawable", getPackageName()));
				
		// The popup highlights this value, and it is saved as contract_team_logo_number.
		team_logo_select = team_logo_numbers.get(0);		
		
		((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.change_club_logo)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChangeClublogoOrJerseyPopup("club_logo");
			}
		});
		
		((LinearLayout)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.club_logo_wrap)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChangeClublogoOrJerseyPopup("club_logo");;
			}
		});
		
		// Scroll to the bottom once the layout is done
		((ScrollView) findViewById(R.id.main_wrap_scrollview)).post(new Runnable() {
			@Override
			public void run() {
				((ScrollView) findViewById(R.id.main_wrap_scrollview)).fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		
		//Jersey ========================================================================================================
		jersey_numbers = new ArrayList<Integer>();
		// Jersey numbers 1 to 15; after the shuffle, element 0 becomes the random default jersey.
		for(int i=1; i<=15; i++)	
			jersey_numbers.add(i);
		
		Collections.shuffle(jersey_numbers);
				
		((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.default_jersey))
				.setImageResource(this.getResources().getIdentifier("jersey_big_"+String.valueOf(jersey_numbers.get(0)), "drawable", getPackageName()));
		jersey_select = jersey_numbers.get(0);
		
		((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.change_jersey)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				showChangeClublogoOrJerseyPopup("jersey");
			}
		});
		
		((LinearLayout)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.club_jersey_wrap)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChangeClublogoOrJerseyPopup("jersey");
			}
		});
		
		// Tapping save writes the choices and starts the create-session request with its loading
		// animation.
		findViewById(R.id.save_team_logo_and_jersey_number).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitDetails();
			}
		});
		
		// Shakes the save button until executePost sets its stop flag.
		shakeProceedButton(R.id.save_team_logo_and_jersey_number);
	}
	
	@SuppressLint("InflateParams")
	public void showChangeClublogoOrJerseyPopup(String popup_type) {
		// Inflated against root_layout for layout parameters only, and attached at the end of the
		// method.
		select_logo_popup = getLayoutInflater().inflate(R.layout.select_logo_or_jersey_popup_layout, (ViewGroup) findViewById(R.id.root_layout), false);
		LinearLayout logo_or_jersey_wrap = (LinearLayout) select_logo_popup.findViewById(R.id.logo_or_jersey_wrap);
		if(popup_type.equalsIgnoreCase("club_logo")){
			((TextView)select_logo_popup.findViewById(R.id.checklist_popup_label)).setText("Team Logo");		
			// Each grid row shows three consecutive logo numbers starting at logo_number, so rows
			// start at 22, 25, 28 and so on up to 40. A row is skipped entirely when its starting
			// number matches one of the continue tests.
			for(int logo_number=22; logo_number<=42; logo_number+=3){					
				if(logo_number==41 || logo_number==25 || logo_number==35)	continue;
				
				LinearLayout logo_row = (LinearLayout)getLayoutInflater().inflate(R.layout.select_logo_or_jersey_row, logo_or_jersey_wrap, false);
				final ArrayList<Integer> local_logo_numbers = new ArrayList<Integer>();
				// Maps column 0, 1 and 2 of a row to the ImageView ids logo_1, logo_2 and logo_3.
				local_logo_numbers.add(0,R.id.logo_1) ;local_logo_numbers.add(1,R.id.logo_2) ;local_logo_numbers.add(2,R.id.logo_3) ;
				for(int logo_row_num=0;logo_row_num<=2; logo_row_num++){				
					// Copied into a final local so the click listener created in this iteration
					// keeps its own number.
					final int logo_number_new = logo_number+logo_row_num;
					// Gives the currently selected logo the highlighted background.
					if(logo_number+logo_row_num == team_logo_select)
						((ImageView)logo_row.findViewById(local_logo_numbers.get(logo_row_num)))
								.setBackgroundResource(R.drawable.jersey_and_logo_wrap_bg_selected);
					((ImageView)logo_row.findViewById(local_logo_numbers.get(logo_row_num)))
							.setImageResource(this.getResources().getIdentifier("logo_"+(logo_number+logo_row_num), "drawable", getPackageName()));
					
					((ImageView)logo_row.findViewById(local_logo_numbers.get(logo_row_num))).setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							sendMixPanelEvent("Contract Club Logo Changed");
							// Updates the selection and both logo images, then closes the popup.
							team_logo_select = logo_number_new;
							((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.logo_image))
									.setImageResource(ContractSigningActivity.this.getResources().getIdentifier("logo_"+logo_number_new, "drawable", getPackageName()));
							((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.default_club_logo))								
									.setImageResource(ContractSigningActivity.this.getResources().getIdentifier("logo_"+logo_number_new, "drawable", getPackageName()));
							dismissSelectLogoOrJerseyPopup();
						}
					});	
				}
				logo_or_jersey_wrap.addView(logo_row);
			}
		} else {
			((TextView)select_logo_popup.findViewById(R.id.checklist_popup_label)).setText("Team Jersey");
			// Five rows of three cover jerseys 1 to 15: rows start at 1, 4, 7, 10 and 13, and row
			// 13 shows 13, 14 and 15.
			for(int jersey_number=1; jersey_number<=15; jersey_number+=3){
				LinearLayout jersey_row = (LinearLayout)getLayoutInflater().inflate(R.layout.select_logo_or_jersey_row, logo_or_jersey_wrap, false);
				final ArrayList<Integer> local_jersey_numbers = new ArrayList<Integer>();
				local_jersey_numbers.add(0,R.id.logo_1) ;local_jersey_numbers.add(1,R.id.logo_2) ;local_jersey_numbers.add(2,R.id.logo_3) ;
				for(int jersey_row_num=0;jersey_row_num<=2; jersey_row_num++){
					// Copied into a final local for the same reason as logo_number_new above.
					final int jersey_number_new = jersey_number+jersey_row_num;
					if(jersey_number+jersey_row_num == jersey_select)
						((ImageView)jersey_row.findViewById(local_jersey_numbers.get(jersey_row_num)))
								.setBackgroundResource(R.drawable.jersey_and_logo_wrap_bg_selected);
					((ImageView)jersey_row.findViewById(local_jersey_numbers.get(jersey_row_num)))
							.setImageResource(this.getResources().getIdentifier("jersey_big_"+(jersey_number+jersey_row_num), "drawable", getPackageName()));
					
					((ImageView)jersey_row.findViewById(local_jersey_numbers.get(jersey_row_num))).setOnClickListener(new View.OnClickListener() {						
						@Override
						public void onClick(View v) {
							sendMixPanelEvent("Contract Jersey Changed");
							jersey_select = jersey_number_new;
							((ImageView)contract_signing_team_logo_and_jersey_wrap.findViewById(R.id.default_jersey))
									.setImageResource(ContractSigningActivity.this.getResources().getIdentifier("jersey_big_"+jersey_number_new, "drawable", getPackageName()));
							dismissSelectLogoOrJerseyPopup();
						}
					});
				}
				logo_or_jersey_wrap.addView(jersey_row);
			}
		}
		// The dismiss button and a tap on the empty area both close the popup.
		select_logo_popup.findViewById(R.id.dismiss_button).setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				dismissSelectLogoOrJerseyPopup();
			}
		});		
		select_logo_popup.findViewById(R.id.checklist_empty_view).setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				dismissSelectLogoOrJerseyPopup();
			}
		});		
		// -1 is MATCH_PARENT, so the popup covers the whole root layout with no margins.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -1);
		lp.setMargins(0, 0, 0, 0);
		select_logo_popup.setLayoutParams(lp);
		((ViewGroup) findViewById(R.id.root_layout)).addView(select_logo_popup);
	}	
	
	public void dismissSelectLogoOrJerseyPopup() {
		// The null check makes repeated dismiss calls harmless; clearing the field records that no
		// popup is shown.
		if (select_logo_popup != null) {    
			((ViewGroup) findViewById(R.id.root_layout)).removeView(select_logo_popup);
			select_logo_popup = null;
		}
	}
	
	public void submitDetails() {
		// Must run first, because addSignupFields reads the values back from shared preferences.
		// apply() updates the in-memory preferences immediately, so the read-back sees them.
		storeDataSharedPreference();
		Map<String, String> post_data = addSignupFields(new HashMap<String, String>());
		executePost(post_data, GUEST_PATH); 
	}
	
	public void executePost(Map<String, String> post_params, String path) {
    	// The OS release and screen size in pixels are sent with the request.
    	String android_release_version = android.os.Build.VERSION.RELEASE;
    	
    	DisplayMetrics metrics = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(metrics);
    	
		// Stops the shake loop on the second screen's save button.
		stop_button_shake.put(R.id.save_team_logo_and_jersey_number, true);
		
	    contract_signing_team_logo_and_jersey_wrap.setVisibility(View.GONE);
		
		loading_screen = (LinearLayout) findViewById(R.id.loading_screen);
		loading_screen.setVisibility(View.VISIBLE);
		
		// Clearing the flag before the animation starts keeps an earlier failure from ending this
		// run early.
		request_failed = false;
		showNewLoadingMessage();
		
    	// Posts to "session/" plus the path. The loading animation runs independently and reacts
    	// to the flags this callback sets.
    	application.getApiService().executePost("session/"+path, "ANDROID", deviceId, post_params, getDeviceName(), android_release_version, metrics.widthPixels, metrics.heightPixels, 
    			new Callback<JsonObject>() {
			@Override
			public void success(JsonObject json, Response response) {
				// Every successful HTTP response is passed to processServerResponse before the
				// status is checked.
				processServerResponse(json, true, null);
				
				if (json.get("status").getAsString().equals("SUCCESS")) {							
					EvriraAuthUtil auth_util = new EvriraAuthUtil(getApplicationContext());
					// Any account already present is removed before the new session data is stored
					// under ACCOUNT_TYPE.
					if (auth_util.account != null) 
						auth_util.removeAccount();
					
					AccountManagerHelper.setupDataToAccount(getApplicationContext(), AccountManager.get(getApplicationContext()), json, ACCOUNT_TYPE);
							
					fetchCurrentUserdataAndUpdateViews(json);					
					// A new account lets the loading animation end in squad selection. Otherwise
					// the user already had a team and is sent to the logged-in screen right away.
					if (json.get("new_account_created").getAsBoolean()) {
						updateOnboardingStep("SQUAD_SELECTION_INIT");
						new_account_created = true;
					} else {
						Toast.makeText(getApplicationContext(), "Looks like you already have a team on Evrira!", Toast.LENGTH_LONG).show();
						ApplicationHelper.startActivityWithLogin(current_user_data, ContractSigningActivity.this);
					}
				} else
					request_failed = true;
			}
			
			@Override
			public void failure(RetrofitError arg0) {
				// Setting the flag makes the loading animation return to the selection screen, but
				// only after its current run of five messages finishes.
				request_failed = true;
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
				dismissLoadingDialog();
			}
		});
}
	
	/**
	 * Navigates to squad selection, then reports the completed registration to the two analytics
	 * libraries.
	 */
	public void updateStepAndGotoSquadSelection() {
		gotoSquadSelection();
		
		// Track the completed registration
		com.facebook.appevents.AppEventsLogger.newLogger(this).logEvent("fb_mobile_complete_registration");
		com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
	}
	
	/**
	 * Shows message and icon number loading_count with a 900 ms bounce-in, waits 900 ms and slides
	 * it out over 300 ms, so each message takes about 2.1 seconds.
	 */
	public void showNewLoadingMessage() {
		((TextView)loading_screen.findViewById(R.id.loading_text)).setText(loading_messages[loading_count]);
		((TextView)loading_screen.findViewById(R.id.loading_text)).setCompoundDrawablesWithIntrinsicBounds(loading_icons[loading_count], 0, 0, 0);

		YoYo.with(Techniques.BounceInLeft).duration(900).onEnd(new YoYo.AnimatorCallback() {						
			@Override
			public void call(Animator arg0) {				
				// Incremented before the slide-out, so after the fifth message (index 4) the count
				// reaches 5 and the end-of-run branches are checked.
				loading_count++;
				
				new android.os.Handler().postDelayed(
					new Runnable() {
						public void run() {
							YoYo.with(Techniques.SlideOutRight).duration(300).onEnd(new YoYo.AnimatorCallback() {						
								@Override
								public void call(Animator animator) {
									// While messages remain it recurses. After the last one, a new
									// account proceeds, a failure resets the count and restores
									// the selection screen, and with neither flag set the run
									// restarts from message 0.
									if (loading_count <= 4)
										showNewLoadingMessage();
									else if (new_account_created) {	
										loading_screen.setVisibility(View.GONE);
										updateStepAndGotoSquadSelection();
									} else if (request_failed) {
										// Reset so that a later submission starts again from the
										// first message.
										loading_count = 0;
										
										contract_signing_team_logo_and_jersey_wrap.setVisibility(View.VISIBLE);
										loading_screen.setVisibility(View.GONE);
									} else { // in case of multiple delays keep looping till atleast new_account_created/request_failed is set
										loading_count = 0;
										showNewLoadingMessage();
									}
								}
							}).playOn(findViewById(R.id.loading_text));
							
					    }
					}, 900);
			}
		}).playOn(findViewById(R.id.loading_text));
	}
    
	public void storeDataSharedPreference() {
		// Numeric values are stored as strings through +"", except the flag resource id, which is
		// stored as an int.
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("contract_country_id", contract_country_id+"");
		editor.putString("contract_region_id", contract_region_id+"");
		editor.putString("contract_region_name", contract_region_name+"");
		editor.putString("contract_username", username);
		editor.putString("contract_team_name", team_name);
		editor.putString("contract_team_logo_number", team_logo_select+"");
		editor.putString("contract_jersey_type", jersey_select+"");
		editor.putInt("contract_flag_res_id", contract_flag_res_id);
		// tutorial_version is always written as "1" and sent with the sign-up fields.
		editor.putString("tutorial_version", "1");
		editor.apply();
	}
    
    public Map<String, String> addSignupFields(Map<String, String> query_param) {
        SharedPreferences fetchData = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
        
        // Keys follow the server's form names, such as User[username]; missing preferences are
        // sent as empty strings.
        query_param.put("User[username]", fetchData.getString("contract_username", ""));
        query_param.put("User[team_name]", fetchData.getString("contract_team_name",""));
        query_param.put("User[country_id]", fetchData.getString("contract_country_id", ""));
        query_param.put("User[region]", fetchData.getString("contract_region_id", ""));
        query_param.put("region_name", fetchData.getString("contract_region_name", ""));
        query_param.put("User[logo_number]", fetchData.getString("contract_team_logo_number", ""));
        query_param.put("jersey_type", fetchData.getString("contract_jersey_type", ""));
        query_param.put("tutorial_version", fetchData.getString("tutorial_version", ""));
        // Defaults to "human" when no opponent face type has been stored.
        query_param.put("opponent_face_type", fetchData.getString("opponent_face_type","human"));
        // The boolean preference is sent as "yes" or "no", with "no" when it is unset.
        query_param.put("allow_background_sound",fetchData.getBoolean("allow_background_sound", false)?"yes":"no");
        
        // Returns the same map it received, now filled in.
        return query_param;
    }
    
	public void renderFlags() {
		flags_pager = (ViewPager) findViewById(R.id.flags_pager);
        
        // Every flag page is built up front and kept in tab_views for the adapter to reuse.
        final List<View> tab_views = new ArrayList<View>();
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.flag_indicator);
        
        for(int i=0; i<flags.length; i++) {            
            ViewGroup flag_view = (ViewGroup) getLayoutInflater().inflate(R.layout.tutorial_flag_row, flags_pager, false);
            ((ImageView)flag_view.findViewById(R.id.flag_name)).setImageResource(flags[i]);
            ((TextView)flag_view.findViewById(R.id.flag_country_name)).setText(flag_names[i]);
            tab_views.add(flag_view);
        }
        
        // The page key object is the page view itself, so isViewFromObject is an identity check
        // and destroyItem removes that view.
        PagerAdapter tab_adapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return object == view;
			}
			
			@Override
			public int getCount() {
				return tab_views.size();
			}
			
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Adds the prebuilt view instead of inflating a new one, since all pages already
				// exist.
				View view = tab_views.get(position);
	            container.addView(view);
	            return view;
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}        	
        };
        flags_pager.setAdapter(tab_adapter);
        indicator.setViewPager(flags_pager);
        
        // Any page change, from a swipe or from setCurrentItem, records the index and updates
        // country, flag and regions.
        flags_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            	current_banner_card_index = position;
            	changeCountryRegionValue();
            }
        });
        
        findViewById(R.id.previous_flag).setOnClickListener(new View.OnClickListener() {                
            @Override
            public void onClick(View view) {
                // ViewPager clamps an out-of-range index such as -1 on the first page, and the
                // explicit call then refreshes from whatever page is current.
                flags_pager.setCurrentItem(flags_pager.getCurrentItem()-1);
                changeCountryRegionValue();
            }
        });
        
        findViewById(R.id.next_flag).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same as the previous button; past the last page the index is clamped to page 10.
                flags_pager.setCurrentItem(flags_pager.getCurrentItem() + 1);
                changeCountryRegionValue();
            }
        });
        
        // Moving from page 0 to page 3 fires onPageSelected, so country id 1 with its flag and
        // regions is selected before the user acts.
        flags_pager.setCurrentItem(3);
	}	
    
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@SuppressLint("NewApi")
	public void changeCountryRegionValue() {
		// Reads the current page rather than a parameter, so it gives the same result from the
		// listener and from the buttons.
		contract_country_id = country_ids[flags_pager.getCurrentItem()];
		contract_flag_res_id = flags[flags_pager.getCurrentItem()];
		
		// Linear search for the country whose id matches. If none matches, selected_country keeps
		// whatever value it already had.
		for(int country_position=0; country_position<countries.size(); country_position++){
			Country current_country = countries.get(country_position);
			if(current_country.id == contract_country_id){
				this.selected_country = current_country;
				break;
			}
		}
		
		region_spinner = (Spinner) contract_signing_screen_1.findViewById(R.id.select_region_spinner);
        // The spinner gets a fresh adapter over the chosen country's regions, replacing the
        // previous country's list.
        ArrayAdapter<Region> region_adapter = new ArrayAdapter<Region>(this, android.R.layout.simple_spinner_dropdown_item, selected_country.regions);
        region_spinner.setAdapter(region_adapter);
        // Resets to the first region, so switching flags never keeps a region from another
        // country.
        region_spinner.setSelection(0);
	}
	
    @Override
    public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		
		// When the model already starts with the manufacturer, the model alone is returned
		// capitalized. For example, manufacturer "Maker" with model "Maker M1" gives just the
		// capitalized "Maker M1", while model "M1" gives the capitalized manufacturer, a space,
		// then "M1".
		if (model.startsWith(manufacturer))
			return ApplicationHelper.capitalizeString(model);
		else
			return ApplicationHelper.capitalizeString(manufacturer) + " " + model;
	}
}
