/*
 * Shows one alliance series against an opponent on a three-tab screen: a score overview, a matches
 * or fixtures tab, and an ace player donation tab. onCreate reads the series id from the intent
 * and requests the opponent data. handleOpponentsData stores the phase flags and lists, builds the
 * tabs and draws the overview right away. The other two tabs are built on first selection in
 * onPageSelected, which uses tab_pages_is_rendered as a per-tab done flag. Choosing a fixture
 * opponent and donating an ace player each need a confirmation dialog before the request is sent.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.AllianceAcePlayerDonation;
import com.evrira.models.AllianceParticipantSeriesFixture;
import com.evrira.models.AllianceSeries;
import com.evrira.models.IdValuePair;
import com.evrira.models.Match;
import com.evrira.models.Player;

import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AllianceParticipationSeriesActivity extends BaseActivity{

/**
 * Filled by handleAcePlayersData and used as the item list of every donation dropdown in the ace
 * player tab.
 */
public List<Player> donatable_players;
public List<AllianceAcePlayerDonation> alliance_ace_player_donations;
/**
 * Parsed only once the matches phase has started; before that it stays null, and
 * renderAcePlayerDonations reads it only in that later phase.
 */
public List<AllianceAcePlayerDonation> opponent_ace_player_donations;

/**
 * Together with before_matches_phase this picks what each tab shows; a guest before the matches
 * phase sees only msg in the Matches and Ace Players tabs.
 */
public boolean is_guest=false;

public int alliance_series_points;

public boolean before_matches_phase=false;

public AllianceSeries alliance_series_details;

/**
 * Set only when the viewer is not a guest before the matches phase; otherwise it stays null, which
 * renderFixtures checks before iterating.
 */
public List<AllianceParticipantSeriesFixture> alliance_participant_series_details_list;

/**
 * Parsed in the same branch as the fixture list; renderMatches reads it only when
 * before_matches_phase is false, and in that case the branch has always run.
 */
public List<Match> home_matches;

public List<Match> away_matches;

/**
 * Falls back to -1 when the intent has no "id" extra, and is then sent to the API as it stands.
 */
public int series_id;
/**
 * Holds the server message for a guest before the matches phase; it stays empty in every other
 * case.
 */
public String msg="";



@Override
protected void onCreate(Bundle savedInstanceState) {
	// The layouts and the deferred-tabs flag are set before super.onCreate, and the tabs are built
	// later by initiateTabs once the response supplies the series data.
	inflator_layout_resource=R.layout.tabbed_page_inflator;
	tab_page_layout_id=R.layout.alliance_series_tab_page_layout;
	super.intiate_tabs=false;
	super.onCreate(savedInstanceState);
	
	
	series_id=getIntent().getIntExtra("id", -1);
	
	// On failure a toast is shown and the activity closes, so the screen never stays open without
	// series details.
	application.getApiService().getAllianceOpponents(series_id,new Callback<JsonObject>() {

		@Override
		public void success(JsonObject json, Response response) {
			handleOpponentsData(json);
			
		}

		@Override
		public void failure(RetrofitError error) {
			//error
			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			finish();
			
		}
	});
	
}


public void handleOpponentsData(JsonObject json){
	
	// The response is handed to processServerResponse before the status check; any status other
	// than SUCCESS leaves the tabs unbuilt and nothing is drawn.
	processServerResponse(json, true, null);
	String status=json.get("status").getAsString();
	
	if(status.equals("SUCCESS")){
		is_guest=json.get("is_guest").getAsBoolean();
		before_matches_phase=json.get("before_matches_phase").getAsBoolean();
		alliance_series_details=new Gson().fromJson(json.get("alliance_series_details"),AllianceSeries.class);
		// Example: a guest before the matches phase stores only the message, so the fixture and
		// match lists remain null.
		if(is_guest&&before_matches_phase){
			msg=json.get("message").getAsString();
		}else{

			alliance_participant_series_details_list =new Gson().fromJson(json.get("alliance_participant_series_details_list"),new TypeToken<List<AllianceParticipantSeriesFixture>>() {}.getType());
			home_matches=new Gson().fromJson(json.get("home_matches"),new TypeToken<List<Match>>() {}.getType());
			away_matches=new Gson().fromJson(json.get("away_matches"), new TypeToken<List<Match>>(){}.getType());
			
		}
		
		// Titles and weights must be set before initiateTabs; the three tab indexes 0, 1 and 2 are
		// the positions onPageSelected switches on.
		tab_titles= Arrays.asList("Overview ","Matches","Ace Players");
		tab_weights= Arrays.asList(1, 1, 1);
		
		
		initiateTabs();

		// The header uses the opponent name from alliance_series_details. After it, the overview
		// tab at index 0 is drawn at once, while the other tabs wait to be selected.
		renderNewPageHeader("vs "+alliance_series_details.opponent_alliance_name);
		
		
		
		
		//render overview. 
		renderOverviewTab(0);
	}
	
}

/**
 * Marks the tab as rendered before inflating, so onPageSelected skips it later, then fills in
 * scores, results, byes, bonus points and the date from alliance_series_details.
 */
public void renderOverviewTab(int position){
	LinearLayout content_box=(LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
	tab_pages_is_rendered.set(position, true);
	View overview_view=getLayoutInflater().inflate(R.layout.alliance_series_overview_tab, content_box, false);
	((TextView) overview_view.findViewById(R.id.home_alliance_score)).setText(""+alliance_series_details.own_points);
	((TextView) overview_view.findViewById(R.id.away_alliance_score)).setText(""+alliance_series_details.opponent_points);
	
	// An empty win string hides the row instead of showing a blank line.
	if(!alliance_series_details.win_string.equals("")){
		((TextView) overview_view.findViewById(R.id.win_string)).setText(alliance_series_details.win_string);
	}else{
		overview_view.findViewById(R.id.win_string).setVisibility(View.GONE);
	}
	
	((TextView) overview_view.findViewById(R.id.home_wins)).setText(""+alliance_series_details.home_wins);
	((TextView) overview_view.findViewById(R.id.away_wins)).setText(""+alliance_series_details.away_wins);
	((TextView) overview_view.findViewById(R.id.byes)).setText(""+alliance_series_details.byes);
	((TextView) overview_view.findViewById(R.id.bonus_points)).setText(""+alliance_series_details.bonus_points);
	
	((TextView) overview_view.findViewById(R.id.series_time)).setText(alliance_series_details.date_string);
	// The real content is added first and the loader placeholder in the same box is removed
	// afterwards.
	content_box.addView(overview_view);
	content_box.removeView(content_box.findViewById(R.id.initial_loader));

}



/**
 * Handles three cases: after the matches phase it shows both match lists; before it, a guest gets
 * the message and a member gets fixture rows with an opponent picker.
 */
public void renderMatchesTab(int position){
	LinearLayout content_box=(LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
	View matches_view;
	if(!before_matches_phase){
		matches_view=getLayoutInflater().inflate(R.layout.alliance_series_matches_tab, content_box, false);
		renderMatches(matches_view);
		
	}else{
		matches_view=getLayoutInflater().inflate(R.layout.alliance_series_fixtures_tab, content_box, false);
		if(is_guest){
			matches_view.findViewById(R.id.opponent_selection_header).setVisibility(View.GONE);
			matches_view.findViewById(R.id.not_available_msg).setVisibility(View.VISIBLE);
			((TextView) matches_view.findViewById(R.id.not_available_msg)).setText(msg);
		}else{
			renderFixtures(matches_view);
		}
	}
	
	content_box.addView(matches_view);
	tab_pages_is_rendered.set(position, true);
	content_box.removeView(content_box.findViewById(R.id.initial_loader));
}

/**
 * Orders the two lists by the start time of their first match, counting an empty list as time 0.
 * Example: home first match at 1000 and away at 900 gives 1000 > 900, so away goes on top. An
 * empty home list gives 0 <= 900, so home goes on top. Guests see alliance names as labels and
 * members see Home/Away Fixtures; the weekday suffix is added only when the time is above 0.
 */
public void renderMatches(View root_view){
	int home_timestamp=0;
	int away_timestamp=0;
	if(home_matches.size()>0)home_timestamp=home_matches.get(0).start_time;
	if(away_matches.size()>0)away_timestamp=away_matches.get(0).start_time;
	
	String home_matches_label=(is_guest?alliance_series_details.home_alliance_name:"Home Fixtures")+(home_timestamp>0?" ("+home_matches.get(0).getStartDayOfWeek()+")":"");
	String away_matches_label=(is_guest?alliance_series_details.opponent_alliance_name:"Away Fixtures")+(away_timestamp>0?" ("+away_matches.get(0).getStartDayOfWeek()+")":"");
	
	if(home_timestamp<=away_timestamp) renderMatches(root_view,home_matches_label,home_matches,away_matches_label,away_matches);
	else renderMatches(root_view,away_matches_label,away_matches,home_matches_label,home_matches);
}

/**
 * The first list always fills the "home" containers and the second the "away" containers,
 * whichever side each list belongs to. user_id stays -1 when no user data is loaded, and is passed
 * on to MatchViewHelper.
 */
private void renderMatches(View root_view,String f_label,List<Match> f_matches,String s_label,List<Match> s_matches){
	int user_id=-1;
	if(authUtil!=null&&authUtil.current_user_data!=null){user_id=authUtil.current_user_data.user_id;}
	((TextView) root_view.findViewById(R.id.home_matches_container_label)).setText(f_label);
	if(f_matches.size()==0){
		root_view.findViewById(R.id.no_home_matches_found_msg).setVisibility(View.VISIBLE);
	}else{
		for(Match match:f_matches){
			((LinearLayout) root_view.findViewById(R.id.home_matches_container)).addView(MatchViewHelper.renderMatch(match,getLayoutInflater(),this,null,user_id,false,""));
		}
	}
	
	((TextView) root_view.findViewById(R.id.away_matches_container_label)).setText(s_label);
	if(s_matches.size()==0){
		root_view.findViewById(R.id.no_away_matches_found_msg).setVisibility(View.VISIBLE);
	}else{
		for(Match match:s_matches){
			((LinearLayout) root_view.findViewById(R.id.away_matches_container)).addView(MatchViewHelper.renderMatch(match,getLayoutInflater(),this,null,user_id,false,""));
		}
	}
}

/**
 * Serial numbers start at 1 here; a null or empty list adds no rows.
 */
public void renderFixtures(View matches_view_root){
	
	if(alliance_participant_series_details_list!=null&&alliance_participant_series_details_list.size()>0){
		int count=1;
		for(final AllianceParticipantSeriesFixture fixture: alliance_participant_series_details_list){
			renderFixture((LinearLayout) matches_view_root.findViewById(R.id.list_fixtures),fixture,count);
			count++;
		}
	}
}

/**
 * With show_dropdown false the row is read-only and shows the first opponent, or "NA" when there
 * are none. Otherwise a spinner of opponents plus a submit button is offered.
 */
public void renderFixture(LinearLayout list_container,final AllianceParticipantSeriesFixture fixture,int serial_num){
	View fixture_view=getLayoutInflater().inflate(R.layout.activity_alliance_series_fixtures_row, list_container, false);
	((TextView) fixture_view.findViewById(R.id.username_fixtures)).setText(fixture.alliance_member.value);
	
	if(!fixture.show_dropdown){
		fixture_view.findViewById(R.id.alliance_series_fixtures_dropdown).setVisibility(View.GONE);
		fixture_view.findViewById(R.id.info_hidden_fixtures).setVisibility(View.VISIBLE);
		fixture_view.findViewById(R.id.alliance_fixture_submit).setVisibility(View.GONE);
		if(fixture.opponents.size()==0){
			((TextView) fixture_view.findViewById(R.id.info_hidden_fixtures)).setText("NA");
		}else{
			((TextView) fixture_view.findViewById(R.id.info_hidden_fixtures)).setText(fixture.opponents.get(0).value);
		}
		
	}else{
		final Spinner opponents_dropdown=(Spinner) fixture_view.findViewById(R.id.alliance_series_fixtures_dropdown);
		opponents_dropdown.setAdapter(new ArrayAdapter<IdValuePair>(this,
		        android.R.layout.simple_spinner_dropdown_item,fixture.opponents));
		
		fixture_view.findViewById(R.id.alliance_fixture_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The id of the chosen IdValuePair, not its position, is what gets sent with the
				// fixture.
				showOpponentSelectionConfirmationBox(fixture,((IdValuePair)opponents_dropdown.getSelectedItem()).id);
				
			}
		});
		
		
	}
	
	setZebraStyle(serial_num, fixture_view,false);
	// Applies 12dp of padding, converted to pixels, on all four sides of the row.
	int padding_value=getPxFromDp(12);
	
	fixture_view.setPadding(padding_value, padding_value, padding_value, padding_value);
	
	
	list_container.addView(fixture_view);
}

/**
 * Nothing is sent until Yes is pressed; Cancel only closes the dialog.
 */
public void showOpponentSelectionConfirmationBox(final AllianceParticipantSeriesFixture fixture,final int selected_opponent_id){
	
	new AlertDialog.Builder(this)
	.setTitle("Select")
	.setMessage("You are trying to choose your opponent. This action cannot be undone. Once selected, you will not be able to change your opponent for the current series. \nContinue?")
	.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int which) {

		sendOpponentPLayerSelectionData(fixture,selected_opponent_id);

	}
	})
	.setNegativeButton("Cancel", null).show();
}

/**
 * The loading dialog is shown first, and each branch must deal with it. The branch with no
 * alliance member dismisses it without any request, and a failed request dismisses it with a
 * toast.
 */
public void sendOpponentPLayerSelectionData(AllianceParticipantSeriesFixture fixture,int selected_opponent_id){
	showLoadingDialog("Submitting...");
	
	if(fixture.alliance_member!=null)
	application.getApiService().setAllianceOpponent(fixture.alliance_member.id, selected_opponent_id,new Callback<JsonObject>() {

		@Override
		public void success(JsonObject json, Response response) {
			processServerResponse(json, true, null);
			
			String status=json.get("status").getAsString();
			if(status.equals("SUCCESS")){
				// Only a SUCCESS status closes this screen and moves to the own alliance page, so
				// the old fixture list is not shown again.
				finish();
				gotoOwnAlliance();
			}

		}

		@Override
		public void failure(RetrofitError error) {
			dismissLoadingDialog();
			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
		}
	});
	
	else{
		//not participating as a member: cancel the operation.
		dismissLoadingDialog();
	}
	
	
}

//tab change listener
@Override
public void onPageSelected(int position){
	super.onPageSelected(position);
	// Each tab is built at most once; the overview tab is already marked, so only positions 1 and
	// 2 are built here.
	if(tab_pages_is_rendered.get(position)) return;
	
	if(position==1){ //lets render matches page.
		renderMatchesTab(1);
	}else if(position==2){
		LinearLayout content_box=(LinearLayout) tab_views.get(position).findViewById(R.id.scrollview_tab_content_box);
		View ace_players_view=getLayoutInflater().inflate(R.layout.alliance_series_ace_player_tab, content_box, false);
		// Guest before the matches phase gets only the message; a member before the phase also
		// sees the deadline notice above the donations; after the phase donations are shown
		// plainly.
		if(is_guest&&before_matches_phase){
			ace_players_view.findViewById(R.id.not_available_msg).setVisibility(View.VISIBLE);
			((TextView) ace_players_view.findViewById(R.id.not_available_msg)).setText(msg);
		}else if(before_matches_phase){
			ace_players_view.findViewById(R.id.deadline_message).setVisibility(View.VISIBLE);
			renderAcePlayers(ace_players_view);
		}else{
			renderAcePlayers(ace_players_view);
		}
		
		content_box.addView(ace_players_view);
		tab_pages_is_rendered.set(position, true);
		// The loader is removed right away, even though the ace player rows arrive later from a
		// separate request.
		content_box.removeView(content_box.findViewById(R.id.initial_loader));
	}
}

/**
 * The tab view is already attached when this runs; on failure only a toast is shown and the tab
 * keeps no rows.
 */
public void renderAcePlayers(final View ace_players_view){
	application.getApiService().getDonatableAcePlayers(series_id, new Callback<JsonObject>() {
		
		@Override
		public void success(JsonObject json, Response response) {
			handleAcePlayersData(json,ace_players_view);
		}
		
		@Override
		public void failure(RetrofitError error) {
			Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			
		}
	});
}
/**
 * Before the matches phase the opponent donation list is not parsed, matching the check in
 * renderAcePlayerDonations.
 */
public void handleAcePlayersData(JsonObject json,View ace_player_view_root){
	processServerResponse(json, true, null);
	String status=json.get("status").getAsString();
	
	if(status.equals("SUCCESS")){
		donatable_players=new Gson().fromJson(json.get("donatable_players"),new TypeToken<List<Player>>(){}.getType());
		alliance_ace_player_donations=new Gson().fromJson(json.get("alliance_ace_player_donations"),new TypeToken<List<AllianceAcePlayerDonation>>(){}.getType());
		
		if(!before_matches_phase){
			opponent_ace_player_donations=new Gson().fromJson(json.get("opponent_alliance_ace_player_donations"),new TypeToken<List<AllianceAcePlayerDonation>>(){}.getType());
		}
		
		
		renderAcePlayerDonations(ace_player_view_root);
		
	}
}

public void renderAcePlayerDonations(View ace_players_view_root){
	
	// Donation rows are counted from 0, while fixture rows are counted from 1.
	int count=0;
	
	((TextView) ace_players_view_root.findViewById(R.id.home_ace_player_donations_label)).setText(alliance_series_details.home_alliance_name);
	for(final AllianceAcePlayerDonation donation:alliance_ace_player_donations){
		renderAcePlayerDonation((LinearLayout) ace_players_view_root.findViewById(R.id.ace_player_donations_list),donation,count);
		count++;
	}
	
	// The opponent label and list are made visible only after the matches phase starts, when the
	// opponent donations have been parsed.
	if(!before_matches_phase){
		count=0;
		((TextView) ace_players_view_root.findViewById(R.id.opponent_ace_player_donations_label)).setText(alliance_series_details.opponent_alliance_name);
		ace_players_view_root.findViewById(R.id.opponent_ace_player_donations_label).setVisibility(View.VISIBLE);
		ace_players_view_root.findViewById(R.id.opponent_ace_player_donations_list).setVisibility(View.VISIBLE);
		for(final AllianceAcePlayerDonation donation:opponent_ace_player_donations){
			renderAcePlayerDonation((LinearLayout) ace_players_view_root.findViewById(R.id.opponent_ace_player_donations_list),donation,count);
			count++;
		}
		
		
	}
	
	
	
}

/**
 * A row has three states: already donated shows the player details; the viewer's own team shows a
 * not-available message; any other member gets a player dropdown.
 */
public void renderAcePlayerDonation(LinearLayout container,final AllianceAcePlayerDonation donation,int serial_num){
	View row_view=getLayoutInflater().inflate(R.layout.activity_alliance_series_ace_player_row, container,false);
	((TextView) row_view.findViewById(R.id.to_team_name)).setText(donation.member.user.team_name);

	if(donation.already_donated){
		
		row_view.findViewById(R.id.players_dropdown).setVisibility(View.GONE);
		row_view.findViewById(R.id.ace_player_details).setVisibility(View.VISIBLE);
		// The jersey drawable is found by name, for example jersey_type 3 gives "jersey_small_3".
		// The number is drawn only when it is above 0.
		row_view.findViewById(R.id.jersey).setBackgroundResource(getResources().getIdentifier("jersey_small_"+donation.player.jersey_type, "drawable", getPackageName()));
		if(donation.player.jersey_number>0)((TextView) row_view.findViewById(R.id.jersey)).setText(""+donation.player.jersey_number);
		((TextView) row_view.findViewById(R.id.player_name)).setText(donation.player.name);
		((TextView) row_view.findViewById(R.id.from_team_name)).setText(donation.player.team_name);
		
		// A player id of -1 gets no click handler, so the details cannot open a player page.
		if(donation.player.id!=-1) row_view.findViewById(R.id.ace_player_details).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				gotoPlayer(donation.player.id);
				
			}
		});
		
	}else{
		// Compares the logged-in user's id with the member's user id; with no user data loaded,
		// the dropdown branch is taken.
		if(authUtil!=null&&authUtil.current_user_data!=null&&authUtil.current_user_data.user_id==donation.member.user.id){
			//show information that this is his team and he can't select a player.
			row_view.findViewById(R.id.players_dropdown).setVisibility(View.GONE);
			row_view.findViewById(R.id.ace_player_details).setVisibility(View.GONE);
			row_view.findViewById(R.id.na_case_msg).setVisibility(View.VISIBLE);

		}else{
			final Spinner players_dropdown=(Spinner) row_view.findViewById(R.id.players_dropdown);
			players_dropdown.setVisibility(View.VISIBLE);
			row_view.findViewById(R.id.ace_player_details).setVisibility(View.GONE);
			
			players_dropdown.setAdapter(new ArrayAdapter<Player>(this,
			        android.R.layout.simple_spinner_dropdown_item,donatable_players));
			
			
			// the first selection event comes from the spinner's initial setup, not from the user
			final boolean[] isFirstTime=new boolean[]{true};
			
			// The flag sits in a one-element array so the anonymous listener can change it, since
			// captured locals must be final.
			players_dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					if(isFirstTime[0]){
						isFirstTime[0]=false;
					}else{
						// Sends the member's own id, not the member's user id, with the player
						// picked in this row's dropdown.
						showAcePLayerDonationConfirmationBox(donation.member.id,(Player)players_dropdown.getSelectedItem());
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});


		}
	}
	
	
	
	setZebraStyle(serial_num, row_view);
	container.addView(row_view);
}

/**
 * After success, processServerResponse gets a success message, but the row is not redrawn here, so
 * its dropdown stays on screen.
 */
public void showAcePLayerDonationConfirmationBox(final int member_id,final Player selected_player){
	
	new AlertDialog.Builder(this)
	.setTitle("Donate")
	.setMessage("You are trying to donate "+selected_player.name+". This action cannot be undone. Once donated, you will not be able to donate the same player to any other team for the current series. \nContinue?")
	.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int which) {
		application.getApiService().donateAcePlayer(series_id, member_id, selected_player.id, new Callback<JsonObject>() {

			@Override
			public void success(JsonObject json, Response response) {
				processServerResponse(json, true, "Successfully donated the ace player");
			}

			@Override
			public void failure(RetrofitError error) {
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});
	}
	})
	.setNegativeButton("Cancel", null).show();
}

}
