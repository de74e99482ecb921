/*
 * Runs the head-coach election screen in three tabs: a regional vote, a bonus vote that can go to
 * any region, and a rules page that lists the cup participants. onCreate requests the voting data,
 * and handleData copies the response into the activity's fields, builds the tabs and draws the
 * regional tab straight away. The bonus and rules tabs are drawn the first time onPageSelected
 * sees them, and the rules tab also waits on a second request for the cup participants. Tapping a
 * nominee row only changes the locally held nomination id for the normal or bonus vote. The submit
 * button sends that id to the server, and choosing another bonus region reloads and redraws only
 * the bonus list.
 */
package com.evrira;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.IdValuePair;
import com.evrira.models.RegionHeadCoachNomination;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The screen's state lives in public fields that the network callbacks fill and the render methods
 * read, so each tab must be drawn only after handleData has stored a SUCCESS response.
 */
public class HeadCoachVotingActivity extends BaseActivity {
	public LinearLayout regional_tab_view, regional_tab_layout;
	public LinearLayout bonus_tab_view, bonus_tab_layout;
	public LinearLayout rules_tab_view, rules_tab_layout;
	public LinearLayout teams_layout;
	public IdValuePair current_region, default_bonus_vote_region;
	public List<RegionHeadCoachNomination> normal_nominations,  bonus_nominations;
	public List<IdValuePair> bonus_vote_region_list, world_cup_participants, intercontinental_cup_participants;
	public Spinner region_spinner;
	/**
	 * Both ids start at -1, meaning no row is marked as voted, until the server sends the user's
	 * current votes; row taps then overwrite them.
	 */
	public int normal_vote_nomination_id = -1, bonus_vote_nomination_id = -1; //id of the rhcn for which user is voting
	/**
	 * All three flags default to false, so a tab drawn without a SUCCESS response shows the
	 * closed-voting message.
	 */
	public boolean show_bonus_region = false, show_normal_region = false, is_voting_allowed = false;
	/**
	 * Unix times in seconds; getVotingNotAllowedMessage multiplies them by 1000 to build a Date.
	 */
	public int voting_start_time = -1, voting_end_time = -1;
		
	/**
	 * The bonus wrapper is kept so that getRegionNominationsList can clear and refill it after the
	 * region spinner changes.
	 */
	public LinearLayout bonus_tab_nominations_list, regional_tab_nominations_list;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// These three fields are assigned before super.onCreate runs, so they are already set when
		// it reads them.
		inflator_layout_resource = R.layout.tabbed_page_inflator;
		intiate_tabs = false;
		tab_titles = Arrays.asList("REGIONAL","BONUS","WHAT IS WORLD CUP");
		super.onCreate(savedInstanceState);
		renderNewPageHeader("Elections");
		// Drawing is driven by this request's callback; nothing is rendered until it answers.
		getHeadCoachVotingData();
	
	}
	
	/**
	 * On failure only a toast is shown: handleData does not run, so no tab is built or drawn.
	 */
	public void getHeadCoachVotingData(){
        application.getApiService().getHeadCoachVotingData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
            		handleData(json);
            }
            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",Toast.LENGTH_LONG).show();
            }
        });
	}
	
	public void handleData(JsonObject json){
		// processServerResponse runs for every response, but the fields are read and the tabs
		// built only when status is SUCCESS; any other status leaves the screen undrawn.
		processServerResponse(json,true,null);
		
		if(json.get("status").getAsString().equals("SUCCESS")){
			normal_vote_nomination_id = json.get("normal_vote_nomination_id").getAsInt();
			bonus_vote_nomination_id = json.get("bonus_vote_nomination_id").getAsInt();
			voting_start_time = json.get("voting_start_time").getAsInt();
			voting_end_time = json.get("voting_end_time").getAsInt();
			default_bonus_vote_region = new Gson().fromJson(json.get("default_bonus_vote_region"), IdValuePair.class);
			bonus_vote_region_list = new Gson().fromJson(json.get("bonus_vote_region_list"), new TypeToken<List<IdValuePair>>() {}.getType());
			
			show_bonus_region = json.get("show_bonus_region").getAsBoolean();
			show_normal_region = json.get("show_normal_region").getAsBoolean();
			is_voting_allowed = json.get("is_voting_allowed").getAsBoolean();
			
			current_region = new Gson().fromJson(json.get("current_region"), IdValuePair.class);
			normal_nominations = new Gson().fromJson(json.get("normal_nominations"), new TypeToken<List<RegionHeadCoachNomination>>() {}.getType());
			bonus_nominations = new Gson().fromJson(json.get("bonus_nominations"), new TypeToken<List<RegionHeadCoachNomination>>() {}.getType());
			// initiateTabs runs before renderRegionalTab because the regional tab reads entry 0 of
			// tab_views.
			initiateTabs();
			renderRegionalTab();
		}	
	}
	
	/**
	 * Chooses its message by the clock alone: if now is past the end time it reports the end,
	 * otherwise the start, even if now lies between the two.
	 */
	public String getVotingNotAllowedMessage(){
		// The cast to long comes before the multiply, so the product is computed in long. For
		// example, 3,000,000 seconds times 1000 gives 3,000,000,000, which is beyond int's
		// 2,147,483,647.
		Date start = new Date((long)voting_start_time*1000);
		Date end = new Date((long)voting_end_time*1000);
		
		
		// The pattern gives 24-hour time, the short weekday name, then day-month, shown in the
		// device's time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm E dd-MM");
		sdf.setTimeZone(TimeZone.getDefault());
		if(new Date().after(end)){
			return "Voting ended at " + sdf.format(end);
		}
		return "Voting will start at " + sdf.format(start);
	}
	
	/**
	 * Swaps tab 0's loader for a freshly inflated nomination layout and marks tab 0 as rendered,
	 * so onPageSelected never draws it again.
	 */
	public void renderRegionalTab(){
		regional_tab_view = (LinearLayout) tab_views.get(0).findViewById(R.id.scrollview_tab_content_box);
		// The layout is inflated with attachToRoot false, so it is added by hand only after its
		// content has been filled in.
		regional_tab_layout = (LinearLayout)getLayoutInflater().inflate(R.layout.voting_nomination_list,regional_tab_view,false);
		
		// The closed-voting check comes before the eligibility checks, so while voting is closed
		// every user sees the start-time (or, once voting is over, the end-time) message whatever
		// their level.
		if(!is_voting_allowed){
			((TextView)regional_tab_layout.findViewById(R.id.error_message)).setText(getVotingNotAllowedMessage());
			((TextView)regional_tab_layout.findViewById(R.id.error_message)).setVisibility(View.VISIBLE);
			// Hides the table, leaving only the visible error_message text in the tab.
			regional_tab_layout.findViewById(R.id.voting_table_wrap).setVisibility(View.GONE);
		}else if(show_normal_region){
			((TextView)regional_tab_layout.findViewById(R.id.table_description)).setText("Vote for Head coach of " + current_region.value);
			regional_tab_nominations_list = (LinearLayout)regional_tab_layout.findViewById(R.id.nominations_list_wrap);
			// The wrapper is freshly inflated and empty, so the rows are not appended after older
			// ones.
			renderNominationList(regional_tab_nominations_list, normal_nominations, "normal");
			regional_tab_layout.findViewById(R.id.submit_vote_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitVote("normal");
				}
			});
		}
		else{
			((TextView)regional_tab_layout.findViewById(R.id.table_description)).setText("Sorry! You can only vote after you reach reliable manager level.");
			// Eligible users never reach this branch; it only sets the refusal text and hides the
			// table.
			regional_tab_layout.findViewById(R.id.voting_table_wrap).setVisibility(View.GONE);
		}
		
		regional_tab_view.removeView(regional_tab_view.findViewById(R.id.initial_loader));
		regional_tab_view.addView(regional_tab_layout);
		tab_pages_is_rendered.set(0, true);
	}
	
	/**
	 * Called once from onPageSelected, which sets the rendered flag before calling it. The branch
	 * order matches the regional tab: closed voting first, then eligibility.
	 */
	public void renderBonusTab(){
		bonus_tab_view = (LinearLayout) tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
		bonus_tab_view.removeView(bonus_tab_view.findViewById(R.id.initial_loader));
		bonus_tab_layout = (LinearLayout)getLayoutInflater().inflate(R.layout.voting_nomination_list,bonus_tab_view,false);
		
		if(!is_voting_allowed){
			((TextView)bonus_tab_layout.findViewById(R.id.error_message)).setText(getVotingNotAllowedMessage());
			((TextView)bonus_tab_layout.findViewById(R.id.error_message)).setVisibility(View.VISIBLE);
			bonus_tab_layout.findViewById(R.id.voting_table_wrap).setVisibility(View.GONE);
		}else if(show_bonus_region){
			((TextView)bonus_tab_layout.findViewById(R.id.table_description)).setText("Bonus Vote for Head coach of ");
			region_spinner = (Spinner) bonus_tab_layout.findViewById(R.id.bonus_vote_region_spinner);
			region_spinner.setVisibility(View.VISIBLE);
			// ArrayAdapter shows each region by its toString().
			region_spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, bonus_vote_region_list));
			
			// Picks the default region's position. With ids [4, 7, 9] and a default id of 7, the
			// index becomes 1. If no id matches, the index stays 0, and if several match, the last
			// one wins.
			int selected_index = 0;
			for ( IdValuePair each_pair : bonus_vote_region_list){
				selected_index = each_pair.id == default_bonus_vote_region.id ? bonus_vote_region_list.indexOf(each_pair) : selected_index;
			}
			region_spinner.setSelection(selected_index);
			
			region_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				// skips the selection fired when the spinner is first set up
				int count = 0;
				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long  id) {
					// Each later selection reloads the nominations of the region at that position.
					if(count>=1){
						getRegionNominationsList(bonus_vote_region_list.get(position).id);
					}
					count++;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			// Initially drawn from bonus_nominations as sent by handleData; a region change later
			// refills this same wrapper.
			bonus_tab_nominations_list = (LinearLayout)bonus_tab_layout.findViewById(R.id.nominations_list_wrap);
			renderNominationList(bonus_tab_nominations_list, bonus_nominations, "bonus");
			bonus_tab_layout.findViewById(R.id.submit_vote_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitVote("bonus");
				}
			});
		}
		else{
			// For users without the bonus right, the table is hidden and only the refusal text is
			// left.
			bonus_tab_layout.findViewById(R.id.voting_table_wrap).setVisibility(View.GONE);
			((TextView)bonus_tab_layout.findViewById(R.id.table_description)).setText("Sorry! Only Magnificent managers are allowed a bonus vote.");
		}
		
		bonus_tab_view.addView(bonus_tab_layout);
	}
	
	/**
	 * Reached only from getCupParticipantsData after both participant lists arrived non-null, so
	 * renderCupParticipantList is never handed a null list here.
	 */
	public void renderRulesTab(){
		rules_tab_view = (LinearLayout) tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
		rules_tab_view.removeView(rules_tab_view.findViewById(R.id.initial_loader));
		rules_tab_layout = (LinearLayout)getLayoutInflater().inflate(R.layout.elections_rules_tab_layout,rules_tab_view,false);
		((TextView)rules_tab_layout.findViewById(R.id.awesome)).setText(
				"Winning the World Cup will be the absolute pinnacle of Evrira managerial achievements!\n" +
				"The coach will be leading a team of top class players (possible all of them will be 10*+). This may not be possible with your own team.\n" +
				"The absolute BEST managers of Evrira are expected to take part here, expect competition to be tough!\n" +
				"Players gain more experience for the matches they play for the state teams than they do for regular league games.\n" +
				"The Evrira Fantasy League, where ALL managers stand a chance to earn MRP!"
		);
		((TextView)rules_tab_layout.findViewById(R.id.head_coach)).setText(
				"The Head coach is elected by the users of that region.\n" +
				"After getting elected, the Head coach can choose 3 assistant coaches to assist him, they need to be atleast 'Brilliant' in manager level.\n" +
				"The Head coach and his assistants can see the skills of their region's players.\n" +
				"The Head coach and his assistants will have to scout the Evrira world to find the best talent for their teams.\n" +
				"The Heach Coach can select a Public Relations Officer (PRO) for the Team who will be incharge of conducting tournaments and popularising the Region team.\n "
		);
		((TextView)rules_tab_layout.findViewById(R.id.salary_rebate)).setText(
				"The Salary rebate for players is necessary to incentivize teams to train their players longer (even training beyond 25yrs) and custom to the requirements of the state coach (extra fitness or fielding).\n" +
				"To prevent a single team from gaining too high an advantage from the salary rebate, there will be a Rs 1 million cap on salary rebate per week. So even if 5 players with combined salary of 1.5M play for states, you receive only 1M as rebate."
		);
		((TextView)rules_tab_layout.findViewById(R.id.elections)).setText(
				"Managers must nominate themselves from 13th 19:00 to 19th May 18:59, 2016.\n" +
				"Voting will take place from 20th May 00:01 to 26th May 23:59.\n" +
				"A manager can nominate himself for only one Region\n" +
				"Once the deadline is crossed, all Reliable and above level managers can cast their vote for a candidate contesting for their region.\n" +
				"Magnificent Managers and above managers get a bonus vote, which they can cast for a candidate in ANY region."
		);
		((TextView)rules_tab_layout.findViewById(R.id.rewards)).setText(
				"Glory is great but surely we need to reward these hard working head coaches isn't it?\n" +
				"359 MRP for Winning the election.\n" +
				"500 MRP for Finalist.\n" +
				"1000 MRP for winning the Cup!\n" +
				"50 MRP for each match won.\n" +
				"Your club history will commemorate your appointment as Head or Assistant Coach or PRO and your achievements in the Cup.\n" +
				"Assistant coaches will get 50 MRP for every competitive match won by their team."
		);
		
		LinearLayout world_cup_participants_layout = (LinearLayout)rules_tab_layout.findViewById(R.id.world_cup_participants_list);
		// Each list is drawn into its own container, and an empty list leaves its container empty.
		renderCupParticipantList(world_cup_participants, world_cup_participants_layout);
		LinearLayout intercontinental_cup_participants_layout = (LinearLayout)rules_tab_layout.findViewById(R.id.intercontinental_cup_participants_list);
		renderCupParticipantList(intercontinental_cup_participants, intercontinental_cup_participants_layout);
		
		rules_tab_view.addView(rules_tab_layout);
	}
	
	/**
	 * Adds one clickable TextView per pair, labelled with the pair's toString(). The loop variable
	 * is final so that each click handler opens its own region id.
	 */
	public void renderCupParticipantList(List<IdValuePair> participaints, LinearLayout fadable_layout){
		for ( final IdValuePair pair : participaints ) {
			 TextView team_name_text_view = (TextView) getLayoutInflater().inflate(R.layout.world_cup_teams_layout, fadable_layout, false);
			 team_name_text_view.setText(pair.toString());
			 
			 team_name_text_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					gotoRegion(pair.id);
				}
			 });
			 
			 fadable_layout.addView(team_name_text_view);
		 }
	}
	
	/**
	 * The dialog is shown before the request. The failure path dismisses it, while the success
	 * path calls no dismiss of its own.
	 */
	public void getRegionNominationsList(int region_id){
		showLoadingDialog("fetching data");
        application.getApiService().getRegionNominationsList(region_id, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
            		processServerResponse(json,true,null);
            		if(json.get("status").getAsString().equals("SUCCESS")){
            			// The server's bonus vote id replaces any row the user had tapped but not
            			// submitted, so the redrawn list marks the server's choice.
            			bonus_vote_nomination_id = json.get("bonus_vote_nomination_id").getAsInt();
            			bonus_nominations = new Gson().fromJson(json.get("bonus_nominations"), new TypeToken<List<RegionHeadCoachNomination>>() {}.getType());
            			current_region = new Gson().fromJson(json.get("current_region"), IdValuePair.class);
            			
            			// renderNominationList only appends, so the old rows are removed first or
            			// the two regions' rows would pile up.
            			bonus_tab_nominations_list.removeAllViews();
            			renderNominationList(bonus_tab_nominations_list, bonus_nominations, "bonus");
            		}
            }
            @Override
            public void failure(RetrofitError error) {
            	dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",Toast.LENGTH_LONG).show();
            }
        });
	}
	
	public void submitVote(String voting_class){
		// Any class other than "normal", compared ignoring case, sends the bonus id. If no row was
		// ever selected and the server sent none, that id is still -1 and is sent as it is.
		int nomination_id = voting_class.equalsIgnoreCase("normal") ? normal_vote_nomination_id : bonus_vote_nomination_id;
		showLoadingDialog("Saving your vote!");
        application.getApiService().submitHeadCoachVote(nomination_id,voting_class, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
            		processServerResponse(json,true,null);
            		// The server's message is shown only on SUCCESS; other statuses are left to
            		// processServerResponse.
            		if(json.get("status").getAsString().equals("SUCCESS")){
            			String msg = json.get("message").getAsString();
                		Toast.makeText(getApplicationContext(), msg,Toast.LENGTH_LONG).show();
            		}
            }
            @Override
            public void failure(RetrofitError error) {
            	dismissLoadingDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",Toast.LENGTH_LONG).show();
            }
        });
	}
	
	/**
	 * Appends one row per nomination and never clears the wrapper, so callers pass an empty one.
	 * row_index counts from 1 and drives setZebraStyle.
	 */
	public void renderNominationList(final LinearLayout wrapper, List<RegionHeadCoachNomination> nominations, final String voting_class){
		int row_index = 1;
		for ( final RegionHeadCoachNomination nomination : nominations ) {
			View row = getLayoutInflater().inflate(R.layout.voting_nomination_row, wrapper, false);
			((TextView)row.findViewById(R.id.nomination_user_name)).setText(nomination.user_name);
			((TextView)row.findViewById(R.id.nomination_user_name)).setTextColor(Color.parseColor(ApplicationHelper.getManagerLevelColor(nomination.manager_level)));
			((TextView)row.findViewById(R.id.nomination_team_name)).setText(nomination.team_name);
			((TextView)row.findViewById(R.id.nomination_division)).setText(nomination.div_string);
			
			row.findViewById(R.id.nomination_team_name).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					gotoTeam(nomination.team_id);
				}
			});
			
			((TextView)row.findViewById(R.id.nomination_division)).setText(nomination.div_string);
			((TextView)row.findViewById(R.id.nomination_speech)).setText(nomination.speech);
			((TextView)row.findViewById(R.id.nomination_forum_link)).setText("read more");
			
			row.findViewById(R.id.nomination_forum_link).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {	
					gotoForumPost(nomination.forum_id);
				}
			});
			
			// A row shows the selected icon only when its nomination id equals the stored vote id
			// for its class; every other row is grey.
			if(voting_class.equalsIgnoreCase("normal")){
				((ImageView)row.findViewById(R.id.nomination_vote_status)).setImageResource(
						nomination.id == normal_vote_nomination_id ? R.drawable.set_order_selected_player : R.drawable.set_order_grey
				);
			}else{
				((ImageView)row.findViewById(R.id.nomination_vote_status)).setImageResource(
						nomination.id == bonus_vote_nomination_id ? R.drawable.set_order_selected_player : R.drawable.set_order_grey
				);
			}
			
			// Every row is clickable, not only the icon, and the click passes the wrapper so the
			// handler can reset its sibling rows.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View target_view) {	
					handleSelectNomineeEvent(target_view, nomination.id, wrapper, voting_class);
				}
			});
			
			setZebraStyle(row_index,row);
			
			wrapper.addView(row);
			row_index++;
		}
	}
	
	/**
	 * Changes only local state and icons; nothing goes to the server until submitVote. Example:
	 * stored id 12, tap row 15, so every row turns grey, row 15 turns selected and the field
	 * becomes 15.
	 */
	public void handleSelectNomineeEvent(final View target_view, int nominated_id, LinearLayout wrapper, String voting_class){ //voting_class : normal or bonus
		int current_voted_nomination_id = 0;
		if(voting_class.equalsIgnoreCase("normal"))
			current_voted_nomination_id = normal_vote_nomination_id;
		else
			current_voted_nomination_id = bonus_vote_nomination_id;
			
		//clicking the already selected nominee keeps that nominee selected
		nominated_id = nominated_id == current_voted_nomination_id ? current_voted_nomination_id : nominated_id;
		
		// Tapping the row already stored skips this block, so its icon stays selected and no row
		// is redrawn.
		if(nominated_id != current_voted_nomination_id){ //dont replace the selected icon with grey ; otherwise replace
			// Assumes every child of the wrapper is a nomination row holding a
			// nomination_vote_status view, which holds for rows added by renderNominationList.
			for (int i = 0; i < wrapper.getChildCount(); i++) {
				View row = wrapper.getChildAt(i);
				ImageView nomination_vote_status = (ImageView) row.findViewById(R.id.nomination_vote_status);
				nomination_vote_status.setImageResource(R.drawable.set_order_grey);
			}
			((ImageView)target_view.findViewById(R.id.nomination_vote_status)).setImageResource(R.drawable.set_order_selected_player);
		}
		
		// The tapped id is stored whether or not the icons changed.
		if(voting_class.equalsIgnoreCase("normal"))
			normal_vote_nomination_id = nominated_id;
		else
			bonus_vote_nomination_id = nominated_id;
	}
	
	@Override
	public void onPageSelected(int tab_index){
		// Tab 0 is not handled here because handleData draws it and marks it rendered.
		super.onPageSelected(tab_index);
		//render a tab the first time it is selected
		if(!tab_pages_is_rendered.get(tab_index)){
			if(tab_index == 1){
				// The flag is set before the tab is drawn.
				tab_pages_is_rendered.set(1, true);
				renderBonusTab();
			}
			if(tab_index == 2){
				// The flag is set before the async request, so selecting the tab again while it is
				// pending sends no second request. The failure paths clear it so a later visit
				// retries.
				tab_pages_is_rendered.set(2, true);
				getCupParticipantsData();
			}
		}
	}
	
	/**
	 * Unlike the other requests, this one does not pass through processServerResponse or check
	 * status; it goes only by whether both lists parsed.
	 */
	public void getCupParticipantsData(){
        application.getApiService().getCupParticipantsData(new Callback<JsonObject>() {
            @Override
            public void success(JsonObject json, Response response) {
            		world_cup_participants = new Gson().fromJson(json.get("world_cup_participants"), new TypeToken<List<IdValuePair>>() {}.getType());
            		intercontinental_cup_participants = new Gson().fromJson(json.get("intercontinental_cup_participants"), new TypeToken<List<IdValuePair>>() {}.getType());
            		// A missing key gives a null list; rendering is then skipped and the tab is
            		// left to be fetched again on its next selection.
            		if(world_cup_participants == null || intercontinental_cup_participants == null){
            			tab_pages_is_rendered.set(2, false);
            			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",Toast.LENGTH_LONG).show();
            			return;
            		}
            		renderRulesTab();
            }
            @Override
            public void failure(RetrofitError error) {
                tab_pages_is_rendered.set(2, false);
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!",Toast.LENGTH_LONG).show();
            }
        });
	}
	
}
