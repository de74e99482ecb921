/*
 * Runs the training center screen of a cricket management game. onCreate asks the API for the
 * team's training state, and handleData parses the reply into fields, picks the tab titles and
 * renders the first tab. That first tab is one of two things: a single-match trainer, where the
 * user picks a training type, players and a fitness boost, or, when show_training_scheduler is
 * set, a week scheduler. The scheduler holds up to two matches, each with its own type, player id
 * list and skill map. The other tabs (report, facilities, advanced lab, time machine, FAQ) are
 * built by onPageSelected the first time each is shown. Type and player popups are views added to
 * root_layout and removed by the dismiss methods, and the rows of picked players are built from
 * the shared players field.
 */
package com.evrira;

import android.content.Context;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.FaqHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.helpers.TrainingHelper;
import com.evrira.models.AdvancedPlayerLog;
import com.evrira.models.IdValuePair;
import com.evrira.models.IndividualBatting;
import com.evrira.models.Player;
import com.evrira.models.PlayerLevelLog;
import com.evrira.models.SelectedTrainingPlayerData;
import com.evrira.models.Team;
import com.evrira.models.TeamData;
import com.evrira.models.TrainableMatchData;
import com.evrira.models.TrainingFacility;
import com.evrira.models.TrainingLog;
import com.evrira.models.TrainingType;
import com.evrira.models.WeekMatchTrainingData;
import com.evrira.views.CountDownTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Builds on BaseActivity. The fields and methods used here without a declaration (tab_views,
 * tabs_pager, tab_pages_is_rendered, tab_titles, loading_dialog, application, authUtil,
 * processServerResponse and the goto methods) come from that chain and hold the tab pager, the API
 * service and the shared dialog state.
 */
public class TeamTrainingActivity extends BaseActivity{
	/**
	 * Filled by fetchWeekMatchesData with one entry per match of the chosen week. Index 0 is
	 * treated as match 1, and nothing beyond a second entry is read. changeSchedulerTrainingType
	 * changes the entries' current_training_type in place, and validation and submission read them
	 * from here.
	 */
	public List<WeekMatchTrainingData> week_matches_training_data;
	public String assistant_manager_name;
	/**
	 * The match the single-match trainer works on. A match_id of -1 makes renderCurrentlyTraining
	 * show the filler block instead of any controls.
	 */
	public TrainableMatchData trainable_match;
	/**
	 * Every type from the reply. groupTrainingTypes sorts it into the batting and bowling lists
	 * and the fielding and fitness fields, and updateTeamCurrentTrainingTypeFromCurrentResource
	 * looks up the team's type in it by id.
	 */
	public List<TrainingType> training_types;
	public Team team;
	public List<TrainingFacility> training_facilities;
	public List<TrainingLog> training_logs;
	/**
	 * Overwritten by the scheduler's eligibility fetch and by handleTrainingIndicatorResponse.
	 * Both renders of picked players build their rows from whatever list it holds at that moment,
	 * filtered by the picked ids.
	 */
	public List<Player> players = new ArrayList<Player>();
	public List<Player> advanced_players;
	/**
	 * Filled by getTimeMachineData. renderTimeMachine may move one entry to the front before
	 * handing the list to the spinner's adapter.
	 */
	public List<Player> players_for_time_machine = new ArrayList<Player>();
	/**
	 * Keyed by training type name. setTrainingCategoriesImages fills these three maps each time
	 * the type popup opens, and the popup looks entries up by each type's toString.
	 */
	public Map<String,Integer> category_bgs = new HashMap<String, Integer>();
	public Map<String,Integer> category_icons = new HashMap<String, Integer>();
	public Map<String,String> category_info = new HashMap<String, String>();
	public List<PlayerLevelLog> level_improvement_logs;
	public List<PlayerLevelLog> fitness_level_drop_logs;
	public boolean is_not_advanced_training_type_first_time = false;
	public List<PlayerLevelLog> level_decrease_logs;
	public List<AdvancedPlayerLog> advanced_player_logs;
	public Spinner player_preference_type_spinner;
	public List<String>  advanced_training_types;
	public Spinner training_type_spinner;
	/**
	 * From the reply. When true, the first tab shows the week scheduler instead of the
	 * single-match trainer.
	 */
	public boolean show_training_scheduler;
	public String player_type_text;
	private Bitmap greedy_image;
	public List<IdValuePair> skill_index_logs;
	public boolean show_fitness_percent = false;
	/**
	 * Percentage from the reply for the fitness boost. In the single-match trainer, -1 means no
	 * value is fixed yet, so the seek bar is offered. changeTrainingType sets it back to -1 for
	 * any type other than Fitness.
	 */
	public int fitness_percent = 0;
	public int bumping_credits_required;
	public int bumping_age;
	public boolean show_rating_bar = false;
	public String natasha_file_name ="";
	public PopupWindow popupWindow;
	public boolean show_facility_upgrade_for_tour;
	public boolean render_for_tour;
	public SharedPreferences sharedPref;
	public int time_left = -1;
	public boolean is_training_active;
	/**
	 * From the reply, and in the scheduler overwritten by match 1's value after each week fetch.
	 * It gates whether the seek bar is shown and whether choosing Fitness resets the boost.
	 */
	public boolean can_change_fitness_percent;
	public String has_received_tutorial_training_string = "";
	/**
	 * Page index of the Training Report tab. onPageSelected sets it to 1 or 2 before
	 * renderTrainingReport reads it; it stays -1 until then.
	 */
	public int training_report_tab_index = -1;
	View currently_training_tab;
	View training_report_tab;
	/**
	 * True when the team's facility efficiency is 100. Then the Facilities tab is left out, and
	 * every later tab sits one position lower.
	 */
	public boolean has_max_facilities;
	View advanced_training_tab;
	public String facility_upgrade_button_string = "";
	public IndividualBatting individual_batting;
	/**
	 * Together with isUserNewBie, decides whether a Time Machine tab exists just before the FAQ
	 * tab.
	 */
	public boolean can_use_time_machine = false;
	public boolean show_buy_credits_button;
	public boolean show_confirm_button;
	public String private_ground_finance_required_string;
	public boolean built_private_ground;
	public boolean can_train_for_freshers_league;
	public boolean is_freshers_league_participant;
	public String bumping_wicket_keeping;
	public String err_message;
	/**
	 * Kept in a field so the popup's own buttons can dismiss it.
	 */
	public AlertDialog time_machine_dialog;
	/**
	 * Tracks whether the screen is in the foreground. It is flipped by the lifecycle overrides at
	 * the end of the class.
	 */
	public boolean is_current_activity = true;
	/**
	 * groupTrainingTypes appends to these lists. refreshAllSchedulerVariables clears both, so a
	 * regroup after a week fetch starts from empty lists.
	 */
	public List<TrainingType> batting_training_types =  new ArrayList<TrainingType>();
	public List<TrainingType> bowling_training_types =  new ArrayList<TrainingType>();
	/**
	 * Set by groupTrainingTypes from the types named WicketKeeping & Fielding and Fitness. The
	 * type block renders read is_allowed on both, so a grouping pass must run before them.
	 */
	public TrainingType fielding_training_type = null;
	public TrainingType fitness_training_type = null;
	/**
	 * The popup views currently attached to root_layout, or null. The dismiss methods remove them
	 * and reset these fields to null.
	 */
	public View select_training_popup = null;
	public View select_players_popup = null;
	/**
	 * In the scheduler, copied from match 1's week data after each fetch.
	 */
	public Boolean can_change_training_focus;
	public Boolean can_show_training;
	public boolean has_received_tour_tutorial_training;
	/**
	 * The single-match trainer's chosen type. Null and an id of -1 both mean no type is chosen. A
	 * type already sent by the server freezes the type buttons in renderSelectTrainingTypeBlock.
	 */
	public TrainingType current_training_type = null;
	public TrainingType scheduled_current_training_type = null;
	/**
	 * Player ids picked in the single-match popup. renderSelectedPlayersDetails turns them into
	 * selected_player_and_skill_map.
	 */
	public List<Integer> selected_player_ids = new ArrayList<Integer>();
	/**
	 * Per-match picks for the scheduler. showSelectPlayersPopupForScheduler is handed the list
	 * object itself and edits it in place.
	 */
	public List<Integer> match_1_selected_player_ids = new ArrayList<Integer>();
	public List<Integer> match_2_selected_player_ids = new ArrayList<Integer>();
	/**
	 * Keys have the form player_training_type_data[<player id>] with a training type id as the
	 * value. The scheduler maps use the same shape with match_1_ and match_2_ prefixes, and both
	 * scheduler maps are sent as they stand.
	 */
	public Map<String,Integer> selected_player_and_skill_map = new HashMap<String,Integer>();
	public Map<String,Integer> match_1_selected_player_and_skill_map = new HashMap<String,Integer>();
	public Map<String,Integer> match_2_selected_player_and_skill_map = new HashMap<String,Integer>();
	/**
	 * Players the server reports as already committed to training; a non-empty list marks training
	 * as active. In the scheduler, it holds match 1's entries followed by match 2's.
	 */
	public List<SelectedTrainingPlayerData> selected_training_players_data = new ArrayList<SelectedTrainingPlayerData>();
	/**
	 * The fitness boost the next submission sends. It takes the seek bar's value on render and
	 * when the submit button is pressed, and is forced to 0 for Fitness training and qualifier
	 * matches.
	 */
	public int selected_fitness_percent;
	/**
	 * The four type buttons of the single-match trainer, kept in one list so
	 * highlightTrainingTypeView can give one of them the selected background and reset the rest.
	 * The two lists below do the same for each scheduler match.
	 */
	List<Integer> allowed_training_types_views = Arrays.asList(R.id.select_batting, R.id.select_bowling, R.id.select_wicketkeeping, R.id.select_fitness);
	List<Integer> scheduler_allowed_training_types_views_match_1 = Arrays.asList(R.id.select_batting_match_1, R.id.select_bowling_match_1, R.id.select_wicketkeeping_match_1, R.id.select_fitness_match_1);
	List<Integer> scheduler_allowed_training_types_views_match_2 = Arrays.asList(R.id.select_batting_match_2, R.id.select_bowling_match_2, R.id.select_wicketkeeping_match_2, R.id.select_fitness_match_2);
	/**
	 * The bobbing pointer started by showFirstTimePopup; null until that method runs.
	 */
	public ObjectAnimator arrow_animation= null;
	String training_type;
    /**
     * Weeks offered by the scheduler's spinner. Selecting one fetches that week's matches by the
     * entry's id.
     */
    public List<IdValuePair> week_list = null;
    /**
     * Countdowns of the scheduler, three per match: claim window, running training and button
     * availability. Each one writes into its match's countdown text, so
     * refreshAllSchedulerVariables and changeSchedulerTrainingType cancel them before new ones
     * start.
     */
    public CountDownTimer match_1_claim_training_timer= null;
    public CountDownTimer match_2_claim_training_timer= null;
    public CountDownTimer match_1_training_result_timer= null;
    public CountDownTimer match_2_training_result_timer= null;
    public CountDownTimer match_1_training_available_timer= null;
    public CountDownTimer match_2_training_available_timer= null;
    /**
     * The single-match trainer's countdown. showCountdownTimer replaces it and onDestroy cancels
     * it.
     */
    private CountDownTimer training_countdown_timer = null;
    View training_scheduler_tab;
    public View training_facilities_tab;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Assigned ahead of super.onCreate. The tabs are not built here: handleData calls
    	// initiateTabs once the reply has decided tab_titles.
    	this.inflator_layout_resource = R.layout.tabbed_page_inflator;
    	this.intiate_tabs = false;
        super.onCreate(savedInstanceState);
        // This preferences file is read for the assistant image type and written for the one-time
        // popup flags.
        sharedPref =  this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
	    // Builds the file name from the stored image type, with NON_BLONDE when none is saved.
	    // chooseYourAssistantPopup later updates both the preference and this field together.
	    this.natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
        // A single request loads everything the screen needs, and success hands the JSON to
        // handleData.
        this.application.getApiService().teamTrainingActivity(new Callback<JsonObject>() {
    		@Override
    		public void success(JsonObject u, Response response) {
    			handleData(u);
    		}
    		@Override
    		public void failure(RetrofitError retrofitError) {
    			// The dialog may not exist on this path, hence the null check. The screen closes
    			// because nothing can be shown without the reply.
    			if(loading_dialog != null){
    				loading_dialog.dismiss();
    			}
    			Toast.makeText(getApplicationContext(), "Network Error : Unable to reach Fieldstar servers. Please try again later.", Toast.LENGTH_LONG).show();
    			finish();
    		}
    	});
    }
    
    @SuppressWarnings("unchecked")
	public void handleData(JsonObject u){
    	// processServerResponse runs before the status check, so it also receives error replies.
    	processServerResponse(u, true, null);
		// Everything below, including building the tabs, runs only for a SUCCESS status.
		if(u.get("status").getAsString().equals("SUCCESS")){
			// Each field is parsed from its own key in the reply. Gson returns null for an absent
			// key, so a missing list leaves its field null.
			this.trainable_match = new Gson().fromJson(u.get("trainable_match"), TrainableMatchData.class);
			this.selected_training_players_data = (List<SelectedTrainingPlayerData>) new Gson().fromJson(u.get("selected_training_players_data"), new TypeToken<List<SelectedTrainingPlayerData>>(){}.getType());
	    	this.team = new Gson().fromJson(u.get("team"), Team.class); 
	    	this.training_types = (List<TrainingType>) new Gson().fromJson(u.get("training_types"), new TypeToken<List<TrainingType>>(){}.getType());
	    	this.training_facilities = (List<TrainingFacility>) new Gson().fromJson(u.get("training_facilities"), new TypeToken<List<TrainingFacility>>(){}.getType());
	    	this.current_training_type = new Gson().fromJson(u.get("current_training_type"), TrainingType.class); 
	    	this.training_logs = (List<TrainingLog>) new Gson().fromJson(u.get("training_logs"), new TypeToken<List<TrainingLog>>(){}.getType());
	    	this.level_improvement_logs = (List<PlayerLevelLog>) new Gson().fromJson(u.get("level_improvement_logs"), new TypeToken<List<PlayerLevelLog>>(){}.getType());
	    	this.fitness_level_drop_logs = (List<PlayerLevelLog>) new Gson().fromJson(u.get("fitness_level_drop_logs"), new TypeToken<List<PlayerLevelLog>>(){}.getType());
	    	this.level_decrease_logs = (List<PlayerLevelLog>) new Gson().fromJson(u.get("level_decrease_logs"), new TypeToken<List<PlayerLevelLog>>(){}.getType());
	    	this.assistant_manager_name = u.get("assistant_manager_name").getAsString();
	    	this.can_change_fitness_percent = u.get("can_change_fitness_percent").getAsBoolean();
	    	this.fitness_percent = u.get("fitness_percent").getAsInt();
	    	this.can_use_time_machine = u.get("can_use_time_machine").getAsBoolean();
	    	this.can_show_training = u.get("can_show_training").getAsBoolean();
	    	// A team at 100 percent efficiency has nothing to upgrade, so the Facilities tab is
	    	// dropped from the titles below.
	    	this.has_max_facilities = (this.team.training_facilities_efficiency_percentage == 100);
	    	this.show_training_scheduler = u.get("show_training_scheduler").getAsBoolean();
	    	this.week_list = (List<IdValuePair>) new Gson().fromJson(u.get("week_list"), new TypeToken<List<IdValuePair>>(){}.getType());
	    	this.individual_batting = new Gson().fromJson(u.get("individual_batting"), IndividualBatting.class);
	    	// Training counts as active once the server lists any committed player.
	    	this.is_training_active =  (selected_training_players_data.size() > 0);  
	    	// Four tab layouts are possible. The FAQ index passed to headerHelpButtonTriggerFAQ is
	    	// always the last title: 4, 5, 3 and 4 for the lists below in order. onPageSelected
	    	// maps positions using the same two flags, so these lists and that method must change
	    	// together.
	    	if(this.can_use_time_machine && !this.isUserNewBie()){
	    		if(this.has_max_facilities){
	    			this.tab_titles = Arrays.asList("Current Training","Training Report","Advanced Training lab", "Time Machine", "FAQ");
	    		    this.headerHelpButtonTriggerFAQ(4);
	    		}else{
			    	this.tab_titles = Arrays.asList("Current Training","Facilities","Training Report","Advanced Training lab", "Time Machine", "FAQ");
	    		    this.headerHelpButtonTriggerFAQ(5);
	    		}
	    	}else{
	    		if(this.has_max_facilities){
			    	this.tab_titles = Arrays.asList("Current Training","Training Report","Advanced Training lab", "FAQ");
	    		    this.headerHelpButtonTriggerFAQ(3);
	    		}else{
			    	this.tab_titles = Arrays.asList("Current Training","Facilities","Training Report","Advanced Training lab", "FAQ");
	    		    this.headerHelpButtonTriggerFAQ(4);
	    		}
	    	}
	    	// tab_titles must be set before this call. renderCurrentlyTraining then reads
	    	// tab_views.get(0).
	    	this.initiateTabs();
	    	this.renderNewPageHeader("Training Center");
	    	
	    	// Runs at most once while has_seen_popup stays set. Three things are needed: the
	    	// intent must ask for it, there must be level improvements, and the flag must still be
	    	// false. It then records a rate popup of type TRAINING_POPS for later use.
	    	if(this.getIntent().getBooleanExtra("check_training_logs", false) && (this.level_improvement_logs != null && this.level_improvement_logs.size() > 0) && !this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getBoolean("has_seen_popup", false)){
	    		this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("has_seen_popup", true).apply();
	    		this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("need_to_see_rate_popup", true).apply();
	    		this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putString("rate_popup_type", "TRAINING_POPS").apply();
	    	}
	    	
	    	// Runs before the first tab renders, so team.current_training_type is the same object
	    	// that training_types holds.
	    	this.updateTeamCurrentTrainingTypeFromCurrentResource();
	    	this.renderCurrentlyTraining();
	    	
	    	// Training Report is at page 1 without the Facilities tab and at page 2 with it.
	    	if(this.getIntent().getBooleanExtra("open_reports_tab", false)){
	    		if(this.has_max_facilities){
	    			this.tabs_pager.setCurrentItem(1);
	    		}else{
	    			this.tabs_pager.setCurrentItem(2);
	    		}
	    	}
	    	
	    	// Whether to open a particular tab on activity load or not
	    	if(this.getIntent().getStringExtra("DEFAULT_TAB") != null){
		    	// Each target moves up by one when the Facilities tab is present: report 1 or 2,
		    	// lab 2 or 3, time machine 3 or 4. The time machine page is opened only when its
		    	// tab exists, by the same two checks used for the titles.
		    	if(this.getIntent().getStringExtra("DEFAULT_TAB").equals("TRAINING_REPORT")){
		    		if(this.has_max_facilities){
		    			this.tabs_pager.setCurrentItem(1);
		    		}else{
		    			this.tabs_pager.setCurrentItem(2);
		    		}
		    	}else if(this.getIntent().getStringExtra("DEFAULT_TAB").equals("ADVANCED_TRAINING_LAB")){
		    		if(this.has_max_facilities){
		    			this.tabs_pager.setCurrentItem(2);
		    		}else{
		    			this.tabs_pager.setCurrentItem(3);
		    		}
		    	}else if(this.getIntent().getStringExtra("DEFAULT_TAB").equals("TIME_MACHINE") && !this.isUserNewBie() && this.can_use_time_machine){
		    		if(this.has_max_facilities){
		    			this.tabs_pager.setCurrentItem(3);
		    		}else{
		    			this.tabs_pager.setCurrentItem(4);
		    		}
		    	}
	    	}
		}
    }
    
    public void updateTeamCurrentTrainingTypeFromCurrentResource(){
    	// Matches by id and swaps in the list's object, stopping at the first hit; with no match,
    	// the parsed object stays. Example: a team type with id 3 is replaced by the
    	// training_types entry whose id is 3.
    	for(TrainingType each_training_type : this.training_types){
    		if(each_training_type.id == this.team.current_training_type.id){
    			this.team.current_training_type = each_training_type;
    			break;
    		}
    	}
    }
    
    public void renderCurrentlyTraining(){
    	// The scheduler takes the first tab's place, and none of the single-match blocks are
    	// built.
    	if(this.show_training_scheduler){
    		this.renderTrainingScheduler();
    	}else{
	    	LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
	    	// Removes the placeholder loader. A second child is an earlier render of this tab,
	    	// which is removed too, so a repeat call replaces the tab instead of stacking it.
	    	scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));
	    	if(scrollview_tab_content_box.getChildCount() == 2){
	    		scrollview_tab_content_box.removeView(scrollview_tab_content_box.getChildAt(1));
	    	}
	    	this.currently_training_tab = this.getLayoutInflater().inflate(R.layout.new_currently_training_tab, scrollview_tab_content_box, false);
	    	
	    	// A match_id of -1 means there is no match to train. Only the filler block is shown,
	    	// and none of the blocks below are bound.
	    	if(this.trainable_match.match_id == -1){
	    		this.currently_training_tab.findViewById(R.id.currently_training_filler_block).setVisibility(View.VISIBLE);
	    		this.currently_training_tab.findViewById(R.id.currently_training_main_block).setVisibility(View.GONE);
	    	}else{
		    	// Set Select Training Heading
		    	((TextView) this.currently_training_tab.findViewById(R.id.select_training_header)).setText("Select training(" + this.trainable_match.weekDayString() +")");
		    	
		    	//Populate and render the training types stuff
		    	this.groupTrainingTypes();
		    	
		    	// Order matters here. The type block needs the groups just built, and
		    	// renderFrozenSelectedPlayersDetails comes after renderSelectPlayersBlock and
		    	// hides its select button when players are already committed.
		    	this.renderSelectTrainingTypeBlock();
		    	this.renderFitnessPercentBlock();
		    	this.renderSelectPlayersBlock();
		    	if(this.is_training_active){
		    		this.renderFrozenSelectedPlayersDetails();
		    	}
		    	this.renderStartTrainingBlock();
		    	// Returns at once when the reply had no individual_batting.
		    	this.renderIndividualBattingPreferences();
	    	}
	    	scrollview_tab_content_box.addView(this.currently_training_tab);
	    	
	    	// The first-visit tutorial needs all four conditions: not yet dismissed, league
	    	// qualification pending, a trainable match and no type chosen. It opens two seconds
	    	// later, after the tab is attached, and points at target_view_pointer.
	    	if(!this.getSharedPreferences("com.evrira",0).getBoolean("training_page_first_time_popup_shown", false) && this.isUserLeagueQualificationPending() && this.trainable_match.match_id != -1 && (this.current_training_type == null || this.current_training_type.id == -1)){
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run(){
						View target_view_pointer = currently_training_tab.findViewById(R.id.target_view_pointer);
						target_view_pointer.setVisibility(View.VISIBLE);
						showFirstTimePopup(target_view_pointer);
					}
		    	}, 2000);
	    	}
	    	// Marks page 0 as built so onPageSelected never renders it again.
	    	this.tab_pages_is_rendered.set(0, true);
    	}
    }
    
    public void renderTrainingScheduler(){
    	// Same loader removal and replace-on-repeat logic as renderCurrentlyTraining, applied to
    	// the scheduler layout.
    	LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
    	scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));
    	if(scrollview_tab_content_box.getChildCount() == 2){
    		scrollview_tab_content_box.removeView(scrollview_tab_content_box.getChildAt(1));
    	}
    	this.training_scheduler_tab = this.getLayoutInflater().inflate(R.layout.training_scheduler_tab_layout, scrollview_tab_content_box, false);
    	
    	// An empty week list shows only the filler. Otherwise the spinner drives
    	// fetchWeekMatchesData.
    	if(this.week_list.size() > 0){
    		Spinner week_list_spinner = (Spinner) this.training_scheduler_tab.findViewById(R.id.week_list_spinner);
    		week_list_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this, android.R.layout.simple_list_item_1, this.week_list.toArray(new IdValuePair[this.week_list.size()])));
    		// No call here fetches a week directly. The spinner's selection report triggers
    		// fetchWeekMatchesData, and the spinner also makes that report for its initial
    		// selection once laid out.
    		week_list_spinner.setSelection(0);
    		week_list_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
    		    @Override
    		    public void onItemSelected(AdapterView<?> arg0, View arg1,
    		            int arg2, long arg3) {
    		       // arg2 is the picked position; week_list and the adapter's array share the same
    		       // order.
    		       IdValuePair week_data = week_list.get(arg2);
    		       fetchWeekMatchesData(week_data.id);
    		     }

    		    @Override
    		    public void onNothingSelected(AdapterView<?> arg0) {}
    		});
    	}else{
    		this.training_scheduler_tab.findViewById(R.id.week_list_spinner).setVisibility(View.GONE);
    		this.training_scheduler_tab.findViewById(R.id.training_scheduler_main_block).setVisibility(View.GONE);
    		this.training_scheduler_tab.findViewById(R.id.training_scheduler_filler_block).setVisibility(View.VISIBLE);
    	}
    	scrollview_tab_content_box.addView(this.training_scheduler_tab);
    	this.tab_pages_is_rendered.set(0, true);
    	
    }
    
    public void fetchWeekMatchesData(int week_id) {
    	// Hides the main block and shows a loader. On SUCCESS, the handler rebuilds every piece of
    	// scheduler state for the chosen week.
    	this.training_scheduler_tab.findViewById(R.id.training_scheduler_main_block).setVisibility(View.GONE);
    	this.showLoadingDialog("fetching data...");
    	this.application.getApiService().fetchWeekMatchesData(week_id, new Callback<JsonObject>() {
        	@SuppressWarnings("unchecked")
			@Override
        	public void success(JsonObject u, Response response) {   	        
	        	processServerResponse(u, false, null);
	    		if(u.get("status").getAsString().equals("SUCCESS")){
	    			// Clearing comes first because groupTrainingTypes appends. Without it, the
	    			// maps, id lists, groups and timers of the previous week would carry over.
	    			refreshAllSchedulerVariables();
	    			week_matches_training_data = (List<WeekMatchTrainingData>) new Gson().fromJson(u.get("week_matches_training_data"), new TypeToken<List<WeekMatchTrainingData>>(){}.getType());
	    			// The scheduler's type buttons read the same groups as the current training tab.
	    			groupTrainingTypes();
	    			// The scheduler-wide flags come from match 1's entry only.
	    			can_change_training_focus = week_matches_training_data.get(0).can_change_training_focus;
	    			can_change_fitness_percent = week_matches_training_data.get(0).can_change_fitness_percent;
	    			can_show_training = week_matches_training_data.get(0).can_show_training;
	    			// This list is match 1's own selected_player_data object, so the addAll below
	    			// also grows that entry's list.
	    			selected_training_players_data = week_matches_training_data.get(0).selected_player_data;
	    			// Counted before match 2's entries are appended; a null list counts as 0.
	    			final int match_1_players_count = (selected_training_players_data == null) ? 0 : selected_training_players_data.size();
	    			
	    			if(week_matches_training_data.size() > 1){
	    				// Match 2's entries are appended after match 1's. The split further down
	    				// relies on this order and on match 1's count.
	    				selected_training_players_data.addAll(week_matches_training_data.get(1).selected_player_data);
	    			}
	    			
	    			training_scheduler_tab.findViewById(R.id.training_scheduler_filler_block).setVisibility(View.GONE);
	    			training_scheduler_tab.findViewById(R.id.training_scheduler_main_block).setVisibility(View.VISIBLE);
	    			// Match 2 is rendered only when the week has two matches.
	    			renderSelectTrainingTypeBlockForScheduler("match_1");
	    			if(week_matches_training_data.size() > 1){
	    				renderSelectTrainingTypeBlockForScheduler("match_2");
	    			}
	    			
	    			renderFitnessPercentBlockForScheduler();
	    			renderSelectPlayersBlockForScheduler("match_1");
	    			if(week_matches_training_data.size() > 1){
	    				renderSelectPlayersBlockForScheduler("match_2");
	    			}
	    			
	    			if(selected_training_players_data != null && selected_training_players_data.size() > 0){
		    			List<SelectedTrainingPlayerData> first_match_selected_players =  new ArrayList<SelectedTrainingPlayerData>();
		    			List<SelectedTrainingPlayerData> second_match_selected_players =  new ArrayList<SelectedTrainingPlayerData>();
		    			
		    			for(SelectedTrainingPlayerData player : selected_training_players_data){
		    				// The combined list holds match 1's entries first and match 2's after
		    				// them. Match 1's count goes to match 1 and the rest to match 2. For
		    				// example, 7 entries with 3 from match 1 split into 3 and 4.
		    				if(first_match_selected_players.size() < match_1_players_count){
		    					first_match_selected_players.add(player);
		    				}else{
		    					second_match_selected_players.add(player);
		    				}
		    			}
		    			
		    			// A finished training freezes its match's players.
		    			if(week_matches_training_data.get(0).training_done){
		    	    		week_matches_training_data.get(0).can_change_players =  false;
		    			}
		    			renderFrozenSelectedPlayersDetailsForScheduler("match_1", first_match_selected_players, week_matches_training_data.get(0).can_change_players);
		    			if(week_matches_training_data.size() > 1){
			    			// Match 2's players are also frozen while match 1's training is still
			    			// running, that is, while match 1's training_result_time_left is above
			    			// 0.
			    			if(week_matches_training_data.get(1).training_done || week_matches_training_data.get(0).trainable_match.training_result_time_left > 0){
			    	    		week_matches_training_data.get(1).can_change_players =  false;
			    			}
			    			renderFrozenSelectedPlayersDetailsForScheduler("match_2", second_match_selected_players, week_matches_training_data.get(1).can_change_players);
		    			}
	    			}
	    			// The submit button shows when at least one match can still change its
	    			// players.
	    			boolean at_least_one_can_change = false;
	    			for(WeekMatchTrainingData data : week_matches_training_data){
	    				if(data.can_change_players)
	    					at_least_one_can_change = true;
	    			}
	    			if(at_least_one_can_change){
	    				training_scheduler_tab.findViewById(R.id.training_scheduler_submit).setVisibility(View.VISIBLE);
	    				training_scheduler_tab.findViewById(R.id.training_scheduler_submit).setOnClickListener(new TeamTrainingActivity$12$2(new TeamTrainingActivity$12(TeamTrainingActivity.this)));
	    			}else{
	    				training_scheduler_tab.findViewById(R.id.training_scheduler_submit).setVisibility(View.GONE);
	    			}
	    		}
        	}
        	@Override
        	public void failure(RetrofitError retrofitError) {
        		loading_dialog.dismiss();
        	}
    	});
    }
    
    /**
     * Gathers the ids the server needs. With a single match, second_match_id and
     * second_match_training_type_id are sent as -1.
     */
    public void validateAndSubmitScheduledTraining() {
    	int first_match_id = -1;
    	int second_match_id = -1;
    	int first_match_training_type_id = -1;
    	int second_match_training_type_id = -1;
    	
    	// Reads current_training_type as changed in place by changeSchedulerTrainingType, so the
    	// request carries the user's pick rather than the value the server sent.
    	if(week_matches_training_data.size() == 1){
    		first_match_id = week_matches_training_data.get(0).trainable_match.match_id;
    		// A match without a current_training_type keeps -1 here, and validation reports it.
    		first_match_training_type_id = (week_matches_training_data.get(0).current_training_type == null) ? -1 : week_matches_training_data.get(0).current_training_type.id;
    	}else{
    		first_match_id = week_matches_training_data.get(0).trainable_match.match_id;
    		second_match_id = week_matches_training_data.get(1).trainable_match.match_id;
    		first_match_training_type_id = (week_matches_training_data.get(0).current_training_type == null) ? -1 : week_matches_training_data.get(0).current_training_type.id;
    		second_match_training_type_id = (week_matches_training_data.get(1).current_training_type == null) ? -1 : week_matches_training_data.get(1).current_training_type.id;
    	}
    	
    	// The local err_message hides the field of the same name. An empty string means the
    	// submission is valid.
    	String err_message = this.validateTrainingSchedulerSubmission();
    	if(err_message.equals("")){
	    	this.showLoadingDialog("Submitting...");
	    	// Both skill maps go out whole, keyed match_1_... and match_2_..., together with one
	    	// fitness percent shared by both matches.
	    	this.application.getApiService().submitSchedulerTrainingData(first_match_id, second_match_id, first_match_training_type_id, second_match_training_type_id, this.match_1_selected_player_and_skill_map, this.match_2_selected_player_and_skill_map, this.selected_fitness_percent, new Callback<JsonObject>() {
	    		@Override
	    		public void success(JsonObject u, Response response) {
	    			processServerResponse(u, true, null);
	    			// On SUCCESS the screen closes and gotoOwnTraining is called. Any other status
	    			// clears the scheduler state and refetches the week still selected in the
	    			// spinner.
	    			if(u.get("status").getAsString().equals("SUCCESS")){
	    				finish();
	    				gotoOwnTraining();
	    			}else{
	    				refreshAllSchedulerVariables();
	    				fetchWeekMatchesData(week_list.get(((Spinner) training_scheduler_tab.findViewById(R.id.week_list_spinner)).getSelectedItemPosition()).id);
	    			}
	    		}
	    		@Override
	    		public void failure(RetrofitError retrofitError) {
	    			loading_dialog.dismiss();
	    		}
	    	});
    	}else{
    		Toast.makeText(getApplicationContext(), err_message, Toast.LENGTH_SHORT).show();
    	}
    }
    
    public void refreshAllSchedulerVariables(){
    	// Resets the scheduler before a week is loaded or reloaded. It clears both skill maps and
    	// id lists, the batting and bowling groups, the selected labels and highlights, the
    	// fitness label and the countdowns. fielding_training_type and fitness_training_type are
    	// left alone because groupTrainingTypes replaces them.
    	this.match_1_selected_player_and_skill_map.clear();
    	this.match_2_selected_player_and_skill_map.clear();
    	this.match_1_selected_player_ids.clear();
    	this.match_2_selected_player_ids.clear();
    	this.bowling_training_types.clear();
    	this.batting_training_types.clear();
    	
    	((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1)).setText("");
    	this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1).setVisibility(View.GONE);
    	((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2)).setText("");
    	this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2).setVisibility(View.GONE);
    	
		// -1 matches no view, so every view of both matches gets the plain background.
		highlightSchedulerTrainingTypeView(-1,"match_1");
		// Passing -1 to both calls resets every type button of both matches to the plain
		// background.
		highlightSchedulerTrainingTypeView(-1,"match_2");
	
    	this.training_scheduler_tab.findViewById(R.id.selected_fitness_percentage).setVisibility(View.GONE);
    	this.training_scheduler_tab.findViewById(R.id.match_2_countdown_wrap).setVisibility(View.GONE);
    	((TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown)).setText("");
    	((TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown_description)).setText("");
    	this.training_scheduler_tab.findViewById(R.id.match_1_countdown_wrap).setVisibility(View.GONE);
    	((TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown)).setText("");
    	((TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown_description)).setText("");
    	
  		// Both buttons are shown again because a frozen match hides its button; the week's render
  		// then decides afresh.
  		this.training_scheduler_tab.findViewById(R.id.select_players_button_1).setVisibility(View.VISIBLE);
  		this.training_scheduler_tab.findViewById(R.id.select_players_button_2).setVisibility(View.VISIBLE);
  		
    	// Stop the timer of periodic updates for match 1
    	if(this.match_1_claim_training_timer != null){
    		// Cancelling keeps an old countdown from writing into the same text view after the new
    		// week's timers have started.
    		this.match_1_claim_training_timer.cancel();
    	}

    	// Stop the timer of periodic updates for match 2
    	if(this.match_2_claim_training_timer != null){
    		this.match_2_claim_training_timer.cancel();
    	}
    	
    	// Stop the timer of periodic updates for match 1
    	if(this.match_1_training_result_timer != null){
    		this.match_1_training_result_timer.cancel();
    	}

    	// Stop the timer of periodic updates for match 2
    	if(this.match_2_training_result_timer != null){
    		this.match_2_training_result_timer.cancel();
    	}
    	
    	// Stop the timer of periodic updates for match 1
    	if(this.match_1_training_available_timer != null){
    		this.match_1_training_available_timer.cancel();
    	}

    	// Stop the timer of periodic updates for match 2
    	if(this.match_2_training_available_timer != null){
    		this.match_2_training_available_timer.cancel();
    	}
    }
    
    public void renderFrozenSelectedPlayersDetailsForScheduler(String match, List<SelectedTrainingPlayerData> selected_players, boolean show_remove_buttons) {
    	// Rebuilds one match's rows and skill map from the server's committed entries. This is how
    	// an already scheduled week is shown, and how its map gets values that a later submit
    	// sends along.
    	WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
      	if(match.contains("match_1")){
       		// The map and the id list both start empty, so the ids and keys always mirror the rows
       		// drawn below.
       		this.match_1_selected_player_and_skill_map.clear();
        	this.match_1_selected_player_ids.clear();
	      	LinearLayout selected_players_list = (LinearLayout) this.training_scheduler_tab.findViewById(R.id.selected_players_list_1);
	      	selected_players_list.removeAllViews();
	        
	        if(selected_players.size() > 0){
		        for(final SelectedTrainingPlayerData player : selected_players){
		        	View selected_players_row = this.getLayoutInflater().inflate(R.layout.selected_players_list_row, selected_players_list, false);
			      	((TextView) selected_players_row.findViewById(R.id.selected_players_name)).setText(player.player_name);
			      	
			      	// A row gets a dropdown only when the match is still editable and uses
			      	// Individual Batting. Otherwise the stored type name is shown as text.
			      	if((match_data.can_change_players && match_data.current_training_type.name.equalsIgnoreCase("Individual Batting"))){
			      		this.renderIndividualBattingDropdowns(selected_players_row, match, player.player_id, player.training_type_name, getWeekMatchTrainingData(match).can_change_players);
			      	}else{
			      		selected_players_row.findViewById(R.id.selected_training_type).setVisibility(View.VISIBLE);
			      		((TextView) selected_players_row.findViewById(R.id.selected_training_type)).setText(player.training_type_name);
			      	}
			      selected_players_list.addView(selected_players_row);
			      
			      // Key example: player 42 gives match_1_player_training_type_data[42], mapped to
			      // that entry's training_type_id.
			      this.match_1_selected_player_and_skill_map.put(("match_1_player_training_type_data["+ player.player_id +"]"), player.training_type_id);
			      this.match_1_selected_player_ids.add(player.player_id);
		      }
	        
	        }else{
	        	selected_players_list.removeAllViews();
	        }
	        // A frozen match has its select button hidden, so no new picks can be made.
	        if(!show_remove_buttons){
	        	this.training_scheduler_tab.findViewById(R.id.select_players_button_1).setVisibility(View.GONE);
	        }
	    }else{
	    	// Same steps as match 1, using match 2's ids, views and key prefix.
	    	this.match_2_selected_player_and_skill_map.clear();
        	this.match_2_selected_player_ids.clear();
	    	
	      	LinearLayout selected_players_list = (LinearLayout) this.training_scheduler_tab.findViewById(R.id.selected_players_list_2);
	      	selected_players_list.removeAllViews();
	        
	      	if(selected_players.size() > 0){
		        for(final SelectedTrainingPlayerData player : selected_players){
		        	View selected_players_row = this.getLayoutInflater().inflate(R.layout.selected_players_list_row, selected_players_list, false);
			      	((TextView) selected_players_row.findViewById(R.id.selected_players_name)).setText(player.player_name);
			      	
			      	if((match_data.can_change_players && match_data.current_training_type.name.equalsIgnoreCase("Individual Batting"))){
			      		this.renderIndividualBattingDropdowns(selected_players_row, match, player.player_id, player.training_type_name, getWeekMatchTrainingData(match).can_change_players);
			      	}else{
			      		selected_players_row.findViewById(R.id.selected_training_type).setVisibility(View.VISIBLE);
			      		((TextView) selected_players_row.findViewById(R.id.selected_training_type)).setText(player.training_type_name);
			      	}
			      selected_players_list.addView(selected_players_row);
			    
			      this.match_2_selected_player_and_skill_map.put(("match_2_player_training_type_data["+ player.player_id +"]"), player.training_type_id);
			      this.match_2_selected_player_ids.add(player.player_id);
		      }
	        
	        }else{
	        	selected_players_list.removeAllViews();
	        }
	        if(!show_remove_buttons){
	        	this.training_scheduler_tab.findViewById(R.id.select_players_button_2).setVisibility(View.GONE);
	        }
	    }
    }
    
    public void renderSelectPlayersBlockForScheduler(final String match){
    	if(match.contains("match_1")){
    		// Shows one match's select block, its status message, at most one countdown and the
    		// select button.
    		this.training_scheduler_tab.findViewById(R.id.select_players_block_1).setVisibility(View.VISIBLE);
    		WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    		// Countdown precedence, first match wins: a running training's time left, then the
    		// claim window, then the time until the training button opens. A finished training
    		// shows the completed message and starts no countdown.
    		if(match_data.training_done){
        		this.training_scheduler_tab.findViewById(R.id.match_1_training_completed_message).setVisibility(View.VISIBLE);
    		}else{
        		this.training_scheduler_tab.findViewById(R.id.match_1_training_completed_message).setVisibility(View.GONE);
        		if(match_data.trainable_match.training_result_time_left > 0){
        			this.training_scheduler_tab.findViewById(R.id.match_1_countdown_wrap).setVisibility(View.VISIBLE);
        			TextView timer_view = (TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown);
    				((TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown_description)).setText("The timer shows time left for the players to complete their ongoing training session.");
        			// Kept per match so a later render or type change can cancel it.
        			this.match_1_training_result_timer = this.renderCountdownTimer(match_data.trainable_match.training_result_time_left, timer_view);
        		}else{
	        		// For match 1 the claim countdown also needs is_training_button_allowed, while
	        		// match 2's claim countdown checks only the time left.
	        		if(match_data.trainable_match.is_training_button_allowed && match_data.trainable_match.claim_training_time_left > 0){
	        			this.training_scheduler_tab.findViewById(R.id.match_1_countdown_wrap).setVisibility(View.VISIBLE);
	            		final TextView timer_view = (TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown);
	        			((TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown_description)).setText("You can train players for this match only until the timer shows value > 0. \n [Note: As soon as you click submit, the training starts for the match regardless of the time left to claim it.]");
	        			this.match_1_claim_training_timer = this.renderCountdownTimer(match_data.trainable_match.claim_training_time_left, timer_view);
	            	}else{
	            		if(!match_data.trainable_match.is_training_button_allowed && match_data.trainable_match.training_button_available_in > 0){
		        			this.training_scheduler_tab.findViewById(R.id.match_1_countdown_wrap).setVisibility(View.VISIBLE);
		            		final TextView timer_view = (TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown);
		        			((TextView) this.training_scheduler_tab.findViewById(R.id.match_1_countdown_description)).setText("The timer denotes time left for the Start Training Button be available to you.\n [Note: Because you are a musketeer, as soon as you click submit, the training starts for the match regardless of the timer below]");
		        			this.match_1_training_available_timer = this.renderCountdownTimer(match_data.trainable_match.training_button_available_in, timer_view);
	                	}
	            	}
        		}
    		}
    		// The select button is bound only for an editable match. Tapping it fetches eligible
    		// players for this match.
    		if(match_data.can_change_players){
        		this.training_scheduler_tab.findViewById(R.id.select_players_button_1).setVisibility(View.VISIBLE);
            	this.training_scheduler_tab.findViewById(R.id.select_players_button_1).setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(View v) {
          			  fetchPlayersForSchedulerMatchSelection(match);
          		  } 
          	  });
        	}else{
        		this.training_scheduler_tab.findViewById(R.id.select_players_button_1).setVisibility(View.GONE);
        	}
    	}else{
    		this.training_scheduler_tab.findViewById(R.id.select_players_block_2).setVisibility(View.VISIBLE);
    		WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    		if(match_data.training_done){
        		this.training_scheduler_tab.findViewById(R.id.match_2_training_completed_message).setVisibility(View.VISIBLE);
    		}else{
    			this.training_scheduler_tab.findViewById(R.id.match_2_training_completed_message).setVisibility(View.GONE);
    			if(match_data.trainable_match.training_result_time_left > 0){
        			this.training_scheduler_tab.findViewById(R.id.match_2_countdown_wrap).setVisibility(View.VISIBLE);
        			TextView timer_view = (TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown);
    				((TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown_description)).setText("The timer shows time left for the players to complete their ongoing training session.");
        			this.match_2_training_result_timer = this.renderCountdownTimer(match_data.trainable_match.training_result_time_left, timer_view);
    			}else{
	        		if(match_data.trainable_match.claim_training_time_left > 0){
	        			this.training_scheduler_tab.findViewById(R.id.match_2_countdown_wrap).setVisibility(View.VISIBLE);
	            		final TextView timer_view = (TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown);
	        			((TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown_description)).setText("You can train players for this match only until the timer shows value > 0. \n [Note: As soon as you click submit, the training starts for the match regardless of the time left to claim it.]");
	        			this.match_2_claim_training_timer = this.renderCountdownTimer(match_data.trainable_match.claim_training_time_left, timer_view);
	            	}else{
	            		if(!match_data.trainable_match.is_training_button_allowed && match_data.trainable_match.training_button_available_in > 0){
		        			this.training_scheduler_tab.findViewById(R.id.match_2_countdown_wrap).setVisibility(View.VISIBLE);
		            		final TextView timer_view = (TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown);
		        			((TextView) this.training_scheduler_tab.findViewById(R.id.match_2_countdown_description)).setText("The timer denotes time left for the Start Training Button be available to you.\n [Note: Because you are a musketeer, as soon as you click submit, the training starts for the match regardless of the timer below]");
		        			this.match_2_training_available_timer = this.renderCountdownTimer(match_data.trainable_match.training_button_available_in, timer_view);
	                	}
	            	}
    			}
    		}
        	if(match_data.can_change_players){
        		this.training_scheduler_tab.findViewById(R.id.select_players_button_2).setVisibility(View.VISIBLE);
            	this.training_scheduler_tab.findViewById(R.id.select_players_button_2).setOnClickListener(new OnClickListener() {
            		@Override
            		public void onClick(View v) {
            			fetchPlayersForSchedulerMatchSelection(match);
            		  } 
            	 });
        	}else{
        		this.training_scheduler_tab.findViewById(R.id.select_players_button_2).setVisibility(View.GONE);
        	}
    	}
    }
    
    public CountDownTimer renderCountdownTimer(int seconds_left, final TextView timer_view){
    	// Ticks once a second from seconds_left. The caller keeps the returned timer so it can
    	// cancel it later, and onFinish leaves the last text in place.
    	CountDownTimer timer = new CountDownTimer(seconds_left * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
              // Example: 5400 seconds shows 01 hr 30 min on the first tick. Whole days are dropped
              // by the modulo, so 25 hours reads 01 hr 00 min.
              int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
              int hours   = (int) ((millisUntilFinished / (1000*60*60)) % 24);
              timer_view.setText(String.format("%02d hr %02d min", hours, minutes));
            }
            @Override
            public void onFinish() {}
          }.start();
        return timer;
    }
    
    public void fetchPlayersForSchedulerMatchSelection(final String match){
    	WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    	// Two guards return before any request. A type must be chosen, and Fitness needs no picks
    	// because it applies to every player in the match.
    	if(match_data.current_training_type == null || match_data.current_training_type.id == -1){
    		Toast.makeText(getApplicationContext(), "Select a training type first", Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	if(match_data.current_training_type.name.equalsIgnoreCase("Fitness")){
    		Toast.makeText(getApplicationContext(), "All players playing in this match will be trained in fitness if they have not been trained in fitness in the other match of same week.", Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	int match_id = -1;
    	if(match_data != null){
    		match_id = match_data.trainable_match.match_id; 
    	}
    	
    	this.showLoadingDialog("Fetching eligible players...");
		// The request carries this match's id, its type id and both matches' current skill maps.
		this.application.getApiService().getPlayersEligibleForSchedulerTrainingData(match_id, match_data.current_training_type.id, this.match_1_selected_player_and_skill_map, this.match_2_selected_player_and_skill_map, new Callback<JsonObject>() {
    		@SuppressWarnings("unchecked")
			@Override
    		public void success(JsonObject u, Response response) {
    	        loading_dialog.dismiss();
    			processServerResponse(u, false, null);
    			if(u.get("status").getAsString().equals("SUCCESS")){
					// The reply replaces the shared players field, which
					// renderSelectedPlayersDetailsForScheduler later iterates.
					players = (List<Player>) new Gson().fromJson(u.get("players"), new TypeToken<List<Player>>(){}.getType());
    				// The popup is handed the match's own id list, so its toggles edit that list
    				// directly.
    				if(match.equals("match_1")){
    					showSelectPlayersPopupForScheduler(players, match_1_selected_player_ids, match);
    				}else{
    					showSelectPlayersPopupForScheduler(players, match_2_selected_player_ids, match);
    				}
    			}
    		}
    		@Override
    		public void failure(RetrofitError retrofitError) {
    			loading_dialog.dismiss();
    		}
    	});
    }
    
    /**
     * Finds the entry whose trainable_match.week_day contains the match key; for match_1, a
     * week_day containing last also qualifies. The first hit in list order wins, and null is
     * returned when nothing fits.
     */
    public WeekMatchTrainingData getWeekMatchTrainingData(String match){
    	WeekMatchTrainingData match_data =  null;
    	for(WeekMatchTrainingData match_data_md : this.week_matches_training_data){
    		if(match_data_md.trainable_match.week_day.contains(match) || (match.equals("match_1") && match_data_md.trainable_match.week_day.contains("last"))){
    			match_data = match_data_md;
    			break;
    		}
    	}
    	return match_data; 
    }
    
    public void showSelectPlayersPopupForScheduler(final List<Player> players, final List<Integer> selected_player_ids, final String match) {
    	// The count label and the limit read the live id list and the match's type. The type
    	// lookup is repeated inside each click handler so a changed type is picked up.
    	WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    	this.select_players_popup = this.getLayoutInflater().inflate(R.layout.training_select_player_popup_layout,(ViewGroup) findViewById(R.id.root_layout),false);
    	LinearLayout players_list_wrap = (LinearLayout) this.select_players_popup.findViewById(R.id.players_list_wrap);
    	((TextView) this.select_players_popup.findViewById(R.id.training_selected_players_count)).setText("" + selected_player_ids.size());
    	((TextView) this.select_players_popup.findViewById(R.id.selected_total)).setText("/" + match_data.current_training_type.max_players_allowed);
    	
    	// Every eligible player gets a row, and tapping a row toggles that player's id in the
    	// match's list.
    	for(final Player player : players){
    		final View training_select_players_player_row = this.getLayoutInflater().inflate(R.layout.training_select_players_player_row, players_list_wrap, false);
    		this.renderPlayerNameForScheduler(training_select_players_player_row, player, false, match);
    		
    		training_select_players_player_row.findViewById(R.id.select_player_row_wrap).setOnClickListener(new OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
	    			// Example with max_players_allowed 3: with three ids selected, tapping a
	    			// fourth player only shows the toast. Tapping a selected player removes it and
	    			// redraws just the highlight.
	    			if(selected_player_ids.indexOf(player.id) != -1){
	    				// User already exist remove
	    				selected_player_ids.remove(selected_player_ids.indexOf(player.id));
	    				renderPlayerNameForScheduler(training_select_players_player_row, player, true, match);
	    				((TextView) select_players_popup.findViewById(R.id.training_selected_players_count)).setText("" + selected_player_ids.size());
	    			}else{
	    				// User does not exist yet, check and add
	    				if(selected_player_ids.size() < match_data.current_training_type.max_players_allowed){
	    					selected_player_ids.add(player.id);
	    					renderPlayerNameForScheduler(training_select_players_player_row, player, true, match);
	    					((TextView) select_players_popup.findViewById(R.id.training_selected_players_count)).setText("" + selected_player_ids.size());
	    				}else{
	    					Toast.makeText(getApplicationContext(), "" + match_data.current_training_type.max_players_allowed + " players already selected", Toast.LENGTH_SHORT).show();
	    				}
	    			}
	    		}
	    	});
    		players_list_wrap.addView(training_select_players_player_row);
    	}
    	
    	// Closing by the button or the empty area keeps any toggles already made to the id list.
    	// The skill map and rows are rebuilt only through Next.
    	this.select_players_popup.findViewById(R.id.dismiss_button).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			dismissSelectPlayersPopup();
    		}
    	});
    	
    	this.select_players_popup.findViewById(R.id.checklist_empty_view).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			dismissSelectPlayersPopup();
    		}
    	});
    	
    	this.select_players_popup.findViewById(R.id.select_players_next_button).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    			// Next requires at least min_players_allowed ids. Then the popup is removed and
    			// the match's rows and map are rebuilt.
    			if(match_data.current_training_type.min_players_allowed > selected_player_ids.size()){
    				Toast.makeText(getApplicationContext(), "Please select atleast " + match_data.current_training_type.min_players_allowed + " players", Toast.LENGTH_SHORT).show();
    			}else{
	    			dismissSelectPlayersPopup();
	    			renderSelectedPlayersDetailsForScheduler(match);
    			}
    		}
    	});
    	
    	// Full-size, zero-margin layout params make the popup cover root_layout.
    	ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	margin.setMargins(0, 0, 0, 0);
    	this.select_players_popup.setLayoutParams(margin);
    	((ViewGroup) findViewById(R.id.root_layout)).addView(this.select_players_popup);
    }
    
    public void renderSelectedPlayersDetailsForScheduler(String match){
    	// Rows come from the shared players list filtered by the match's ids. A kept id whose
    	// player is not in the last fetched list gets no row.
    	WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    	LinearLayout selected_players_list = null;
    	
    	if(match.contains("match_1")){
    	// Only the map is cleared here, because the ids are the source for the rebuild.
    	this.match_1_selected_player_and_skill_map.clear();
      	selected_players_list = (LinearLayout) this.training_scheduler_tab.findViewById(R.id.selected_players_list_1);
      	selected_players_list.removeAllViews();
    	}else{
    		this.match_2_selected_player_and_skill_map.clear();
          	selected_players_list = (LinearLayout) this.training_scheduler_tab.findViewById(R.id.selected_players_list_2);
          	selected_players_list.removeAllViews();
    	}
      	
        if(match.contains("match_1")){
        	// The button reads Change once any player is picked; changeSchedulerTrainingType sets
        	// it back to Select.
        	if(this.match_1_selected_player_ids.size() > 0){
	        	((TextView) this.training_scheduler_tab.findViewById(R.id.select_players_button_1)).setText("Change");
	        }
        }else{
        	if(this.match_2_selected_player_ids.size() > 0){
	        	((TextView) this.training_scheduler_tab.findViewById(R.id.select_players_button_2)).setText("Change");
	        }
        }
        
        for(final Player player : players){
        	if((match.contains("match_1") ? this.match_1_selected_player_ids.contains(player.id) : this.match_2_selected_player_ids.contains(player.id))){
	        	View selected_players_row = this.getLayoutInflater().inflate(R.layout.selected_players_list_row, selected_players_list, false);
		      	((TextView) selected_players_row.findViewById(R.id.selected_players_name)).setText(player.getDisplayName());
	        	
		      	// Individual Batting rows get an editable dropdown. It is passed an empty current
		      	// name, so its first option is preselected.
		      	if(match_data.current_training_type.name.equalsIgnoreCase("Individual Batting")){
		      		this.renderIndividualBattingDropdowns(selected_players_row, match, player.id, "", true);
		      	}else{
		      		selected_players_row.findViewById(R.id.selected_training_type).setVisibility(View.VISIBLE);
					// WicketKeeping & Fielding sends a fixed type id of 10 for each player instead
					// of the current type's id, and the row reads WicketKeeping.
					if(match_data.current_training_type.name.equalsIgnoreCase("WicketKeeping & Fielding")){
							if(match.contains("match_1")){
								this.match_1_selected_player_and_skill_map.put("match_1_player_training_type_data["+ player.id +"]", 10);
							}else{
								this.match_2_selected_player_and_skill_map.put("match_2_player_training_type_data["+ player.id +"]", 10);
							}
							((TextView) selected_players_row.findViewById(R.id.selected_training_type)).setText("WicketKeeping");
		          	}else{
		          		if(match.contains("match_1")){
		          			this.match_1_selected_player_and_skill_map.put("match_1_player_training_type_data["+ player.id +"]", match_data.current_training_type.id);
		          		}else{
		          			this.match_2_selected_player_and_skill_map.put("match_2_player_training_type_data["+ player.id +"]", match_data.current_training_type.id);
		          		}
		          		((TextView) selected_players_row.findViewById(R.id.selected_training_type)).setText(match_data.current_training_type.name);
		          	}
		      	}
		      	
		      selected_players_list.addView(selected_players_row);
        	}
      }
    	
    }
    
    /**
     * Fills a row's dropdown with the batting types other than Individual Batting. When editing is
     * allowed, the match's map entry for this player follows the choice.
     */
    public void renderIndividualBattingDropdowns(View selected_players_row, final String match, final int player_id, String current_training_type_name ,boolean can_edit) {
    	selected_players_row.findViewById(R.id.selected_training_type).setVisibility(View.GONE);
    	Spinner individual_batting_spinner = (Spinner) selected_players_row.findViewById(R.id.individual_batting_spinner);
		individual_batting_spinner.setVisibility(View.VISIBLE);
    	final List<IdValuePair> individual_batting_values = new ArrayList<IdValuePair>();
    	int position = 0;
    	int selected_index = 0;
    	// selected_index is a position among the kept types, not among batting_training_types, and
    	// a name that matches none leaves it at 0. Example: types Batting Seam, Individual Batting
    	// and Batting Spin with current name Batting Spin give two options and index 1.
    	for(TrainingType each_training_type : this.batting_training_types){
    		if(!each_training_type.name.equalsIgnoreCase("Individual Batting")){
    			individual_batting_values.add(IdValuePair.newIdValuePair(each_training_type.id, each_training_type.name));
    			if(current_training_type_name.equalsIgnoreCase(each_training_type.name)){
    				selected_index = position;
    			}
    			position++;
    			}
    	}
    	individual_batting_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this, android.R.layout.simple_list_item_1, individual_batting_values.toArray(new IdValuePair[individual_batting_values.size()])));
    	individual_batting_spinner.setSelection(selected_index);
    	if(match.contains("match_1")){
    		this.match_1_selected_player_and_skill_map.put("match_1_player_training_type_data["+ player_id +"]", individual_batting_values.get(0).id);
    	}else{
    		this.match_2_selected_player_and_skill_map.put("match_2_player_training_type_data["+ player_id +"]", individual_batting_values.get(0).id);
    	}
    	
    	// With editing off, the dropdown is disabled and no listener is attached, so the map keeps
    	// the value set above.
    	if(can_edit){
    		individual_batting_spinner.setEnabled(true);
    		// Each selection writes the picked type id under this player's key, replacing the
    		// earlier value.
    		individual_batting_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
    		    @Override
    		    public void onItemSelected(AdapterView<?> arg0, View arg1,
    		            int arg2, long arg3) {
    		       IdValuePair training_type = individual_batting_values.get(arg2);
    		       if(match.contains("match_1")){
    		    	   match_1_selected_player_and_skill_map.put(("match_1_player_training_type_data["+ player_id +"]"), training_type.id);
    		       }else{
    		    	   match_2_selected_player_and_skill_map.put(("match_2_player_training_type_data["+ player_id +"]"), training_type.id);
    		       }
    		     }
    		    @Override
    		    public void onNothingSelected(AdapterView<?> arg0) {}
    		});
    	}else{
    		individual_batting_spinner.setEnabled(false);
    	}
    	
    }
    
    public void renderFitnessPercentBlockForScheduler(){
    	// Editable case: the bar starts at fitness_percent and its label follows while dragging.
    	// selected_fitness_percent takes the bar's value now and again only when the submit button
    	// is pressed, so dragging alone does not change what is sent.
    	if(this.can_change_fitness_percent){
	    	this.training_scheduler_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.VISIBLE);
	    	final SeekBar fitness_percentage_seek_bar = (SeekBar) this.training_scheduler_tab.findViewById(R.id.fitness_percentage_seek_bar);
			final TextView fitness_percentage_seek_bar_output = (TextView) this.training_scheduler_tab.findViewById(R.id.fitness_percentage_seek_bar_output);
	
			fitness_percentage_seek_bar.setProgress(this.fitness_percent);
			fitness_percentage_seek_bar_output.setText(fitness_percentage_seek_bar.getProgress() +"% boost");
			fitness_percentage_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {	
				@Override
			    public void onStopTrackingTouch(SeekBar seekBar) {}
			    public void onStartTrackingTouch(SeekBar seekBar) {}			
			    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
			        fitness_percentage_seek_bar_output.setText(progress + "% boost");
			    }
			});
			
			this.training_scheduler_tab.findViewById(R.id.tooltip_training_info).setOnClickListener(new OnClickListener() {
	      		  @Override
	      		  public void onClick(View v) {
	      			  showAlertDialog();
	      		  } 
	      	  });
			
			this.training_scheduler_tab.findViewById(R.id.fitness_percentage_submit).setOnClickListener(new OnClickListener() {
				@Override
	          	  public void onClick(View v) {
					selected_fitness_percent = fitness_percentage_seek_bar.getProgress();
	          	  } 
	      	  });
	   	  this.selected_fitness_percent = fitness_percentage_seek_bar.getProgress();
    	}else{
    		// Not editable: a fixed percent is shown and used. A value of -1 hides the block and
    		// leaves selected_fitness_percent as it was.
    		if(this.fitness_percent != -1){
    			this.selected_fitness_percent = this.fitness_percent;
    			this.training_scheduler_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
			  	this.training_scheduler_tab.findViewById(R.id.selected_fitness_percentage).setVisibility(View.VISIBLE);
			  	((TextView) this.training_scheduler_tab.findViewById(R.id.selected_fitness_percentage)).setText("Fitness Training Percentage set at "+ this.fitness_percent +"%");
    		}else{
    			this.training_scheduler_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
    		}
    	}
    }
    
    public void renderSelectTrainingTypeBlockForScheduler(String match){
    	// With can_change_training_focus, the four buttons are shown and bound for the match.
    	// Otherwise only a SELECTED label with the current type shows, and the buttons are hidden.
    	WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
		if(match_data.can_change_training_focus){
			if(match.equalsIgnoreCase("match_1")){
				this.training_scheduler_tab.findViewById(R.id.select_training_body_match_1).setVisibility(View.VISIBLE);
				this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_1).setVisibility(View.VISIBLE);
				this.training_scheduler_tab.findViewById(R.id.select_fitness_match_1).setVisibility(View.VISIBLE);
				
				this.training_scheduler_tab.findViewById(R.id.select_batting_match_1).setVisibility(View.VISIBLE);
				this.training_scheduler_tab.findViewById(R.id.select_bowling_match_1).setVisibility(View.VISIBLE);
				// When fielding is not allowed, its button gets an empty listener, so a tap does
				// nothing and any earlier listener is replaced. Fitness is bound only when
				// allowed.
				if(!this.fielding_training_type.is_allowed){
					this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_1).setOnClickListener(new OnClickListener() {
		          	  public void onClick(View v) {}
		          	});
		        }else{
		        	this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_1).setOnClickListener(new OnClickListener() {
		          	  public void onClick(View v) {
		        		  changeSchedulerTrainingType(fielding_training_type, "match_1");
		          	  } 
		        	});
			      }
				 
				if(this.fitness_training_type.is_allowed){
			      	this.training_scheduler_tab.findViewById(R.id.select_fitness_match_1).setOnClickListener(new OnClickListener() {
		          	  @Override
		          	  public void onClick(View v) {
		          		 changeSchedulerTrainingType(fitness_training_type, "match_1");
		          	  } 
		        	});
				}
				
				this.training_scheduler_tab.findViewById(R.id.select_batting_match_1).setOnClickListener(new OnClickListener() {
		          	  @Override
		          	  public void onClick(View v) {
		          		// Batting and bowling open a popup listing that group, and the match key
		          		// routes the pick to changeSchedulerTrainingType.
		          		showSelectTrainingPopup("Select Batting", batting_training_types, "match_1");
		          	  } 
		        });
				this.training_scheduler_tab.findViewById(R.id.select_bowling_match_1).setOnClickListener(new OnClickListener() {
		          	  @Override
		          	  public void onClick(View v) {
		          		showSelectTrainingPopup("Select Bowling", bowling_training_types, "match_1");
		          	  } 
		        });
				
				if(match_data.current_training_type != null && match_data.current_training_type.name != ""){
					((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1)).setVisibility(View.VISIBLE);
					((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1)).setText(match_data.current_training_type.name);
				}
			}else{
				this.training_scheduler_tab.findViewById(R.id.select_training_body_match_2).setVisibility(View.VISIBLE);
				this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_2).setVisibility(View.VISIBLE);
				this.training_scheduler_tab.findViewById(R.id.select_fitness_match_2).setVisibility(View.VISIBLE);
				this.training_scheduler_tab.findViewById(R.id.select_batting_match_2).setVisibility(View.VISIBLE);
				this.training_scheduler_tab.findViewById(R.id.select_bowling_match_2).setVisibility(View.VISIBLE);
				
				if(!this.fielding_training_type.is_allowed){
					this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_2).setOnClickListener(new OnClickListener() {
		          	  public void onClick(View v) {}
		          	});
		        }else{
		        	this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_2).setOnClickListener(new OnClickListener() {
		          	  public void onClick(View v) {
		        		  changeSchedulerTrainingType(fielding_training_type, "match_2");
		          	  } 
		        	});
			      }
				 
				if(this.fitness_training_type.is_allowed){
			      	this.training_scheduler_tab.findViewById(R.id.select_fitness_match_2).setOnClickListener(new OnClickListener() {
		          	  @Override
		          	  public void onClick(View v) {
		          		 changeSchedulerTrainingType(fitness_training_type, "match_2");
		          	  } 
		        	});
				}
				
				this.training_scheduler_tab.findViewById(R.id.select_batting_match_2).setOnClickListener(new OnClickListener() {
		          	  @Override
		          	  public void onClick(View v) {
		          		showSelectTrainingPopup("Select Batting", batting_training_types, "match_2");
		          	  } 
		        });
				this.training_scheduler_tab.findViewById(R.id.select_bowling_match_2).setOnClickListener(new OnClickListener() {
		          	  @Override
		          	  public void onClick(View v) {
		          		showSelectTrainingPopup("Select Bowling", bowling_training_types, "match_2");
		          	  } 
		        });
				
				if(match_data.current_training_type != null && match_data.current_training_type.name != ""){
					((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2)).setVisibility(View.VISIBLE);
					((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2)).setText(match_data.current_training_type.name);
				}
			}
		}else{
			// This branch reads current_training_type directly, so a match that cannot change
			// focus is expected to carry a type from the server.
			if(match.equalsIgnoreCase("match_1")){
				((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1)).setVisibility(View.VISIBLE);
				((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1)).setText("SELECTED: " + match_data.current_training_type.name);
				this.training_scheduler_tab.findViewById(R.id.select_training_body_match_1).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_1).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_bowling_match_1).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_batting_match_1).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_fitness_match_1).setVisibility(View.GONE);
			}else{
				((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2)).setVisibility(View.VISIBLE);
				((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2)).setText("SELECTED: " + match_data.current_training_type.name);
				this.training_scheduler_tab.findViewById(R.id.select_training_body_match_2).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_wicketkeeping_match_2).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_bowling_match_2).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_batting_match_2).setVisibility(View.GONE);
				this.training_scheduler_tab.findViewById(R.id.select_fitness_match_2).setVisibility(View.GONE);
			}
		}
    }
    
    public void renderFitnessPercentBlock(){
    	// A qualifier league match never shows the fitness block and sends 0.
    	if(!this.trainable_match.is_qualifier_league_match){
    		// fitness_percent of -1 means nothing is fixed yet, so the user may set it. Any other
    		// value is shown as fixed and copied to selected_fitness_percent.
    		if(this.fitness_percent == -1){
		    	if(this.can_change_fitness_percent){
			    	this.currently_training_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.VISIBLE);
			    	final SeekBar fitness_percentage_seek_bar = (SeekBar) this.currently_training_tab.findViewById(R.id.fitness_percentage_seek_bar);
					final TextView fitness_percentage_seek_bar_output = (TextView) this.currently_training_tab.findViewById(R.id.fitness_percentage_seek_bar_output);
		
					fitness_percentage_seek_bar.setProgress(this.fitness_percent);
					fitness_percentage_seek_bar_output.setText(fitness_percentage_seek_bar.getProgress() +"% boost");
					fitness_percentage_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {								 
					    public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
					        fitness_percentage_seek_bar_output.setText(progress + "% boost");
					    }
					    public void onStartTrackingTouch(SeekBar arg0) {}
					    public void onStopTrackingTouch(SeekBar seekBar) {}
					});
					
					this.currently_training_tab.findViewById(R.id.tooltip_training_info).setOnClickListener(new OnClickListener() {
		          		  @Override
		          		  public void onClick(View v) {
		          			  showAlertDialog();
		          		  } 
		          	  });
					
					// The submit button stores the bar's value in fitness_percent and switches the
					// block to its fixed label.
					this.currently_training_tab.findViewById(R.id.fitness_percentage_submit).setOnClickListener(new OnClickListener() {
		          		  @Override
		          		  public void onClick(View v) {
		          			  fitness_percent = fitness_percentage_seek_bar.getProgress();
		          			  currently_training_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
		      			  	  currently_training_tab.findViewById(R.id.selected_fitness_percentage).setVisibility(View.VISIBLE);
		      				  ((TextView) currently_training_tab.findViewById(R.id.selected_fitness_percentage)).setText("Fitness Training Percentage set at "+ fitness_percentage_seek_bar.getProgress() +"%");
		          		  } 
		          	  });
		    	}else{
	    	    	// Without the right to change the percent, a non-musketeer sees the block with
	    	    	// its bar, output and submit button hidden. Everyone else loses the whole
	    	    	// container.
	    	    	if(this.authUtil != null && this.authUtil.current_user_data != null && !this.authUtil.current_user_data.is_musketeer){
		    			this.currently_training_tab.findViewById(R.id.fitness_seek_bar).setVisibility(View.GONE);
		    			this.currently_training_tab.findViewById(R.id.fitness_percentage_seek_bar_output).setVisibility(View.GONE);
		    			this.currently_training_tab.findViewById(R.id.fitness_percentage_seek_bar_output).setVisibility(View.GONE);
		    			((Button) this.currently_training_tab.findViewById(R.id.fitness_percentage_submit)).setVisibility(View.GONE);
		    			
		    		}else{
		    			this.currently_training_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
		    		}
		    	}
    		}else{
    			this.selected_fitness_percent = this.fitness_percent;
    			this.currently_training_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
			  	this.currently_training_tab.findViewById(R.id.selected_fitness_percentage).setVisibility(View.VISIBLE);
			  	((TextView) this.currently_training_tab.findViewById(R.id.selected_fitness_percentage)).setText("Fitness Training Percentage set at "+ this.fitness_percent +"%");
    		}
    	}else{
    		this.currently_training_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
    		this.selected_fitness_percent = 0;
    	}
    }

    public void renderStartTrainingBlock(){
    	// Three states are handled. Active training shows the time until it completes. An allowed
    	// training button shows the claim window and the Start Training button. Otherwise, if the
    	// button opens later, the countdown shows the time until it does, and with none of these
    	// no timer runs.
    	if(this.is_training_active){
	    	// Show counter message
	    	this.currently_training_tab.findViewById(R.id.start_training_button_wrap).setVisibility(View.GONE);
	    	((TextView) this.currently_training_tab.findViewById(R.id.countdown_label)).setText("Training completes in: ");
	    	
	    	if(this.trainable_match.training_result_time_left > 0){
	    		this.showCountdownTimer(this.trainable_match.training_result_time_left, true);
	    	}
    	}else{
	    	if(this.trainable_match.is_training_button_allowed){
	    		((TextView) this.currently_training_tab.findViewById(R.id.countdown_label)).setText("Start training in: ");
		    	this.showCountdownTimer(this.trainable_match.claim_training_time_left, false);
	    		this.currently_training_tab.findViewById(R.id.start_training_button_wrap).setVisibility(View.VISIBLE);
	    		this.currently_training_tab.findViewById(R.id.start_training_button).setOnClickListener(new OnClickListener() {
	          		  @Override
	          		  public void onClick(View v) {
	          			  gotoOwnTeam();
	          		  } 
	          	  });
	    	}else{
	    		if(this.trainable_match.training_button_available_in > 0){
			    	this.currently_training_tab.findViewById(R.id.start_training_button_wrap).setVisibility(View.GONE);
			    	((TextView) this.currently_training_tab.findViewById(R.id.countdown_label)).setText("Training available in: ");
			    	this.showCountdownTimer(this.trainable_match.training_button_available_in, false);
	    		}
	    	}
    	}
    }
    
    /**
     * Drives the first tab's single countdown text. The timer is kept in training_countdown_timer
     * so onDestroy can cancel it.
     */
    public void showCountdownTimer(int seconds_left, final boolean show_finished_message){
    	final TextView text_box = (TextView) this.currently_training_tab.findViewById(R.id.training_deadline_countdown);
    	this.training_countdown_timer = new CountDownTimer(seconds_left * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
              int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
              int hours   = (int) ((millisUntilFinished / (1000*60*60)) % 24);
              text_box.setText(String.format("%02d hr %02d min", hours, minutes));
            }
            @Override
            public void onFinish() {
            	// A finished training reads Completed. A finished claim or availability window
            	// swaps the timer for the closed message.
            	if(show_finished_message){
            		text_box.setText("Completed");
            	}else{
            		//start button is available
            		currently_training_tab.findViewById(R.id.training_timer_wrap).setVisibility(View.GONE);
            		currently_training_tab.findViewById(R.id.training_closed_wrap).setVisibility(View.VISIBLE);
            		((TextView) currently_training_tab.findViewById(R.id.training_closed_message)).setText("You can not train players for this match now. Use the Start Training button");
            	}
            }
          }.start();
    }
    
    /**
     * Returns an empty string when the single-match submission is valid, or else the first failing
     * rule's message. A type must be chosen, players must be picked unless the type is Fitness,
     * and only musketeers may send a fitness percent above 0.
     */
    public String validateTrainingSubmission() {
    	String err_message = "";
    	if(this.current_training_type == null || this.current_training_type.id == -1){
    		err_message = "Please select a training type by clicking on the options in 'Select Training' section";
    	}else{
	    	if(this.selected_player_and_skill_map.isEmpty() && !this.current_training_type.name.equalsIgnoreCase("Fitness")){
	    		err_message = "Please select players to train";
	    	}else{
	    		if(this.authUtil != null && this.authUtil.current_user_data != null && !this.authUtil.current_user_data.is_musketeer && this.selected_fitness_percent > 0){
	    			err_message = "Fitness percent can only be set by musketeers";
	    		}
	    	}
    	}
    	return err_message;
    }
    
    /**
     * Same contract for the scheduler. Every match of the week needs a type, and players are
     * required only when both maps are empty and no match trains Fitness. Example: two matches
     * with empty maps and match 2 on Fitness give no error; one match with an empty map on Batting
     * gives the players message.
     */
    public String validateTrainingSchedulerSubmission() {
    	String err_message = "";
    	if((week_matches_training_data.get(0).current_training_type == null || week_matches_training_data.get(0).current_training_type.id == -1) || (week_matches_training_data.size() > 1 && (week_matches_training_data.get(1).current_training_type == null || week_matches_training_data.get(1).current_training_type.id == -1))){
    		err_message = "Please select a training type by clicking on the options in 'Select Training' section";
    	}else{
    		
	    	if(this.match_1_selected_player_and_skill_map.isEmpty() && this.match_2_selected_player_and_skill_map.isEmpty()){
	    		if(week_matches_training_data.size() > 1 && (!week_matches_training_data.get(1).current_training_type.name.equalsIgnoreCase("Fitness") && !week_matches_training_data.get(0).current_training_type.name.equalsIgnoreCase("Fitness"))){
		    		err_message = "Please select players to train";
		    	}else{
		    		if(week_matches_training_data.size() == 1 && !week_matches_training_data.get(0).current_training_type.name.equalsIgnoreCase("Fitness")){
		    			err_message = "Please select players to train";
		    		}
		    	}
	    	}
    	}
    	return err_message;
    }
    
    /**
     * Sets the single-match type and resets everything that depends on it: the label, the fitness
     * block, the highlighted button, the picked ids and rows, and the select button's handler.
     */
    public void changeTrainingType(TrainingType training_type){
    	this.current_training_type = training_type;
    	
    	((TextView) this.currently_training_tab.findViewById(R.id.selected_training_type)).setVisibility(View.VISIBLE);
    	((TextView) this.currently_training_tab.findViewById(R.id.selected_training_type)).setText("SELECTED: " + this.current_training_type.name);
    	((TextView) this.currently_training_tab.findViewById(R.id.select_players_button)).setText("Select");
    	
    	//show-hide fitness percent selection layout
    	if(this.current_training_type.name.equalsIgnoreCase("Fitness")){
    		this.selected_fitness_percent = 0;
    		this.currently_training_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
    	}else{
    		this.fitness_percent = -1;
    		this.selected_fitness_percent = 0;
    		this.renderFitnessPercentBlock();
    	}
    	
    	// hightlight the training type selected
    	if(this.batting_training_types.contains(training_type)){
    	  	this.highlightTrainingTypeView(R.id.select_batting);
    	}else{
		    if(this.bowling_training_types.contains(training_type)){
		    	this.highlightTrainingTypeView(R.id.select_bowling);
		    }else{
			    if(this.fielding_training_type.equals(training_type)){
			    	this.highlightTrainingTypeView(R.id.select_wicketkeeping);
			    }else{
				    if(this.fitness_training_type.equals(training_type)){
				    	this.highlightTrainingTypeView(R.id.select_fitness);
				    }
			    }
		    }
    	}
    	
    	// Clear existing selections if those exists
    	this.selected_player_ids.clear();
      	// With the ids just cleared, this leaves an empty list and map, and the button text stays
      	// Select.
      	this.renderSelectedPlayersDetails();
      	
      	this.renderSelectPlayersBlock();
    }
    
    public void highlightTrainingTypeView(int training_view_id){
    	// An id outside the list, such as -1, resets all four buttons to the plain background.
    	for(int each_views : this.allowed_training_types_views){
    		if(each_views == training_view_id){
    			this.currently_training_tab.findViewById(each_views).setBackgroundResource(R.drawable.training_type_selected_bg);
    		}else{
    			this.currently_training_tab.findViewById(each_views).setBackgroundResource(R.drawable.training_type_bg);
    		}
    	}
    }

    public void changeSchedulerTrainingType(TrainingType training_type, String match){
    	WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    	// Changes the week entry in place; validation and submission read this field later.
    	match_data.current_training_type = training_type;
    	
    	if(match.equalsIgnoreCase("match_1")){
	    	((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1)).setVisibility(View.VISIBLE);
	    	((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_1)).setText("SELECTED: " + match_data.current_training_type.name);
	     	if(batting_training_types.contains(training_type)){
	    		highlightSchedulerTrainingTypeView(R.id.select_batting_match_1, "match_1");
	    	  }else{
	  		    if(bowling_training_types.contains(training_type)){
	  		    	highlightSchedulerTrainingTypeView(R.id.select_bowling_match_1, "match_1");
	  		    }else{
	  			    if(fielding_training_type.equals(training_type)){
	  			    	highlightSchedulerTrainingTypeView(R.id.select_wicketkeeping_match_1, "match_1");
	  			    }else{
	  				    if(fitness_training_type.equals(training_type)){
	  				    	highlightSchedulerTrainingTypeView(R.id.select_fitness_match_1, "match_1");
	  				    }
	  			    }
	  		    }
	      	}
    	}else{
    		((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2)).setVisibility(View.VISIBLE);
	    	((TextView) this.training_scheduler_tab.findViewById(R.id.selected_training_type_match_2)).setText("SELECTED: " + match_data.current_training_type.name);
    		if(batting_training_types.contains(training_type)){
	    		highlightSchedulerTrainingTypeView(R.id.select_batting_match_2, "match_2");
	    	  }else{
	  		    if(bowling_training_types.contains(training_type)){
	  		    	highlightSchedulerTrainingTypeView(R.id.select_bowling_match_2, "match_2");
	  		    }else{
	  			    if(fielding_training_type.equals(training_type)){
	  			    	highlightSchedulerTrainingTypeView(R.id.select_wicketkeeping_match_2, "match_2");
	  			    }else{
	  				    if(fitness_training_type.equals(training_type)){
	  				    	highlightSchedulerTrainingTypeView(R.id.select_fitness_match_2, "match_2");
	  				    }
	  			    }
	  		    }
	      	}
    	}
    	
    	
    	((TextView) this.training_scheduler_tab.findViewById(R.id.select_players_button_1)).setText("Select");
    	((TextView) this.training_scheduler_tab.findViewById(R.id.select_players_button_2)).setText("Select");
    	
    	// If either match trains Fitness, the fitness block is hidden and, when adjustable, the
    	// boost is set to 0. Otherwise the block is shown again when adjustable.
    	if((week_matches_training_data.get(0).current_training_type != null && week_matches_training_data.get(0).current_training_type.name.equalsIgnoreCase("Fitness")) || (week_matches_training_data.size() > 1 && week_matches_training_data.get(1).current_training_type != null && week_matches_training_data.get(1).current_training_type.name.equalsIgnoreCase("Fitness"))){
    		if(this.can_change_fitness_percent){
    			this.selected_fitness_percent = 0;
    		}
    		this.training_scheduler_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.GONE);
    	}else{
    		if(this.can_change_fitness_percent){
    			this.training_scheduler_tab.findViewById(R.id.fitness_percentage_container).setVisibility(View.VISIBLE);
    		}
    		
    	}
    	
    	// Only the changed match loses its picks and timers. The timers are cancelled before
    	// renderSelectPlayersBlockForScheduler starts fresh ones, so no two countdowns share a
    	// text view.
    	if(match.equalsIgnoreCase("match_1")){
    		// Clear existing selections if those exists
    		this.match_1_selected_player_ids.clear();
    		
    		// Stop the timers of match 1
    		if(this.match_1_claim_training_timer != null){
        		this.match_1_claim_training_timer.cancel();
        	}

        	if(this.match_1_training_result_timer != null){
        		this.match_1_training_result_timer.cancel();
        	}
        	
        	if(this.match_1_training_available_timer != null){
        		this.match_1_training_available_timer.cancel();
        	}

          	this.renderSelectedPlayersDetailsForScheduler("match_1");
          	
          	this.renderSelectPlayersBlockForScheduler("match_1");
    	}else{
    		// Clear existing selections if those exists
    		this.match_2_selected_player_ids.clear();	
    			
    		// Stop the timers of match 2
    		if(this.match_2_claim_training_timer != null){
        		this.match_2_claim_training_timer.cancel();
        	}

        	if(this.match_2_training_result_timer != null){
        		this.match_2_training_result_timer.cancel();
        	}
        	
        	if(this.match_2_training_available_timer != null){
        		this.match_2_training_available_timer.cancel();
        	}
        	
          	this.renderSelectedPlayersDetailsForScheduler("match_2");
          	
          	this.renderSelectPlayersBlockForScheduler("match_2");
    	}
    	
    }
    
    public void highlightSchedulerTrainingTypeView(int training_view_id, String match){
    	// match_1 uses its four buttons; any other key uses match 2's.
    	if(match.equalsIgnoreCase("match_1")){
	    	for(int each_views : this.scheduler_allowed_training_types_views_match_1){
	    		if(each_views == training_view_id){
	    			this.training_scheduler_tab.findViewById(each_views).setBackgroundResource(R.drawable.training_type_selected_bg);
	    		}else{
	    			this.training_scheduler_tab.findViewById(each_views).setBackgroundResource(R.drawable.training_type_bg);
	    		}
	    	}
	    }else{
	    	for(int each_views : this.scheduler_allowed_training_types_views_match_2){
	    		if(each_views == training_view_id){
	    			this.training_scheduler_tab.findViewById(each_views).setBackgroundResource(R.drawable.training_type_selected_bg);
	    		}else{
	    			this.training_scheduler_tab.findViewById(each_views).setBackgroundResource(R.drawable.training_type_bg);
	    		}
	    	}
	    }
    }
    
    public void renderSelectPlayersBlock() {
    	// Rebinds the select button for the current type; each call replaces the previous
    	// listener.
    	this.currently_training_tab.findViewById(R.id.select_players_button).setOnClickListener(new OnClickListener() {
          		  @Override
          		  public void onClick(View v) {
          			  if(current_training_type == null || current_training_type.id == -1){
          				Toast.makeText(getApplicationContext(), "Please select a training type first.", Toast.LENGTH_SHORT).show();
          			  }else{ 
	        			  // Fitness clears the picks, and the toast tells the user every player in
	        			  // the t11 is trained, so there is nothing to choose.
	        			  if(current_training_type.name.equalsIgnoreCase("Fitness")){
	        				  selected_player_ids.clear();
	        				  Toast.makeText(getApplicationContext(), "All players in the t11 will be trained in fitness.", Toast.LENGTH_SHORT).show();
	        			  }else{
	        				  // The eligible players are fetched first; TeamTrainingActivity$41$1 opens the popup with them.
	        				  showLoadingDialog("Fetching eligible players...");
	        				  application.getApiService().getPlayersEligibleForTrainingData(trainable_match.match_id, current_training_type.id, new TeamTrainingActivity$41$1(new TeamTrainingActivity$41(TeamTrainingActivity.this)));
	        			  }
          			  }
          		  } 
          	 });
    }
    
    /**
     * Same popup as the scheduler's, bound to selected_player_ids and current_training_type; the
     * count and limit labels read those two.
     */
    public void showSelectPlayersPopup(final List<Player> my_team) {
    	this.select_players_popup = this.getLayoutInflater().inflate(R.layout.training_select_player_popup_layout,(ViewGroup) findViewById(R.id.root_layout),false);
    	LinearLayout players_list_wrap = (LinearLayout) this.select_players_popup.findViewById(R.id.players_list_wrap);
    	((TextView) this.select_players_popup.findViewById(R.id.training_selected_players_count)).setText("" + this.selected_player_ids.size());
    	((TextView) this.select_players_popup.findViewById(R.id.selected_total)).setText("/" + this.current_training_type.max_players_allowed);
    	
    	for(final Player player : my_team){
    		final View training_select_players_player_row = this.getLayoutInflater().inflate(R.layout.training_select_players_player_row, players_list_wrap, false);
    		this.renderPlayerName(training_select_players_player_row, player, false);
    		
    		training_select_players_player_row.findViewById(R.id.select_player_row_wrap).setOnClickListener(new OnClickListener() {
	    		@Override
	    		public void onClick(View v) {
	    			// Toggle rule: a selected id is removed. A new id is added only while the
	    			// count is below max_players_allowed; otherwise a toast is shown.
	    			if(selected_player_ids.indexOf(player.id) != -1){
	    				// User already exist remove
	    				selected_player_ids.remove(selected_player_ids.indexOf(player.id));
	    				renderPlayerName(training_select_players_player_row, player, true);
	    				((TextView) select_players_popup.findViewById(R.id.training_selected_players_count)).setText("" + selected_player_ids.size());
	    			}else{
	    				// User does not exist yet, check and add
	    				if(selected_player_ids.size() < current_training_type.max_players_allowed){
	    					selected_player_ids.add(player.id);
	    					renderPlayerName(training_select_players_player_row, player, true);
	    					((TextView) select_players_popup.findViewById(R.id.training_selected_players_count)).setText("" + selected_player_ids.size());
	    				}else{
	    					Toast.makeText(getApplicationContext(), "" + current_training_type.max_players_allowed + " players already selected", Toast.LENGTH_SHORT).show();
	    				}
	    			}
	    		}
	    	});
    		players_list_wrap.addView(training_select_players_player_row);
    	}
    	
    	this.select_players_popup.findViewById(R.id.dismiss_button).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			dismissSelectPlayersPopup();
    		}
    	});
    	
    	this.select_players_popup.findViewById(R.id.checklist_empty_view).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			dismissSelectPlayersPopup();
    		}
    	});
    	
    	this.select_players_popup.findViewById(R.id.select_players_next_button).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Next checks min_players_allowed before removing the popup and rebuilding the
    			// rows.
    			if(current_training_type.min_players_allowed > selected_player_ids.size()){
    				Toast.makeText(getApplicationContext(), "Please select atleast " + current_training_type.min_players_allowed + " players", Toast.LENGTH_SHORT).show();
    			}else{
	    			dismissSelectPlayersPopup();
	    			renderSelectedPlayersDetails();
    			}
    		}
    	});
    	
    	ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	margin.setMargins(0, 0, 0, 0);
    	this.select_players_popup.setLayoutParams(margin);
    	((ViewGroup) findViewById(R.id.root_layout)).addView(this.select_players_popup);
    }
    
    public void renderSelectedPlayersDetails(){
      // The map is rebuilt from scratch on each call, from players filtered by
      // selected_player_ids.
      this.selected_player_and_skill_map.clear();
      LinearLayout selected_players_list = (LinearLayout) this.currently_training_tab.findViewById(R.id.selected_players_list);
      selected_players_list.removeAllViews();
      
      if(this.selected_player_ids.size() > 0){
        	((TextView) this.currently_training_tab.findViewById(R.id.select_players_button)).setText("Change");
      }
      
      for(final Player player : this.players){
      	if(this.selected_player_ids.contains(player.id)){
      		View selected_players_row = this.getLayoutInflater().inflate(R.layout.selected_players_list_row, selected_players_list, false);
	      	((TextView) selected_players_row.findViewById(R.id.selected_players_name)).setText(player.getDisplayName());
	      	
	      	// Individual Batting gives each row a dropdown of the other batting types, starting at
	      	// the first one, which is put in the map at once.
	      	if(this.current_training_type.name.equalsIgnoreCase("Individual Batting")){
		      	selected_players_row.findViewById(R.id.selected_training_type).setVisibility(View.GONE);
	      		Spinner individual_batting_spinner = (Spinner) selected_players_row.findViewById(R.id.individual_batting_spinner);
		      	individual_batting_spinner.setVisibility(View.VISIBLE);
		      	
		      	final List<IdValuePair> individual_batting_values = new ArrayList<IdValuePair>();
		    	
				for(TrainingType each_training_type : this.batting_training_types){
					if(!each_training_type.name.equalsIgnoreCase("Individual Batting")){
	      				individual_batting_values.add(IdValuePair.newIdValuePair(each_training_type.id, each_training_type.name));
					}
      			}
				individual_batting_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this, android.R.layout.simple_list_item_1, individual_batting_values.toArray(new IdValuePair[individual_batting_values.size()])));
				individual_batting_spinner.setSelection(0);
				this.selected_player_and_skill_map.put(("player_training_type_data["+ player.id +"]"), individual_batting_values.get(0).id);
				individual_batting_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					// Holds the row's player id for this listener's map updates.
					int current_player_id = player.id;
			    		@Override
			    		public void onItemSelected(AdapterView<?> arg0, View arg1,
			    		            int arg2, long arg3) {
			    			IdValuePair training_type = individual_batting_values.get(arg2);
			    	    	selected_player_and_skill_map.put(("player_training_type_data["+ current_player_id +"]"), training_type.id);
			    		}
			    		
			    		@Override
			    		public void onNothingSelected(AdapterView<?> arg0) {}
	    			});
	      		
	      	}else{
	      		selected_players_row.findViewById(R.id.selected_training_type).setVisibility(View.VISIBLE);
	      		// Fielding picks send a fixed type id of 10 and read WicketKeeping, as in the
	      		// scheduler.
	      		if(this.current_training_type.name.equalsIgnoreCase("WicketKeeping & Fielding")){
	      			selected_player_and_skill_map.put(("player_training_type_data["+ player.id +"]"), 10);
	      			((TextView) selected_players_row.findViewById(R.id.selected_training_type)).setText("WicketKeeping");
		      	}else{
		      		selected_player_and_skill_map.put(("player_training_type_data["+ player.id +"]"), this.current_training_type.id);
		      		((TextView) selected_players_row.findViewById(R.id.selected_training_type)).setText(this.current_training_type.name);
		      	}
	      	}
	      	
	      	selected_players_list.addView(selected_players_row);
      	}
      }
    }

    /**
     * Appends read-only rows for players the server already committed, then hides the select
     * button so the selection cannot be changed.
     */
    public void renderFrozenSelectedPlayersDetails(){
      LinearLayout selected_players_list = (LinearLayout) this.currently_training_tab.findViewById(R.id.selected_players_list);
      
      for(final SelectedTrainingPlayerData player : this.selected_training_players_data){
      		View selected_players_row = this.getLayoutInflater().inflate(R.layout.selected_players_list_row, selected_players_list, false);
	      	((TextView) selected_players_row.findViewById(R.id.selected_players_name)).setText(player.player_name);
	      	selected_players_row.findViewById(R.id.selected_training_type).setVisibility(View.VISIBLE);
	      	((TextView) selected_players_row.findViewById(R.id.selected_training_type)).setText(player.training_type_name);
	      	
	      	selected_players_list.addView(selected_players_row);
      }
      this.currently_training_tab.findViewById(R.id.select_players_button).setVisibility(View.GONE);
    }
    
    /**
     * On a row's first call (flag false) it fills the name, age, style text and stars for the
     * match's type. Every call then sets the picked look from the match's id list, which is all
     * the toggle handlers need.
     */
    public void renderPlayerNameForScheduler(View training_select_players_player_row, Player player, boolean selected_for_playing_eleven, String match){
    	WeekMatchTrainingData match_data =  getWeekMatchTrainingData(match);
    	if(!selected_for_playing_eleven){
    		((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setText(player.getDisplayName());
          	player.short_bowling_style = null;
      		// Batting and wicketkeeping types show the batting style; bowling types show the
      		// bowling style.
      		if(match_data.current_training_type.name.equalsIgnoreCase("Batting Seam") || match_data.current_training_type.name.equalsIgnoreCase("Batting Spin") || match_data.current_training_type.name.equalsIgnoreCase("Batting") || match_data.current_training_type.name.equalsIgnoreCase("Individual Batting")){
      			this.player_type_text = "(" + player.getBattingStyleShortForm() + ")";
          	}else{
          		if(match_data.current_training_type.name.equalsIgnoreCase("Bowling Spin") || match_data.current_training_type.name.equalsIgnoreCase("Bowling Seam") || match_data.current_training_type.name.equalsIgnoreCase("Bowling Variation")){
  	    			this.player_type_text = "(" + player.getBowlingStyleShortForm() + ")";
  	        	}else{
  	        		if(match_data.current_training_type.name.equalsIgnoreCase("WicketKeeping & Fielding") || match_data.current_training_type.name.equalsIgnoreCase("WicketKeeping") || match_data.current_training_type.name.equalsIgnoreCase("WicketKeeping Batting")){
  	    	    		this.player_type_text = "(" + player.getBattingStyleShortForm() + ")";
  	        		}
  	        	}
          	}
          	
      		((TextView) training_select_players_player_row.findViewById(R.id.player_age)).setText(player.getdisplayAge());
      		((TextView) training_select_players_player_row.findViewById(R.id.player_batting_and_bowling_type)).setText(this.player_type_text);
         	this.setPlayerStars(training_select_players_player_row, player, match_data.current_training_type);
    	}
    	
    	if(match.contains("match_1")){
    		// Picked rows show the marker and the highlight name colour; other rows hide it and
    		// use the normal colour.
    		if(this.match_1_selected_player_ids.indexOf(player.id) != -1){
	        	// Show icon and change text
	      		training_select_players_player_row.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.VISIBLE);
	      		((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#ffc926"));
	        }else{
	        	training_select_players_player_row.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.GONE);
	        	((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#eeeeee"));
	        }
    	}else{
			if(this.match_2_selected_player_ids.indexOf(player.id) != -1){
	        	// Show icon and change text
	      		training_select_players_player_row.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.VISIBLE);
	      		((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#ffc926"));
	        }else{
	        	training_select_players_player_row.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.GONE);
	        	((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#eeeeee"));
	        }
    	}
    }
    
    /**
     * Single-match version of renderPlayerNameForScheduler, reading current_training_type and
     * selected_player_ids.
     */
    public void renderPlayerName(View training_select_players_player_row, Player player, boolean selected_for_playing_eleven){
    	if(!selected_for_playing_eleven){
    		((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setText(player.getDisplayName());
          	player.short_bowling_style = null;
      		if(this.current_training_type.name.equalsIgnoreCase("Batting Seam") || this.current_training_type.name.equalsIgnoreCase("Batting Spin") || this.current_training_type.name.equalsIgnoreCase("Batting") || this.current_training_type.name.equalsIgnoreCase("Individual Batting")){
      			this.player_type_text = "(" + player.getBattingStyleShortForm() + ")";
          	}else{
          		if(this.current_training_type.name.equalsIgnoreCase("Bowling Spin") || this.current_training_type.name.equalsIgnoreCase("Bowling Seam") || this.current_training_type.name.equalsIgnoreCase("Bowling Variation")){
  	    			this.player_type_text = "(" + player.getBowlingStyleShortForm() + ")";
  	        	}else{
  	        		if(this.current_training_type.name.equalsIgnoreCase("WicketKeeping & Fielding") || this.current_training_type.name.equalsIgnoreCase("WicketKeeping") || this.current_training_type.name.equalsIgnoreCase("WicketKeeping Batting")){
  	    	    		this.player_type_text = "(" + player.getBattingStyleShortForm() + ")";
  	        		}
  	        	}
          	}
          	
      		((TextView) training_select_players_player_row.findViewById(R.id.player_age)).setText(player.getdisplayAge());
      		((TextView) training_select_players_player_row.findViewById(R.id.player_batting_and_bowling_type)).setText(this.player_type_text);
         	this.setPlayerStars(training_select_players_player_row, player, this.current_training_type);
    	}
    	
    	if(this.selected_player_ids.indexOf(player.id) != -1){
        	// Show icon and change text
      		training_select_players_player_row.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.VISIBLE);
      		((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#ffc926"));
        }else{
        	training_select_players_player_row.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.GONE);
        	((TextView) training_select_players_player_row.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#eeeeee"));
        }
    }
    
    /**
     * Shows the stars that matter for the type. Batting types show batting stars with the bowling
     * group hidden, and bowling types show bowling stars with the batting group hidden.
     * Wicketkeeping types show batting stars plus wicketkeeping stars in the bowling slot under a
     * glove image. Tapping a value names the skill in a toast, and a type in none of these groups
     * changes nothing.
     */
    public void setPlayerStars(View training_select_players_player_row, Player player, TrainingType training_type) {
		if(training_type.name.equalsIgnoreCase("Batting Seam") || training_type.name.equalsIgnoreCase("Batting Spin") || training_type.name.equalsIgnoreCase("Batting") || training_type.name.equalsIgnoreCase("Individual Batting")){
			((TextView) training_select_players_player_row.findViewById(R.id.batting_power_value)).setText("" + player.batting_stars);
			training_select_players_player_row.findViewById(R.id.batting_power_value).setOnClickListener(new OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			showJourneyToast("Primary Batting Skill");
        		}
        	});
			training_select_players_player_row.findViewById(R.id.bowling_logo_stars).setVisibility(View.GONE);
      	}else{
      		if(training_type.name.equalsIgnoreCase("Bowling Spin") || training_type.name.equalsIgnoreCase("Bowling Seam") || training_type.name.equalsIgnoreCase("Bowling Variation")){
        		((TextView) training_select_players_player_row.findViewById(R.id.bowling_power_value)).setText("" + player.bowling_stars);
        		training_select_players_player_row.findViewById(R.id.bowling_power_value).setOnClickListener(new OnClickListener() {
	        		@Override
	        		public void onClick(View v) {
	        			showJourneyToast("Primary Bowling Skill");
	        		}
	        	});
        		training_select_players_player_row.findViewById(R.id.batting_logo_stars).setVisibility(View.GONE);
        	}else{
        		if(training_type.name.equalsIgnoreCase("WicketKeeping & Fielding") || training_type.name.equalsIgnoreCase("WicketKeeping") || training_type.name.equalsIgnoreCase("WicketKeeping Batting")){
        			((TextView) training_select_players_player_row.findViewById(R.id.batting_power_value)).setText("" + player.batting_stars);
        			training_select_players_player_row.findViewById(R.id.batting_power_value).setOnClickListener(new OnClickListener() {
    	        		@Override
    	        		public void onClick(View v) {
    	        			showJourneyToast("Primary Batting Skill");
    	        		}
    	        	});
    				((ImageView) training_select_players_player_row.findViewById(R.id.bowl_image)).setImageResource(R.drawable.glove_new);
    				((TextView) training_select_players_player_row.findViewById(R.id.bowling_power_value)).setText("" + player.wicket_keeping_stars);
    				training_select_players_player_row.findViewById(R.id.bowling_power_value).setOnClickListener(new OnClickListener() {
    	        		@Override
    	        		public void onClick(View v) {
    	        			showJourneyToast("Secondary Skill");
    	        		}
    	        	});
        		}
        	}
      	}
	}
    
    public void renderSelectTrainingTypeBlock(){
    	// A type already set on the server freezes the block. The label shows it, the buttons are
    	// hidden, and non-musketeers also get a message linking to the musketeer page.
    	if(this.current_training_type != null && this.current_training_type.id != -1){
    		((TextView) this.currently_training_tab.findViewById(R.id.selected_training_type)).setVisibility(View.VISIBLE);
    		((TextView) this.currently_training_tab.findViewById(R.id.selected_training_type)).setText("SELECTED: " + this.current_training_type.name);
    		if(this.authUtil != null && this.authUtil.current_user_data != null && !this.authUtil.current_user_data.is_musketeer){
    			((LinearLayout) this.currently_training_tab.findViewById(R.id.non_musketeer_training_schelduler_message)).setVisibility(View.VISIBLE);
    			this.currently_training_tab.findViewById(R.id.buy_musketeer).setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					gotoMusketeerPage(getLocalClassName());
    				}
    			});
    		}
    		this.currently_training_tab.findViewById(R.id.select_training_body).setVisibility(View.GONE);
    		this.currently_training_tab.findViewById(R.id.select_wicketkeeping).setVisibility(View.GONE);
    		this.currently_training_tab.findViewById(R.id.select_bowling).setVisibility(View.GONE);
    		this.currently_training_tab.findViewById(R.id.select_batting).setVisibility(View.GONE);
    		this.currently_training_tab.findViewById(R.id.select_fitness).setVisibility(View.GONE);
    	}else{
    		// Open case: the buttons are bound, with fielding inert when not allowed and fitness
    		// bound only when allowed.
    		if(!this.fielding_training_type.is_allowed){
    			this.currently_training_tab.findViewById(R.id.select_wicketkeeping).setOnClickListener(new OnClickListener() {
    				public void onClick(View v) {}
    			});
    		}else{
    			this.currently_training_tab.findViewById(R.id.select_wicketkeeping).setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					changeTrainingType(fielding_training_type);
    				}
    			});
    			// arrow_animation is non-null only after showFirstTimePopup has run. In that case
    			// the tutorial pointer is hidden and its animation is ended.
    			if(this.arrow_animation != null){
    				this.currently_training_tab.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
    				this.arrow_animation.end();
    			}
    		}
    		if(this.fitness_training_type.is_allowed){
    			this.currently_training_tab.findViewById(R.id.select_fitness).setOnClickListener(new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					changeTrainingType(fitness_training_type);
    				}
    			});
    			if(this.arrow_animation != null){
    				this.currently_training_tab.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
    				this.arrow_animation.end();
    			}
    		}
    		this.currently_training_tab.findViewById(R.id.select_batting).setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				// An empty match key makes the popup apply the pick to the single-match
    				// trainer.
    				showSelectTrainingPopup("Select Batting", batting_training_types, "");
    			}
    		});
    		this.currently_training_tab.findViewById(R.id.select_bowling).setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				showSelectTrainingPopup("Select Bowling", bowling_training_types, "");
    			}
    		});
    	}
    }
    
    public void showSelectTrainingPopup(String header, List<TrainingType> training_types_list, final String match){
    	// Builds a full-screen popup with one row per type in the given list. The match key is
    	// empty for the single-match trainer, and match_1 or match_2 for the scheduler.
    	this.select_training_popup = this.getLayoutInflater().inflate(R.layout.modern_popup, (ViewGroup) findViewById(R.id.root_layout), false);
    	((TextView) this.select_training_popup.findViewById(R.id.modern_popup_header)).setText(header);
    	LinearLayout popup_content_wrap = (LinearLayout) this.select_training_popup.findViewById(R.id.modern_popup_content_wrap);
    	// Fills the maps before the loop looks up each row's background and description by the
    	// type's toString.
    	this.setTrainingCategoriesImages();
    	
    	for(final TrainingType each_training_type : training_types_list){
    		View select_training_type_row = this.getLayoutInflater().inflate(R.layout.select_training_type_row, popup_content_wrap, false);
    		((TextView) select_training_type_row.findViewById(R.id.training_type_label)).setText(each_training_type.toString());
    		((ImageView) select_training_type_row.findViewById(R.id.training_type_image)).setImageResource(this.category_bgs.get(each_training_type.toString()).intValue());
    		
    		// Shows one slot per allowed player, so max_players_allowed must be between 0 and 5
    		// for these five slot views. Example: 3 shows the first three slots.
    		List<Integer> indicator_slots = Arrays.asList(R.id.training_indicator_slots_1, R.id.training_indicator_slots_2, R.id.training_indicator_slots_3, R.id.training_indicator_slots_4, R.id.training_indicator_slots_5);
    		for(int i = 0; i < each_training_type.max_players_allowed; i++){
    			((ImageView) select_training_type_row.findViewById(indicator_slots.get(i))).setVisibility(View.VISIBLE);
    		}
    		
    		String name = each_training_type.name;
    		// Single-focus types show a text description instead of the two indicator rows.
    		if(name.equalsIgnoreCase("WicketKeeping & Fielding") || name.equalsIgnoreCase("Individual Batting") || name.equalsIgnoreCase("Fitness")){
    			select_training_type_row.findViewById(R.id.training_indicator_row_1).setVisibility(View.GONE);
    			select_training_type_row.findViewById(R.id.training_indicator_row_2).setVisibility(View.GONE);
    			select_training_type_row.findViewById(R.id.training_type_info).setVisibility(View.VISIBLE);
    			((TextView) select_training_type_row.findViewById(R.id.training_type_info)).setText(this.category_info.get(each_training_type.toString()));
    		}else{
    			if(name.equalsIgnoreCase("Bowling Spin") || name.equalsIgnoreCase("Bowling Seam") || name.equalsIgnoreCase("Bowling Variation") || name.equalsIgnoreCase("Batting Seam") || name.equalsIgnoreCase("Batting Spin") || name.equalsIgnoreCase("Batting")){
    				select_training_type_row.findViewById(R.id.training_indicator_row_1).setVisibility(View.VISIBLE);
    				select_training_type_row.findViewById(R.id.training_indicator_row_2).setVisibility(View.VISIBLE);
    				select_training_type_row.findViewById(R.id.training_type_info).setVisibility(View.GONE);
    				
    				// Batting types label the rows Batting Seam and Batting Spin; bowling types
    				// label them Bowling Main and Bowling Variation.
    				if(!name.equalsIgnoreCase("Bowling Spin") && !name.equalsIgnoreCase("Bowling Seam") && !name.equalsIgnoreCase("Bowling Variation")){
    					((TextView) select_training_type_row.findViewById(R.id.training_indicator_text_1)).setText("Batting Seam");
    					((TextView) select_training_type_row.findViewById(R.id.training_indicator_text_2)).setText("Batting Spin");
    				}else{
    					((TextView) select_training_type_row.findViewById(R.id.training_indicator_text_1)).setText("Bowling Main");
    					((TextView) select_training_type_row.findViewById(R.id.training_indicator_text_2)).setText("Bowling Variation");
    				}
    				
    				List<Integer> first_skill_indicators = Arrays.asList(R.id.training_indicator_1_1, R.id.training_indicator_1_2, R.id.training_indicator_1_3, R.id.training_indicator_1_4, R.id.training_indicator_1_5, R.id.training_indicator_1_6, R.id.training_indicator_1_7, R.id.training_indicator_1_8, R.id.training_indicator_1_9, R.id.training_indicator_1_10);
    				List<Integer> second_skill_indicators = Arrays.asList(R.id.training_indicator_2_1, R.id.training_indicator_2_2, R.id.training_indicator_2_3, R.id.training_indicator_2_4, R.id.training_indicator_2_5, R.id.training_indicator_2_6, R.id.training_indicator_2_7, R.id.training_indicator_2_8, R.id.training_indicator_2_9, R.id.training_indicator_2_10);
    				
    				// Number of filled circles showing how strongly each of the two skills is trained
    				int first_skill_filled_count;
    				int second_skill_filled_count;
    				// Example: Bowling Variation fills 6 of the 10 circles in the first row and 4
    				// in the second, and Batting Spin fills 3 and 7.
    				if(name.equalsIgnoreCase("Bowling Spin") || name.equalsIgnoreCase("Bowling Seam")){
    					first_skill_filled_count = 8;
    					second_skill_filled_count = 2;
    				}else if(name.equalsIgnoreCase("Bowling Variation")){
    					first_skill_filled_count = 6;
    					second_skill_filled_count = 4;
    				}else if(name.equalsIgnoreCase("Batting Seam")){
    					first_skill_filled_count = 7;
    					second_skill_filled_count = 3;
    				}else if(name.equalsIgnoreCase("Batting Spin")){
    					first_skill_filled_count = 3;
    					second_skill_filled_count = 7;
    				}else if(name.equalsIgnoreCase("Batting")){
    					first_skill_filled_count = 5;
    					second_skill_filled_count = 5;
    				}else{
    					first_skill_filled_count = 10;
    					second_skill_filled_count = 0;
    				}
    				
    				int position = 0;
    				// position counts the circles in order: those below the count are filled and
    				// the rest are empty.
    				for(Integer indicator_id : first_skill_indicators){
    					if(position < first_skill_filled_count){
    						((ImageView) select_training_type_row.findViewById(indicator_id)).setImageResource(R.drawable.training_indicator_circle_filled);
    					}else{
    						((ImageView) select_training_type_row.findViewById(indicator_id)).setImageResource(R.drawable.training_indicator_circle_empty);
    					}
    					position++;
    				}
    				
    				position = 0;
    				for(Integer indicator_id : second_skill_indicators){
    					if(position < second_skill_filled_count){
    						((ImageView) select_training_type_row.findViewById(indicator_id)).setImageResource(R.drawable.training_indicator_circle_filled);
    					}else{
    						((ImageView) select_training_type_row.findViewById(indicator_id)).setImageResource(R.drawable.training_indicator_circle_empty);
    					}
    					position++;
    				}
    			}
    		}
    		
    		// The row and its button do the same thing. They apply the type to the right trainer
    		// and then close the popup.
    		select_training_type_row.findViewById(R.id.select_players_button).setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(match.equals("")){
    					changeTrainingType(each_training_type);
    				}else{
    					changeSchedulerTrainingType(each_training_type, match);
    				}
    				dismissSelectTrainingPopup();
    			}
    		});
    		select_training_type_row.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if(match.equals("")){
    					changeTrainingType(each_training_type);
    				}else{
    					changeSchedulerTrainingType(each_training_type, match);
    				}
    				dismissSelectTrainingPopup();
    			}
    		});
    		popup_content_wrap.addView(select_training_type_row);
    	}
    	
    	this.select_training_popup.findViewById(R.id.dismiss_button).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			dismissSelectTrainingPopup();
    		}
    	});
    	
    	ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    	margin.setMargins(0, 0, 0, 0);
    	this.select_training_popup.setLayoutParams(margin);
    	((ViewGroup) findViewById(R.id.root_layout)).addView(this.select_training_popup);
    }
    
    public void setTrainingCategoriesImages(){
    	// Keys are type names. Puts overwrite, so calling this each time a popup opens leaves the
    	// maps unchanged after the first call.
    	this.category_bgs.put("WicketKeeping & Fielding", R.drawable.fielding_bg);
    	this.category_bgs.put("Bowling Spin", R.drawable.bowling_spin_bg);
    	this.category_bgs.put("Bowling Seam", R.drawable.bowling_seam_bg);
    	this.category_bgs.put("Bowling Variation", R.drawable.bowling_variation_bg);
    	this.category_bgs.put("Batting Seam", R.drawable.batting_seam_bg);
    	this.category_bgs.put("Batting Spin", R.drawable.batting_spin_bg);
    	this.category_bgs.put("Batting", R.drawable.batting_bg);
    	this.category_bgs.put("Bowling", R.drawable.bowling_seam_bg);
    	this.category_bgs.put("Fitness", R.drawable.fitness_bg);
    	this.category_bgs.put("Individual Batting", R.drawable.batting_indi_bg);
    	
    	this.category_icons.put("WicketKeeping & Fielding", R.drawable.fielding);
    	this.category_icons.put("Bowling Spin", R.drawable.bowling_spin);
    	this.category_icons.put("Bowling Seam", R.drawable.bowling_seam);
    	this.category_icons.put("Bowling Variation", R.drawable.bowling_variation);
    	this.category_icons.put("Batting Seam", R.drawable.batting_seam);
    	this.category_icons.put("Batting Spin", R.drawable.batting_spin);
    	this.category_icons.put("Batting", R.drawable.batting);
    	this.category_icons.put("Bowling", R.drawable.bowling_seam);
    	this.category_icons.put("Fitness", R.drawable.fitness);
    	this.category_icons.put("Individual Batting", R.drawable.batting_individual);
    	
    	this.category_info.put("WicketKeeping & Fielding", "Improves Wicket Keeping skill of the designated Wicket Keeper of the week's matches and also Improves Fielding skill for ALL players who played a League match that week.");
    	this.category_info.put("Bowling Spin", "Improves Bowling Main and Bowling Variation of all types of Spin Bowlers (off-break, leg-break, etc.)\nImprovement is proportional to the number of overs he bowls.");
    	this.category_info.put("Bowling Seam", "Improves Bowling Main and Bowling Variation of all types of Seam Bowlers (Right-arm fast, Left-medium, etc.)\nImprovement is proportional to the number of overs he bowls.");
    	this.category_info.put("Bowling Variation", "Improves Bowling Main and Bowling Variation of both Seam and Spin bowlers. The speed of Bowling Variation skill improvement is faster than when trained in Bowling Spin/Seam.");
    	this.category_info.put("Batting Seam", "QUICKLY improves Batting skill against SEAM bowlers of batsman playing in position 1, 3 and 5 in the batting lineup. SLOW improvement in their batting skill against spin bowlers");
    	this.category_info.put("Batting Spin", "QUICKLY improves Batting skill against SPIN bowlers of batsman playing in position 1, 3 and 5 in the batting lineup. SLOW improvement in their batting skill against seam bowlers");
    	this.category_info.put("Batting", "Improves BOTH Batting skills of batsman playing in position 1, 3 and 5 in the batting lineup in Equal Proportion.");
    	this.category_info.put("Bowling", "Improves Bowlers ONLY.Improvement is proportional to the number of overs he bowls. Bowling main and Bowling variation skills are improved.");
    	this.category_info.put("Fitness", "Improves Fitness skill for ALL players who played a League match that week.");
    	this.category_info.put("Individual Batting", "Can select Batting Seam, Batting Spin or Batting training focus for each individual player.");
    }
    
    public void dismissSelectTrainingPopup(){
    	// Resetting the field to null makes a second dismiss a no-op.
    	if(this.select_training_popup != null){
    		((ViewGroup) findViewById(R.id.root_layout)).removeView(this.select_training_popup);
    		this.select_training_popup = null;
    	}
    }
    
    public void dismissSelectPlayersPopup(){
    	if(this.select_players_popup != null){
    		((ViewGroup) findViewById(R.id.root_layout)).removeView(this.select_players_popup);
    		this.select_players_popup = null;
    	}
    }
    
    public void renderTrainingReport(){
    	// training_report_tab_index must be set first; onPageSelected sets it to 1 or 2.
    	LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(this.training_report_tab_index).findViewById(R.id.scrollview_tab_content_box);
    	scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));
    	this.training_report_tab = this.getLayoutInflater().inflate(R.layout.training_report_tab, scrollview_tab_content_box, false);
    	// The three helper calls render the improvement, decrease and fitness-drop logs with their
    	// headline texts and the assistant's name.
    	TrainingHelper.renderPlayerLevelImprovementLogs(this.level_improvement_logs, this , this.training_report_tab,"Great News! Some of our players have reached a new level in certain skills, our patience and hard work has paid off.", this.assistant_manager_name);
    	TrainingHelper.renderLevelDecreaseLogs(this.level_decrease_logs, this , this.training_report_tab,"Our players are getting old, Unfortunately, some of them have dropped in their skills.", this.assistant_manager_name);
    	TrainingHelper.renderFitnessLevelDecreaseLogs(this.fitness_level_drop_logs, this , this.training_report_tab,"Unfortunately, some of the boys have dropped in their fitness level.", this.assistant_manager_name);
    	
    	// The title names the first log's match, so the training logs are presented as one
    	// match's.
    	if(this.training_logs.size() > 0){
	    	((TextView) this.training_report_tab.findViewById(R.id.training_report_title)).setText("Training report for match: " + this.training_logs.get(0).match_string);
	    	  
	        LinearLayout player_training_log_container = (LinearLayout) this.training_report_tab.findViewById(R.id.player_training_logs);
	        // zebra_row alternates the row styling, starting at 0.
	        int zebra_row = 0;
	        for(final TrainingLog training_log : this.training_logs){
	        	View training_training_log_row = this.getLayoutInflater().inflate(R.layout.training_training_log_row, player_training_log_container,false);
	        	((TextView) training_training_log_row.findViewById(R.id.log_string)).setText(Html.fromHtml("<b>" + training_log.player_name + "</b> was trained in " + training_log.skills));
	        	// The increase and its heading appear only for a positive gain.
	        	if(training_log.increase > 0){
	        		((TextView) training_training_log_row.findViewById(R.id.si_increase)).setText("+ " + training_log.increase);
	        		((TextView) training_training_log_row.findViewById(R.id.si_heading)).setVisibility(View.VISIBLE);
	        	}
	        	
	        	 training_training_log_row.setOnClickListener(new OnClickListener() {
	          		  @Override 
	          		  public void onClick(View v) {
	          			// Tapping a row opens the assistant chooser in its cancelable form.
	          			chooseYourAssistantPopup(true);
	          		  } 
	          	 });
	        	 
	        	 this.setZebraStyle(zebra_row, training_training_log_row);
	        	 player_training_log_container.addView(training_training_log_row);
	        	 zebra_row++;
	        }
    	}else{
    		this.training_report_tab.findViewById(R.id.player_training_logs_wrap).setVisibility(View.GONE);
    	}
    	
    	// With no logs of any kind, a nothing-to-show message is made visible.
    	if(this.training_logs.size() == 0 && this.level_improvement_logs.size() == 0 && this.level_decrease_logs.size() == 0 && (this.fitness_level_drop_logs == null || this.fitness_level_drop_logs.size() == 0)){
    		this.training_report_tab.findViewById(R.id.nothing_to_show).setVisibility(View.VISIBLE);
    	}
    	
    	scrollview_tab_content_box.addView(this.training_report_tab);
    }
    
    public void renderAdvancedTrainingLab(int current_page){
    	LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(current_page).findViewById(R.id.scrollview_tab_content_box);
    	// The tab is attached right away. For musketeers the spinners are filled when the reply
    	// arrives; others see the error block.
    	this.advanced_training_tab = this.getLayoutInflater().inflate(R.layout.activity_training_center_advanced_training_lab, scrollview_tab_content_box, false);
    	scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));
    	
    	
    	if(this.authUtil != null && this.authUtil.current_user_data != null && this.authUtil.current_user_data.is_musketeer){
    		this.application.getApiService().getPlayerTrainingData(new Callback<JsonObject>() {
        		@SuppressWarnings("unchecked")
				@Override 
        		public void success(JsonObject u, Response response) {
        			processServerResponse(u, false, null);
        			if(u.get("status").getAsString().equals("SUCCESS")){
        				advanced_players = (List<Player>) new Gson().fromJson(u.get("players"), new TypeToken<List<Player>>(){}.getType());
        				advanced_training_types = (List<String>) new Gson().fromJson(u.get("advanced_training_types"), new TypeToken<List<String>>(){}.getType());
        				renderAdvancedTrainingSpinners();
        			}
        		}
        		@Override
        		public void failure(RetrofitError retrofitError) {
        			Toast.makeText(getApplicationContext(), "Network Error : Unable to reach Fieldstar servers. Please try again later.", Toast.LENGTH_LONG).show();
        		}
        	});
    	}else{
    		this.advanced_training_tab.findViewById(R.id.advanced_training_centre_wrapper).setVisibility(View.GONE);
    		this.advanced_training_tab.findViewById(R.id.errors_advanced_training).setVisibility(View.VISIBLE);
    	}
    	
    	scrollview_tab_content_box.addView(this.advanced_training_tab);
    }
    
    public void renderAdvancedTrainingSpinners() {
    	this.player_preference_type_spinner = (Spinner) this.advanced_training_tab.findViewById(R.id.player_preference_type_spinner);
    	this.training_type_spinner =  (Spinner) this.advanced_training_tab.findViewById(R.id.training_type_spinner);
    	
    	// Both adapters render their items through toString.
    	this.player_preference_type_spinner.setAdapter(new ArrayAdapter<Player>(this, android.R.layout.simple_list_item_1, this.advanced_players));
    	this.training_type_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.advanced_training_types));
    	
    	// A player_id from the intent preselects that player. When no id matches, the loop ends
    	// with selected_index equal to the size and nothing is preselected. Example: ids 5, 9 and
    	// 12 with 9 requested give index 1.
    	if(this.getIntent().getIntExtra("player_id", -1) != -1){
    		int selected_index = 0;
    		for(Player advanced_player : this.advanced_players){
    			if(advanced_player.id == this.getIntent().getIntExtra("player_id", -1)){
    				break;
    			}else{
    				selected_index ++;
    			}
    		}
    		if(selected_index != this.advanced_players.size()){
    			this.player_preference_type_spinner.setSelection(selected_index);
    		}
    	}
    	
    	// A selection on either spinner refetches the logs for the current pair of choices.
    	this.player_preference_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		  @Override
    		  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    			  getPlayerLevelLogs();
    		  }

    		  @Override
    		  public void onNothingSelected(AdapterView<?> adapterView) {}

    	});
    	
    	this.training_type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    		  @Override
    		  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    			  getPlayerLevelLogs();
    		  }

    		  @Override
    		  public void onNothingSelected(AdapterView<?> adapterView) {}

    	});
	}

    public void getPlayerLevelLogs() {
		// The loader shows and the list hides until the reply; both the success and failure paths
		// restore them.
		this.advanced_training_tab.findViewById(R.id.player_loader).setVisibility(View.VISIBLE);
		this.advanced_training_tab.findViewById(R.id.list_container).setVisibility(View.GONE);
		
		// The type is sent as its spinner position plus one, so the first type goes out as 1.
		this.application.getApiService().getPlayerLevelLogs(((Player) this.player_preference_type_spinner.getSelectedItem()).id, this.training_type_spinner.getSelectedItemPosition() + 1, new Callback<JsonObject>() {
    		@SuppressWarnings("unchecked")
			@Override 
    		public void success(JsonObject u, Response response) {
    			advanced_training_tab.findViewById(R.id.player_loader).setVisibility(View.GONE);
    			advanced_training_tab.findViewById(R.id.list_container).setVisibility(View.VISIBLE);
    			processServerResponse(u, false, null);
    			if(u.get("status").getAsString().equals("SUCCESS")){
    				advanced_player_logs = (List<AdvancedPlayerLog>) new Gson().fromJson(u.get("advanced_player_logs"), new TypeToken<List<AdvancedPlayerLog>>(){}.getType());
    				renderPlayerLogs();
    			}
    		}
    		@Override
    		public void failure(RetrofitError retrofitError) {
    			advanced_training_tab.findViewById(R.id.player_loader).setVisibility(View.GONE);
    			advanced_training_tab.findViewById(R.id.list_container).setVisibility(View.VISIBLE);
    			Toast.makeText(getApplicationContext(), "Network Error : Unable to reach Fieldstar servers. Please try again later.", Toast.LENGTH_LONG).show();
    		}
    	});
	}
    
    public void renderPlayerLogs() {
    	LinearLayout list_container = (LinearLayout) this.advanced_training_tab.findViewById(R.id.list_container);
    	// Cleared each time, so a new player or type replaces the list.
    	list_container.removeAllViews();
    	
    	if(this.advanced_player_logs != null && this.advanced_player_logs.size() > 0){
	    	int i = 1;
	    	for(AdvancedPlayerLog advanced_player_log  : this.advanced_player_logs){
				LinearLayout advanced_list_container = (LinearLayout) this.getLayoutInflater().inflate(R.layout.training_center_advanced_training_lab_row, list_container, false);
				((TextView) advanced_list_container.findViewById(R.id.date)).setText(advanced_player_log.date);
				((TextView) advanced_list_container.findViewById(R.id.training_type)).setText(advanced_player_log.training_type);
				
				String level_string = "";
				boolean is_first_row = true;
				// Each level log becomes a line of the form skill : level name, and the lines are
				// joined by newlines. Fitness levels use the secondary skill names; the rest use
				// the primary names.
				for(PlayerLevelLog player_level_log: advanced_player_log.level_logs){
					if(is_first_row){
						level_string = player_level_log.skill_type + " : " + (player_level_log.skill_type.equals("Fitness") ? ApplicationHelper.getSecondarySkillsName(player_level_log.to_level) : ApplicationHelper.getPrimarySkillName(player_level_log.to_level));
						is_first_row = false;
					}else{
						level_string = level_string + "\n" + (player_level_log.skill_type + " : " + (player_level_log.skill_type.equals("Fitness") ? ApplicationHelper.getSecondarySkillsName(player_level_log.to_level) : ApplicationHelper.getPrimarySkillName(player_level_log.to_level)));
					}
				}
				
				((TextView) advanced_list_container.findViewById(R.id.updated_skill_level)).setText(level_string);
				
				// Zebra numbering here starts at 1.
				this.setZebraStyle(i, advanced_list_container);
				list_container.addView(advanced_list_container);
				i++;
			}
    	}else{
    		this.advanced_training_tab.findViewById(R.id.no_results_found).setVisibility(View.VISIBLE);
    	}
    	
	}

	public void upgradeTrainingFacilities() {
		// The ProgressDialog is stored in loading_dialog so the failure path can dismiss it.
		this.loading_dialog = ProgressDialog.show(this, "Upgrading training facilities..", "Please wait");
		this.application.getApiService().upgradeTrainingFacilities(new Callback<JsonObject>() {
    		@Override 
    		public void success(JsonObject u, Response response) {
    			handleUpgradeTrainingFacilitiesResponse(u);
    		}
    		@Override
    		public void failure(RetrofitError retrofitError) {
    			loading_dialog.dismiss();
        			Toast.makeText(getApplicationContext(), "Network Error : Unable to reach Fieldstar servers. Please try again later.", Toast.LENGTH_LONG).show();
    		}
    	});
	}

	public void handleUpgradeTrainingFacilitiesResponse(JsonObject u) {
		processServerResponse(u, true, null);
    	// On SUCCESS the screen closes and gotoOwnTraining is called.
    	if(u.get("status").getAsString().equals("SUCCESS")){
    		this.finish();
    		this.gotoOwnTraining();
    	}
    }


    /**
     * Sorts training_types into the batting, bowling, fielding and fitness groups that the type
     * buttons read.
     */
    public void groupTrainingTypes(){
    	// Appends to the two lists and never clears them; refreshAllSchedulerVariables clears them
    	// before the scheduler regroups. The fielding and fitness fields are simply replaced, and
    	// a name matching no group is ignored.
    	for(TrainingType trainingType : this.training_types){
    		if(trainingType.name.equalsIgnoreCase("WicketKeeping & Fielding")){
    			this.fielding_training_type = trainingType;
    		}else{
	    		if(trainingType.name.equalsIgnoreCase("Bowling Spin")  || trainingType.name.equalsIgnoreCase("Bowling Seam") || trainingType.name.equalsIgnoreCase("Bowling Variation")){
	    			this.bowling_training_types.add(trainingType);
	    		}else{
		    		if(trainingType.name.equalsIgnoreCase("Batting Seam")  || trainingType.name.equalsIgnoreCase("Batting Spin") || trainingType.name.equalsIgnoreCase("Batting") || trainingType.name.equalsIgnoreCase("Individual Batting")){
		    			this.batting_training_types.add(trainingType);
		    		}else{
		    			if(trainingType.name.equalsIgnoreCase("Fitness")){
		    				this.fitness_training_type = trainingType;
		    			}
		    		}
	    		}
    		}
    	}
    }
    
    /**
     * Fills the six batting position dropdowns with the reply's options, each showing the team's
     * saved preference. Picking another option sends all six at once.
     */
    public void renderIndividualBattingPreferences() {
    	// Nothing is rendered when the reply has no individual_batting.
    	if(this.individual_batting == null){
    		return;
    	}
    	List<Integer> spinner_ids = Arrays.asList(R.id.individual_batting_type_1, R.id.individual_batting_type_2, R.id.individual_batting_type_3, R.id.individual_batting_type_4, R.id.individual_batting_type_5, R.id.individual_batting_type_6);
    	TeamData team_data = this.individual_batting.team_data;
    	// The six saved values line up by position with the six spinner ids.
    	List<String> saved_preferences = Arrays.asList(team_data.batting_training_pos_1_preference, team_data.batting_training_pos_2_preference, team_data.batting_training_pos_3_preference, team_data.batting_training_pos_4_preference, team_data.batting_training_pos_5_preference, team_data.batting_training_pos_6_preference);
    	for(int i = 0; i < spinner_ids.size(); i++){
    		Spinner preference_spinner = (Spinner) this.currently_training_tab.findViewById(spinner_ids.get(i));
    		preference_spinner.setVisibility(View.VISIBLE);
    		preference_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, this.individual_batting.batting_training_pos_preference_options));
    		// A saved value missing from the options gives indexOf -1, which Math.max turns into
    		// 0, so the first option shows. Example: options A, B and C with B saved give 1.
    		final int saved_index = Math.max(0, this.individual_batting.batting_training_pos_preference_options.indexOf(saved_preferences.get(i)));
    		preference_spinner.setSelection(saved_index);
    		preference_spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
    		    @Override
    		    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    		    	// The dropdown reports its first selection when laid out; only a change is sent.
    		    	if(arg2 != saved_index){
    		    		updateIndividualBattingPreferences();
    		    	}
    		    }
    		    @Override
    		    public void onNothingSelected(AdapterView<?> arg0) {}
    		});
    	}
    }

	public void updateIndividualBattingPreferences() {
		this.loading_dialog = ProgressDialog.show(this, "Updating preferences..", "Please wait");
		// Any single change sends all six selections, in position order. SUCCESS closes the
		// screen.
		this.application.getApiService().updateIndividualBattingPreferences(((Spinner) this.currently_training_tab.findViewById(R.id.individual_batting_type_1)).getSelectedItem().toString(), ((Spinner) this.currently_training_tab.findViewById(R.id.individual_batting_type_2)).getSelectedItem().toString(), ((Spinner) this.currently_training_tab.findViewById(R.id.individual_batting_type_3)).getSelectedItem().toString(), ((Spinner) this.currently_training_tab.findViewById(R.id.individual_batting_type_4)).getSelectedItem().toString(), ((Spinner) this.currently_training_tab.findViewById(R.id.individual_batting_type_5)).getSelectedItem().toString(), ((Spinner) this.currently_training_tab.findViewById(R.id.individual_batting_type_6)).getSelectedItem().toString(), new Callback<JsonObject>() {
    		@Override 
    		public void success(JsonObject u, Response response) {
    			processServerResponse(u, true, null);
    			if(u.get("status").getAsString().equals("SUCCESS")){
    				finish();
    			}
    		}
    		@Override
    		public void failure(RetrofitError retrofitError) {
    			loading_dialog.dismiss();
        			Toast.makeText(getApplicationContext(), "Network Error : Unable to reach Fieldstar servers. Please try again later.", Toast.LENGTH_LONG).show();
    		}
    	});
	}
    
    public void showTrainingIndicator() {
		// A network failure is ignored, and the box keeps its current state.
		this.application.getApiService().showTrainingIndicator(new Callback<JsonObject>() {
    		@Override 
    		public void success(JsonObject u, Response response) {
    			handleTrainingIndicatorResponse(u);
    		}
    		@Override
    		public void failure(RetrofitError retrofitError) {}
    	});
	}

    @SuppressWarnings("unchecked")
	public void handleTrainingIndicatorResponse(JsonObject u) {
		this.processServerResponse(u, false, null);
    	// Needs training_facilities_tab, so renderTrainingFacilities must have run before a reply
    	// arrives.
    	LinearLayout training_indicator_box = (LinearLayout) this.training_facilities_tab.findViewById(R.id.training_indicator_box);
    	if(u.get("status").getAsString().equals("SUCCESS")){
    		training_indicator_box.setVisibility(View.VISIBLE);
    		LinearLayout training_players_details = (LinearLayout) training_indicator_box.findViewById(R.id.training_players_details);
    		training_players_details.removeAllViews();
    		// This reply also replaces the shared players field.
    		this.players = (List<Player>) new Gson().fromJson(u.get("players"), new TypeToken<List<Player>>(){}.getType());
    		this.training_type = u.get("training_type").getAsString();
    		((TextView) training_indicator_box.findViewById(R.id.training_type)).setText(this.training_type);
    		for(Player player : this.players){
    			// One row per player, with the training percentage as the bar's progress.
    			View currently_training_player_row = this.getLayoutInflater().inflate(R.layout.currently_training_player_details, training_players_details,false);
    			((TextView)currently_training_player_row.findViewById(R.id.currently_training_player_name)).setText(player.name);
    			((ProgressBar) currently_training_player_row.findViewById(R.id.training_level_progress_bar)).setProgress(player.training_percentage);
    			training_players_details.addView(currently_training_player_row);
    		}
    	}else{
    		// On ERROR the box keeps its visibility and shows the team's current type with no
    		// players.
    		if(u.get("status").getAsString().equals("ERROR")){
    			((TextView) training_indicator_box.findViewById(R.id.training_type)).setText(this.team.current_training_type.name);
    			((LinearLayout) training_indicator_box.findViewById(R.id.training_players_details)).removeAllViews();
    		}
    	}
	}

	@Override
	public void onPageSelected(int position){
		super.onPageSelected(position);		
		// Each page is built once, and tab_pages_is_rendered stops repeats; page 0 is built in
		// handleData. Without Facilities: report at 1, lab at 2, time machine or FAQ at 3, FAQ at
		// 4. With Facilities at 1, everything after it moves up one position.
		if(!this.tab_pages_is_rendered.get(position)){
	    	if(this.has_max_facilities){
	    		if(position == 1){
	    			// Set before renderTrainingReport, which finds its page by this index.
	    			this.training_report_tab_index = 1;
	    			this.renderTrainingReport();
	    			this.tab_pages_is_rendered.set(position, true);
	    	    }else{
	    			if(position == 2){
	    	    		this.renderAdvancedTrainingLab(position);	    			
	    	    		this.tab_pages_is_rendered.set(position, true);
	    	    	}else{
		    			if(position == 3){
		    				if(this.can_use_time_machine && !this.isUserNewBie()){
		    					this.renderTimeMachineTab(position);
		    				}else{
		    					this.renderFAQ(position);
		    				}
		    	    		this.tab_pages_is_rendered.set(position, true);
		    	    	}else{
			    			if(position == 4){
			    				this.renderFAQ(position);
			    	    		this.tab_pages_is_rendered.set(position, true);
			    	    	}
		    	    	}
	    	    	}
	    		}
	    	}else{
	    		if(position == 1){
	    			this.renderTrainingFacilities(position);
	    			this.tab_pages_is_rendered.set(position, true);
	    	    }else{
	    			if(position == 2){
	    				this.training_report_tab_index = 2;
	    				this.renderTrainingReport();
	    	    		this.tab_pages_is_rendered.set(position, true);
	    	    	}else{
		    			if(position == 3){
		    				// Non-musketeers get a locked page in place of the lab.
		    				if(this.authUtil != null && this.authUtil.current_user_data != null && this.authUtil.current_user_data.is_musketeer){
		    					this.renderAdvancedTrainingLab(position);
		    				}else{
		    			    	LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
			    				scrollview_tab_content_box.removeView(scrollview_tab_content_box.findViewById(R.id.initial_loader));
		    					this.renderFeatureLockedPageInsideTab(scrollview_tab_content_box, "You need to be a musketeer to unlock this feature!", "http://game.example/images/android/advanced_training_lab.png", "Advanced Training Lab");
		    				}
		    	    		this.tab_pages_is_rendered.set(position, true);
		    	    	}else{
			    			if(position == 4){
			    				if(this.can_use_time_machine && !this.isUserNewBie()){
			    					this.renderTimeMachineTab(position);
			    				}else{
			    					this.renderFAQ(position);
			    				}
			    	    		this.tab_pages_is_rendered.set(position, true);
			    	    	}else{
			    				if(position == 5){
			    					this.renderFAQ(position);
				    	    		this.tab_pages_is_rendered.set(position, true);
				    	    	}
			    			}
		    	    	}
	    	    	}
	    		}
	    	}
		}
	}
	
	public void renderTrainingFacilities(int current_page){
		LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(current_page).findViewById(R.id.scrollview_tab_content_box);
		// The loader is hidden here, not removed.
		scrollview_tab_content_box.findViewById(R.id.initial_loader).setVisibility(View.GONE);
    	this.training_facilities_tab = this.getLayoutInflater().inflate(R.layout.training_facilities_tab, scrollview_tab_content_box, false);
		((TextView) this.training_facilities_tab.findViewById(R.id.training_facilities_title)).setText("Training Facilities");
		
		// At full efficiency only the upgraded message shows; otherwise the helper lists the
		// upgrades.
		if(this.team.training_facilities_efficiency_percentage == 100){
			this.training_facilities_tab.findViewById(R.id.training_facilities_upgraded_msg).setVisibility(View.VISIBLE);
		}else{
			TrainingHelper.renderUpdateTrainingFacilities(this.training_facilities, this, this.training_facilities_tab, "TEAM_TRAINING");
		}
		// Hidden until showTrainingIndicator fills it.
		this.training_facilities_tab.findViewById(R.id.training_indicator_box).setVisibility(View.GONE);
		scrollview_tab_content_box.addView(this.training_facilities_tab);
    }
	
	public void renderFAQ(int current_page){
		LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(current_page).findViewById(R.id.scrollview_tab_content_box);
		FaqHelper.renderFaqTab(scrollview_tab_content_box, this, 4);
    }
	
	public void renderTimeMachineTab(int current_page){
		LinearLayout scrollview_tab_content_box = (LinearLayout) this.tab_views.get(current_page).findViewById(R.id.scrollview_tab_content_box);
		// The tab is added at once with its content hidden. getTimeMachineData later shows it, or
		// a locked page, when the reply comes.
		View time_machine_tab = this.getLayoutInflater().inflate(R.layout.training_time_machine_tab, scrollview_tab_content_box, false);
		this.getTimeMachineData(time_machine_tab, scrollview_tab_content_box.findViewById(R.id.initial_loader));
		scrollview_tab_content_box.addView(time_machine_tab);
    }
	
	public void getTimeMachineData(final View extra_content_view, final View loader_view){
		this.application.getApiService().getTimeMachineData(new Callback<JsonObject>() {
    		@SuppressWarnings("unchecked")
			@Override 
    		public void success(JsonObject u, Response response) {
    			// On SUCCESS the list is parsed and the content shown. On ERROR, the locked page
    			// with the server's message goes into the loader's parent.
    			processServerResponse(u, true, null);
    	    	if(u.get("status").getAsString().equals("SUCCESS")){
    	    		players_for_time_machine = (List<Player>) new Gson().fromJson(u.get("players_for_time_machine"), new TypeToken<List<Player>>(){}.getType());
    	    		renderTimeMachine(extra_content_view);
    	    		extra_content_view.findViewById(R.id.training_time_machine_tab_wrapper).setVisibility(View.VISIBLE);
    	    	}else{
    	    		// The loader is removed only after this branch, because the locked page is
    	    		// placed through its parent. A network failure leaves the loader in place.
    	    		if(u.get("status").getAsString().equals("ERROR")){
    	    			renderFeatureLockedPageInsideTab((LinearLayout) loader_view.getParent(), u.get("err_message").getAsString(), "http://game.example/images/android/time_machine.png", "Time Machine");
    	    		}
    	    	}
    	    	((LinearLayout) loader_view.getParent()).removeView(loader_view);
    		}
    		@Override
    		public void failure(RetrofitError retrofitError) {
        			Toast.makeText(getApplicationContext(), "Network Error : Unable to reach Fieldstar servers. Please try again later.", Toast.LENGTH_LONG).show();
    		}
    	});
	}
	
	public void renderTimeMachine(View training_time_machine_tab) {
		training_time_machine_tab.findViewById(R.id.select_player_spinner);
		((TextView) training_time_machine_tab.findViewById(R.id.time_machine_rules)).setText(Html.fromHtml("<ol><li>The age of the player will also increase with the increase in skill level.</li><br><li>You can not increase his skill level again for next 35 days.</li> <br><li>It will cost you credits as per the skill level.</li> <br>For details <a href=\"http://game.example/site/helpCategory/4?question_id=188\">Click here</a></ol>"));
		((TextView) training_time_machine_tab.findViewById(R.id.time_machine_rules)).setMovementMethod(LinkMovementMethod.getInstance());
		Spinner select_player_spinner = (Spinner) training_time_machine_tab.findViewById(R.id.select_player_spinner);
		
		// -1 when the intent names no player.
		int time_machine_player_id = this.getIntent().getIntExtra("time_machine_player_id", -1);
		
		// Move the player requested through the intent to the top of the list
		if(time_machine_player_id != -1){
			int selected_index = 0;
			for(Player advanced_player : this.players_for_time_machine){
    			if(advanced_player.id == time_machine_player_id){
    				break;
    			}else{
    				selected_index ++;
    			}
    		}
    		// A found player is moved to the front. Example: ids 5, 9 and 12 with 12 requested
    		// become 12, 5 and 9.
    		if(selected_index < this.players_for_time_machine.size()){
    			Player obj = this.players_for_time_machine.get(selected_index);
    			this.players_for_time_machine.remove(selected_index);
    			this.players_for_time_machine.add(0, obj);
    		}
		}
		
		select_player_spinner.setAdapter(new ArrayAdapter<Player>(this, android.R.layout.simple_list_item_1, this.players_for_time_machine));
		// A one-element array handed to the listener object. It starts true only when no player
		// was requested through the intent.
		final boolean[] preselected = {(time_machine_player_id == -1)};
		
		select_player_spinner.setOnItemSelectedListener(new TeamTrainingActivity$70(this, preselected));
	}
	
	public void renderTimeMachinePopup(final Player player){
		View dialoglayout = this.getLayoutInflater().inflate(R.layout.training_time_machine_popup, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(dialoglayout);
		// The bumping message set below splits the age value as 70 days per year, so 1500 reads 21
		// yrs 30 days.
		this.time_machine_dialog = builder.create();
		
		((TextView)dialoglayout.findViewById(R.id.player_name)).setText(player.name);
		((TextView)dialoglayout.findViewById(R.id.player_age)).setText(player.getdisplayAge());
		((TextView)dialoglayout.findViewById(R.id.bumping_text)).setText(Html.fromHtml("Use the Fieldstar Time Machine to increase Wicket Keeping Skill to <b>"+ this.bumping_wicket_keeping +"</b> and Age to <b>" + this.bumping_age/70 + " yrs " +(this.bumping_age%70) + " days</b><br /><br/>This will cost you " + this.bumping_credits_required + " Fieldstar credits."));
		new PlayerViewHelper(this).renderSkillBars(this.getLayoutInflater(), (LinearLayout) dialoglayout.findViewById(R.id.wicket_keeping_progress_bar),player.player_skills.getWicketKeepingValue());
		((TextView)dialoglayout.findViewById(R.id.wicket_keeping_skill_level)).setText(player.player_skills.wicket_keeping);
		((TextView)dialoglayout.findViewById(R.id.wicket_keeping_skill_level)).setTextColor(Color.parseColor(Player.getPrimarySkillColor(player.player_skills.wicket_keeping)));
		((TextView)dialoglayout.findViewById(R.id.error_message)).setText(err_message);
		// Button choice: Buy Credits wins over confirm, and with neither flag the button is
		// hidden.
		if(this.show_buy_credits_button){
			((Button)dialoglayout.findViewById(R.id.time_travel_button)).setText("Buy Credits");
			dialoglayout.findViewById(R.id.time_travel_button).setOnClickListener(new OnClickListener() {
        		@Override
        		public void onClick(View v) {
        			gotoCredits(getLocalClassName());
        		}
        	});
		}else{
			if(this.show_confirm_button){
				dialoglayout.findViewById(R.id.time_travel_button).setOnClickListener(new OnClickListener() {
	        		@Override
	        		public void onClick(View v) {
	        			time_machine_dialog.dismiss();
	        			confirmTimeMachineTransaction(player);
	        		}
    			});
			}else{
				dialoglayout.findViewById(R.id.time_travel_button).setVisibility(View.GONE);
			}
		}
		time_machine_dialog.show();
		
		dialoglayout.findViewById(R.id.time_travel_cancel_button).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			time_machine_dialog.dismiss();
    		}
    	});
	}
	
	public void showJourneyToast(String text){
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The info button of the fitness percentage block: what fitness training does.
	 */
	public void showAlertDialog(){
		ApplicationHelper.showAlert(this, this.category_info.get("Fitness"));
	}

	/**
	 * Lets the user pick the look of the assistant who signs the game's messages. The choice is
	 * kept under "natasha_image_type", which the screens read for the assistant's picture.
	 */
	public void chooseYourAssistantPopup(boolean cancelable){
		final String[] image_types = {"NON_BLONDE", "BLONDE"};
		new AlertDialog.Builder(this).setTitle("Choose your assistant").setCancelable(cancelable).setItems(new String[]{"Non-blonde", "Blonde"}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The preference and natasha_file_name are updated together, so the field matches
				// what was saved.
				sharedPref.edit().putString("natasha_image_type", image_types[which]).apply();
				natasha_file_name = ApplicationHelper.getNatashaFileName(image_types[which], "mail");
			}
		}).show();
	}

	/**
	 * The Time Machine's confirm button. On SUCCESS the message is shown and the screen closes;
	 * the training page then opens again either way.
	 */
	public void confirmTimeMachineTransaction(Player player){
		showLoadingDialog("Submitting...");
		this.application.getApiService().timeMachineCreate(player.id, new Callback<JsonObject>() {
			@Override
			public void success(JsonObject u, Response response) {
				processServerResponse(u, true, null);
				if(u.get("status").getAsString().equals("SUCCESS")){
					Toast.makeText(getApplicationContext(), u.get("message").getAsString(), Toast.LENGTH_LONG).show();
					finish();
				}
				gotoOwnTraining();
			}
			@Override
			public void failure(RetrofitError retrofitError) {
				dismissLoadingDialog();
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
    public void onPause() {
    	// is_current_activity follows foreground state: false on pause and stop, true on resume
    	// and restart.
    	this.is_current_activity  = false;
        super.onPause();
    }
    @Override
    public void onStop() {
    	this.is_current_activity  = false;
        super.onStop();
    }
    @Override
    public void onResume() {
    	this.is_current_activity  = true;
        super.onResume();
    }
    
    @Override
    public void onRestart() {
    	this.is_current_activity = true;
    	super.onRestart();
    }
    
    @Override
    public void onDestroy() {
    	// Stops the first tab's countdown before the activity goes away.
    	if(this.training_countdown_timer != null){
    		this.training_countdown_timer.cancel();
    	}
        super.onDestroy();
    }
    
	public void showFirstTimePopup(final View view_to_point) {
		// Inflated without a parent and then added to the window's decor view, so it covers the
		// whole screen.
		final RelativeLayout full_screen_tutorial_view = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.tutorial_fullscreen_with_extra_content, null, false);
		((TextView) full_screen_tutorial_view.findViewById(R.id.tutorial_full_screen_help_message)).setText("Our league match is over. Our players are eager to get trained. Select training focus to train players in.");
		// With the close button hidden, a tap on the message is the only way out. Only that tap
		// records training_page_first_time_popup_shown, so leaving without it brings the tutorial
		// back on a later visit when the other conditions hold.
		full_screen_tutorial_view.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.GONE);
		
		full_screen_tutorial_view.findViewById(R.id.natasha_message_container_main).setOnClickListener(new OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("training_page_first_time_popup_shown", true).apply();
				((ViewGroup) full_screen_tutorial_view.getParent()).removeView(full_screen_tutorial_view);
    		}
    	});
		
        // Moves the pointer 20 pixels down over 750 ms and back, repeating without end;
        // renderSelectTrainingTypeBlock can end it.
        arrow_animation = ObjectAnimator.ofFloat(view_to_point, "translationY", new float[]{ 20});
        arrow_animation.setDuration(750);
        arrow_animation.setRepeatMode(ObjectAnimator.REVERSE);
        arrow_animation.setRepeatCount(ObjectAnimator.INFINITE);
        arrow_animation.start();
		
		((ViewGroup) this.getWindow().getDecorView()).addView(full_screen_tutorial_view);
		// After the first layout, the listener removes itself and brings the overlay in front of
		// anything else attached to the decor view.
		full_screen_tutorial_view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				full_screen_tutorial_view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				full_screen_tutorial_view.bringToFront();
		    }
		});
	}
}
