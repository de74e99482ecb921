/*
 * Static helpers that fill a training screen's containers with rows built at run time: an upgrade
 * table of training facilities, a list of training logs with optional si increases, and three
 * lists of player level changes. The log renderers hide their wrapper when given an empty list,
 * and otherwise they append one row per entry. These methods cast the context to BaseActivity to
 * read the currency string or the current tutorial step title. Rows open a player's page on click
 * only while that title is empty. The three level-change renderers share setDynamicRowParams for
 * row layout, padding and the click handler.
 */
package com.evrira.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evrira.BaseActivity;
import com.evrira.R;
import com.evrira.TeamTrainingActivity;
import com.evrira.TutorialTrainingActivity;
import com.evrira.models.IdValuePair;
import com.evrira.models.Player;
import com.evrira.models.PlayerLevelLog;
import com.evrira.models.TrainingFacility;
import com.evrira.models.TrainingLog;

import java.util.List;

public class TrainingHelper {
	
	/**
	 * Rows are inserted at index 0, so the table shows facilities in reverse list order. Upgraded
	 * facilities get a grey name and an "Upgraded" status. Only the first not-upgraded facility in
	 * list order gets a bold name and a visible upgrade button, and later not-upgraded ones get
	 * neither. Example: [A upgraded, B, C] renders from top to bottom as C, B, A, with B bold and
	 * offering the upgrade.
	 */
	public static void renderUpdateTrainingFacilities(List<TrainingFacility> training_facilities, final Context context, final View view, final String activityType) {
		TableLayout training_facilities_table = (TableLayout) view.findViewById(R.id.training_facilities_table);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Becomes true once the first not-upgraded facility has been handled, which stops any
		// later facility from being bolded or given a button.
		Boolean is_first_not_upgraded_facility_distinguished = false;
		for(TrainingFacility training_facility : training_facilities) {
			TableRow training_facility_row = (TableRow) inflater.inflate(R.layout.training_facility_table_row, training_facilities_table, false);			
			
			TextView name = (TextView) training_facility_row.findViewById(R.id.training_facility_name);
			name.setText(training_facility.name);
			
			if(training_facility.has_current_user_upgraded) {
				name.setTextColor(Color.parseColor("#BBBBBB"));
			}				
			else if(!is_first_not_upgraded_facility_distinguished) {
				name.setTypeface(Typeface.DEFAULT_BOLD);
			}
			
			if(training_facility.has_current_user_upgraded) {
				TextView status = (TextView) training_facility_row.findViewById(R.id.training_facility_status);	
				status.setText("Upgraded");
				training_facility_row.findViewById(R.id.training_facility_status).setVisibility(View.VISIBLE);
			}
			else if(!is_first_not_upgraded_facility_distinguished) {
				Button upgrade_button = (Button) training_facility_row.findViewById(R.id.training_facility_upgrade_button);
				// The button text joins the user's currency string with the formatted cost, so the
				// context must be a BaseActivity here.
				upgrade_button.setText("Upgrade for " + ((BaseActivity) context).getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(training_facility.cost));
				training_facility_row.findViewById(R.id.training_facility_upgrade_button).setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	// The activity type string decides which activity's upgrade method runs.
		            	// The tutorial path removes the coach mark first, and any other type
		            	// string makes the click do nothing. Neither call is passed this facility.
		            	if(activityType.equals("TUTORIAL_TRAINING"))
	            		{
	            			((BaseActivity) context).removeCoachMarkView();
	            			((TutorialTrainingActivity) context).upgradeTrainingFacilities();
	            		}
	            		else if(activityType.equals("TEAM_TRAINING"))
	            			((TeamTrainingActivity) context).upgradeTrainingFacilities();
		            }
		        });
				training_facility_row.findViewById(R.id.training_facility_upgrade_button).setVisibility(View.VISIBLE);
			}
			
			training_facilities_table.addView(training_facility_row, 0);
			// The flag is set after the row is built, so that the current facility itself still
			// counts as the first one.
			if(!is_first_not_upgraded_facility_distinguished && !training_facility.has_current_user_upgraded)
				is_first_not_upgraded_facility_distinguished = true;
		}
	}
	
	/**
	 * Gives a row full width, wrapped height, zero margins, fixed pixel padding (30 horizontal, 20
	 * vertical) and a light background, then returns the same TextView. The click handler that
	 * opens the player's page is attached only when the current tutorial step title is empty.
	 * Every caller in this class overwrites the background afterwards.
	 */
	public static TextView setDynamicRowParams(TextView tv, final int player_id, final Context context){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0); 
		tv.setPadding(30, 20, 30, 20);
		tv.setBackgroundColor(Color.parseColor("#FAFAFA"));
		
		if(((BaseActivity) context).getCurrentTutorialStepTitle().equals("")) {
			tv.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		            ((BaseActivity) context).gotoPlayer(player_id);
		        }
		    });
		}

		tv.setLayoutParams(params);
		return tv;
	}
	
	/**
	 * Sets the report title to the training type and appends one row per log, in list order. An
	 * empty list hides the whole logs wrapper instead and leaves the title unchanged. Each row
	 * shows the player name in bold, followed by the improved skills, parsed as HTML.
	 */
	public static void renderTrainingLogs(List<TrainingLog> training_log_list, List<IdValuePair> player_id_si_increases, final Context context, final View view, String trainingType) {
		if(training_log_list.size() > 0){			
			((TextView)view.findViewById(R.id.training_report_title)).setText(trainingType);

	        LinearLayout playerTrainingLogs = (LinearLayout) view.findViewById(R.id.player_training_logs);
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        int logCount = 0;
	        for(final TrainingLog log: training_log_list){	        	
	            View logRowLayout = inflater.inflate(R.layout.training_training_log_row, playerTrainingLogs, false);
				
				((TextView)logRowLayout.findViewById(R.id.log_string)).setText(Html.fromHtml("<b>" + log.player_name + "</b> has improved in " + log.skills));
				
				// Without an increase list, both the increase value and its heading are hidden.
				if(player_id_si_increases != null)
				{
					String si_increase = "";
					for(IdValuePair idValuePair: player_id_si_increases)
					{
						// The last pair whose id matches this log's player wins. For example, with
						// pairs (7, "2") and (7, "3"), a log for player 7 shows "+ 3".
						si_increase = idValuePair.id == log.player_id ? idValuePair.value : si_increase;
					}
					// An empty value means no pair matched. A value of "0" is handled the same
					// way, hiding the increase and its heading.
					if(!si_increase.equals("") && !si_increase.equals("0"))
					{
						((TextView)logRowLayout.findViewById(R.id.si_increase)).setText("+ " + si_increase);
						((TextView)logRowLayout.findViewById(R.id.si_heading)).setVisibility(View.VISIBLE);
					}
					else
					{
						logRowLayout.findViewById(R.id.si_increase).setVisibility(View.GONE);
						((TextView)logRowLayout.findViewById(R.id.si_heading)).setVisibility(View.GONE);
					}
				}
				else
				{
					logRowLayout.findViewById(R.id.si_increase).setVisibility(View.GONE);
					((TextView)logRowLayout.findViewById(R.id.si_heading)).setVisibility(View.GONE);
				}
				
				// Rows open the player's page only when the current tutorial step title is empty.
				if(((BaseActivity)context).getCurrentTutorialStepTitle().equals("")) {
					logRowLayout.setOnClickListener(new View.OnClickListener() {
				        @Override
				        public void onClick(View v) {
				            ((BaseActivity) context).gotoPlayer(log.player_id);
				        }
				    });
				}
				
				((BaseActivity)context).setZebraStyle(logCount, logRowLayout);
				playerTrainingLogs.addView(logRowLayout);
	          	// Counts the appended rows, so the value handed to setZebraStyle is each row's
	          	// zero-based index.
	          	logCount += 1;
	        }
		}
		else{
			view.findViewById(R.id.player_training_logs_wrap).setVisibility(View.GONE);
		}
	}

	/*** Player Level Improvement logs rendering
	 * 
	 * @param player_level_logs
	 * @param context
	 * @param view
	 */
	public static void renderPlayerLevelImprovementLogs(List<PlayerLevelLog> player_level_logs, final Context context, final View view, String assistant_manager_advise, String assistant_manager_name) {
		// The wrapper is looked up before the size check so that it can be hidden when there are
		// no logs. The advice and the assistant name are set inside it.
		LinearLayout playerLevelLogsWrap = (LinearLayout) view.findViewById(R.id.player_level_logs_wrap);

		if(player_level_logs.size() > 0){
	        LinearLayout playerLevelLogs = (LinearLayout) view.findViewById(R.id.player_level_logs);			
			
			((TextView)playerLevelLogsWrap.findViewById(R.id.assistant_manager_advise)).setText(assistant_manager_advise);
			((TextView)playerLevelLogsWrap.findViewById(R.id.assistant_manager_name)).setText("- " + assistant_manager_name);
			
			// Converts 60 dp to pixels for the current screen; at a density of 2.0 this gives 120
			// px.
			int	minimumHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());

			int logCount = 0;
			// Fitness levels take their colour from the secondary palette, and every other skill
			// type takes it from the primary one.
			for(PlayerLevelLog player_level_log : player_level_logs) {	
				// Getting the color from SkillType
				String skill_color = player_level_log.skill_type.equals("Fitness") ? 
										Player.getSecondarySkillColor(player_level_log.skill_level_name) :
										Player.getPrimarySkillColor(player_level_log.skill_level_name);
			
				// Formatting the text and setting the color on the level name
				TextView playerLevelLog = new TextView(context);
				String playerLevelLogText = player_level_log.player_name + " is now " + player_level_log.skill_level_name + " at " + player_level_log.skill_type;
				SpannableString spannableString = new SpannableString(playerLevelLogText);
				// For "Sam is now Elite at Passing", the name spans 0 to 3 and indexOf places
				// "Elite" at 11, spanning 11 to 16. Those ranges get the bold, white and
				// skill-colour spans.
				int start = playerLevelLogText.indexOf(player_level_log.skill_level_name);
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(skill_color)), start, start + player_level_log.skill_level_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + player_level_log.skill_level_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, player_level_log.player_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, player_level_log.player_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				playerLevelLog.setText(spannableString);
				// The method returns the same view, so this reassignment changes nothing. Its
				// light background is replaced by the alternating one below.
				playerLevelLog = setDynamicRowParams(playerLevelLog, player_level_log.player_id, context);
				// setHeight fixes the row at exactly 60 dp, unlike the minimum height used for
				// level decrease rows.
				playerLevelLog.setHeight(minimumHeight);
				// The grey text colour applies only outside the coloured spans, so the name stays
				// white and the level keeps its skill colour.
				playerLevelLog.setTextColor(Color.parseColor("#cccccc"));
				playerLevelLog.setGravity(Gravity.CENTER_VERTICAL);
				// Even indices get the darker translucent background and odd ones the lighter, so
				// the first row is dark.
				if(logCount%2 == 0)
					playerLevelLog.setBackgroundColor(Color.parseColor("#4d000000"));
				else
					playerLevelLog.setBackgroundColor(Color.parseColor("#4D444444"));
				playerLevelLogs.addView(playerLevelLog);
	          	logCount += 1;
			}
		}
		else{
			playerLevelLogsWrap.setVisibility(View.GONE);
		}
	}
	
	/*** Player Level Decrease logs rendering
	 * 
	 * @param player_level_logs
	 * @param context
	 * @param view
	 */
	public static void renderLevelDecreaseLogs(List<PlayerLevelLog> player_level_logs, final Context context, final View view, String assistant_manager_advise, String assistant_manager_name) {
		// Follows the improvement renderer with different container ids and wording. Its 50 dp is
		// a minimum height, so long text can make a row taller.
		LinearLayout playerLevelLogsWrap = (LinearLayout) view.findViewById(R.id.player_level_decrease_logs_wrap);

		if(player_level_logs.size() > 0){
	        LinearLayout playerLevelLogs = (LinearLayout) view.findViewById(R.id.player_level_decrease_logs);			
			
			((TextView)playerLevelLogsWrap.findViewById(R.id.assistant_manager_advise)).setText(assistant_manager_advise);
			((TextView)playerLevelLogsWrap.findViewById(R.id.assistant_manager_name)).setText("- " + assistant_manager_name);

			int	minimumHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
						
			int count = 0;
			for(PlayerLevelLog player_level_log : player_level_logs) {
				// Getting the color from SkillType
				String skill_color = player_level_log.skill_type.equals("Fitness") ? 
										Player.getSecondarySkillColor(player_level_log.skill_level_name) :
										Player.getPrimarySkillColor(player_level_log.skill_level_name);
			
				// Formatting the text and setting the color on the level name
				TextView playerLevelLog = new TextView(context);				
				// For "Sam has dropped to Average at Fitness", the level name is found at 19 and
				// spans 19 to 26.
				String playerLevelLogText = player_level_log.player_name + " has dropped to " + player_level_log.skill_level_name + " at " + player_level_log.skill_type;
				SpannableString spannableString = new SpannableString(playerLevelLogText);
				int start = playerLevelLogText.indexOf(player_level_log.skill_level_name);
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(skill_color)), start, start + player_level_log.skill_level_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + player_level_log.skill_level_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, player_level_log.player_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, player_level_log.player_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				playerLevelLog.setText(spannableString);				
				playerLevelLog = setDynamicRowParams(playerLevelLog, player_level_log.player_id, context);
				playerLevelLog.setMinimumHeight(minimumHeight);
				playerLevelLog.setTextColor(Color.parseColor("#cccccc"));
				playerLevelLog.setGravity(Gravity.CENTER_VERTICAL);
				if(count%2 == 0) {
					playerLevelLog.setBackgroundColor(Color.parseColor("#4d000000"));
				}
				else {
					playerLevelLog.setBackgroundColor(Color.parseColor("#4D444444"));
				}
				playerLevelLogs.addView(playerLevelLog);

				count++;
			}
		}
		else{
			playerLevelLogsWrap.setVisibility(View.GONE);
		}
	}
	
	/*** Fitness Level Decrease logs rendering
	 * 
	 * @param player_level_logs
	 * @param context
	 * @param view
	 */
	public static void renderFitnessLevelDecreaseLogs(List<PlayerLevelLog> player_level_logs, final Context context, final View view, String assistant_manager_advise, String assistant_manager_name) {
		// Works like the other decrease renderer, with these differences: every level uses the
		// secondary colour, no height, gravity or base text colour is set, and the text omits the
		// skill type.
		LinearLayout playerFitnessLevelLogsWrap = (LinearLayout) view.findViewById(R.id.player_fitness_decrease_logs_wrap);

		if(player_level_logs.size() > 0){
	        LinearLayout playerFitnessLevelLogs = (LinearLayout) view.findViewById(R.id.player_fitness_decrease_logs);
			
			((TextView)playerFitnessLevelLogsWrap.findViewById(R.id.assistant_manager_advise)).setText(assistant_manager_advise);
			((TextView)playerFitnessLevelLogsWrap.findViewById(R.id.assistant_manager_name)).setText("- " + assistant_manager_name);
			
			int count = 0;
			for(PlayerLevelLog player_level_log : player_level_logs) {
				// Getting the color from SkillType
				String skill_color = Player.getSecondarySkillColor(player_level_log.skill_level_name);
			
				// Formatting the text and setting the color on the level name
				TextView playerLevelLog = new TextView(context);
				// For "Sam dropped to Tired", the level starts at 15 and, being the last word,
				// runs to the end of the text.
				String playerLevelLogText = player_level_log.player_name + " dropped to " + player_level_log.skill_level_name;
				SpannableString spannableString = new SpannableString(playerLevelLogText);
				int start = playerLevelLogText.indexOf(player_level_log.skill_level_name);
				// The colour span runs from the level name to the end of the text, and only the
				// player name is made bold.
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(skill_color)), start, playerLevelLogText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, player_level_log.player_name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				playerLevelLog.setText(spannableString);
				playerLevelLog = setDynamicRowParams(playerLevelLog, player_level_log.player_id, context);
				if(count%2 == 0) {
					playerLevelLog.setBackgroundColor(Color.parseColor("#4d000000"));
				}
				else {
					playerLevelLog.setBackgroundColor(Color.parseColor("#4D444444"));
				}
				playerFitnessLevelLogs.addView(playerLevelLog);
								
				count++;
			}
		}
		else{
			playerFitnessLevelLogsWrap.setVisibility(View.GONE);
		}
	}
}
