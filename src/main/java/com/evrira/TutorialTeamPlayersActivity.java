/*
 * Runs a tutorial screen that loads batsmen, bowlers and one player to be fired from the API, then
 * shows them in three stages in one list container. Control moves from onCreate to
 * getTutorialPlayersData, then to handleTutorialTeamPlayersData, then renderBatsmen, and each
 * stage's button tap leads on to renderBowlers and then renderToBeFired. Each stage clears
 * team_players_list_wrap, draws cards through renderPlayers and shows a message panel after 1.5
 * seconds. The stages read the fields filled by the response handler, so they only work after a
 * SUCCESS response. In the last stage, tapping the card records an onboarding step, closes this
 * screen and opens that player.
 */
package com.evrira;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.models.Player;
import com.evrira.views.ArrowView;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TutorialTeamPlayersActivity extends BaseActivity {

	public SharedPreferences sharedPref;
	/**
	 * Built from the stored "natasha_image_type" preference, which defaults to "NON_BLONDE", and
	 * then looked up as a drawable resource name in onCreate.
	 */
	public String natasha_file_name = "";
	
	public List<Player> batsmen;
	public List<Player> bowlers;
	/**
	 * Shown alone in the final stage, wrapped in a one-element list so renderPlayers can draw it.
	 */
	public Player to_be_fired_player;
	
	public LinearLayout team_players_list_wrap;	
	ArrowView arrow_view;
		
	@SuppressWarnings("deprecation")
    @Override
	protected void onCreate(Bundle savedInstanceState) {	
		// These inherited flags are assigned before super.onCreate runs, so the base setup sees
		// them.
		inflator_layout_resource = R.layout.main_inflator_without_scrollview;
		if (isTutorialTypeB()) {
		    show_top_menu = false;
		}
		show_drawers = false;
		show_bottom_menu = false;
		super.onCreate(savedInstanceState);
		activity_layout = getActivityInflater(R.layout.tutorial_team_players_layout);
		showContentLayout();
		sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE );
		natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE"), "mail");
		// The panel stays hidden until the first stage's delayed runnable shows it.
		activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.INVISIBLE);	
		((ImageView) this.activity_layout.findViewById(R.id.natasha)).setImageResource(this.getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
		// Resets the retry budget each time the activity is created.
		api_call_failure_count = 0;
		getTutorialPlayersData();
	}
	
	public void getTutorialPlayersData() {
	     application.getApiService().getTutorialPlayersData(new Callback<JsonObject>() {
	          @Override
	          public void success(JsonObject jsonResponse, Response response) {		        	   
	        	  reload_on_activity_resume = false;  
	        	  handleTutorialTeamPlayersData(jsonResponse);
	          }
	  	 
	          @Override
	          public void failure(RetrofitError error) {
	        	  // The first three failures each retry at once, with counts 1, 2 and 3. The
	        	  // fourth failure stops retrying and sets reload_on_activity_resume to true.
	        	  api_call_failure_count++;
	        	  if (api_call_failure_count <= 3) {
	        		  Toast.makeText(TutorialTeamPlayersActivity.this.getApplicationContext(), "Something went wrong, retrying...", Toast.LENGTH_LONG).show();
	        		  getTutorialPlayersData();
	        	  } else {
	        		  reload_on_activity_resume = true;
	        		  Toast.makeText(TutorialTeamPlayersActivity.this.getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
	        	  }
	          }
	     });
	}
	
	@SuppressWarnings("unchecked")
	public void handleTutorialTeamPlayersData(JsonObject jsonResponse) {
	     // The response is processed before the status check. Any status other than SUCCESS leaves
	     // the lists unset and nothing is drawn.
	     processServerResponse(jsonResponse, true, null);
	     if (jsonResponse.get("status").getAsString().equals("SUCCESS")) {
	    	 Gson gson = new Gson();
	    	 // The TypeToken keeps the generic List<Player> type, so Gson builds Player objects
	    	 // and not untyped maps.
	    	 batsmen = (List<Player>) gson.fromJson(jsonResponse.get("batsmen"), new TypeToken<List<Player>>(){}.getType());
	    	 bowlers = (List<Player>) gson.fromJson(jsonResponse.get("bowlers"), new TypeToken<List<Player>>(){}.getType());
	    	 to_be_fired_player = (Player) gson.fromJson(jsonResponse.get("to_be_fired_player"), new TypeToken<Player>(){}.getType());
	    	 renderBatsmen();
	     }
	}
	
	public void renderBatsmen() {
		team_players_list_wrap = (LinearLayout) activity_layout.findViewById(R.id.team_players_list_wrap);
		// Clears any cards left from an earlier load before the first stage is drawn.
		team_players_list_wrap.removeAllViews();
		renderPlayers(batsmen, team_players_list_wrap, false);
		// The 1500 ms delay lets the card slide-in animations play before the message panel
		// appears.
		new Handler().postDelayed(new Runnable() {
		      public void run() {
		    	  activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.VISIBLE);		    	    	 
		    	 ((TextView) activity_layout.findViewById(R.id.natasha_text)).setText("Welcome to the dressing room. These are our batsmen. As you can see some are more skilled than others.");
		    	 ((TextView) activity_layout.findViewById(R.id.natasha_message_button)).setText("You are right!");
		    	 // Each stage replaces the button's listener, so the same button moves the
		    	 // tutorial on to the next stage.
		    	 activity_layout.findViewById(R.id.natasha_message_button).setOnClickListener(new View.OnClickListener() {
		    		      @Override
		    		      public void onClick(View view) {
		    		    	   activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.INVISIBLE);
		    		    	   renderBowlers();
		    		      }
		    		     });
		      }
		}, 1500);
	}
	
	public void renderBowlers() {
		// Relies on team_players_list_wrap having been looked up in renderBatsmen.
		team_players_list_wrap.removeAllViews();
		renderPlayers(bowlers, team_players_list_wrap, false);	
		new Handler().postDelayed(new Runnable() {
		      public void run() {
		    	 activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.VISIBLE);
		    	 ((TextView) activity_layout.findViewById(R.id.natasha_text)).setText("Moving on, here are our team's Bowlers.");
		    	 ((TextView) activity_layout.findViewById(R.id.natasha_message_button)).setText("Great");
		    	 activity_layout.findViewById(R.id.natasha_message_button).setOnClickListener(new View.OnClickListener() {
		    		      @Override
		    		      public void onClick(View view) {
		    		    	   activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.INVISIBLE);
		    		    	   renderToBeFired();
		    		      }
		    		     });
		      }
		}, 1500);
		
	}
	
	public void renderToBeFired() {
		team_players_list_wrap.removeAllViews();
		// The single player is wrapped in a new list so it can use the same card rendering as the
		// full lists.
		List<Player> tobe_fired_players = new ArrayList<Player>();
		tobe_fired_players.add(to_be_fired_player);
		renderPlayers(tobe_fired_players, team_players_list_wrap, true);
		new Handler().postDelayed(new Runnable() {
		      public void run() {
		    	 activity_layout.findViewById(R.id.natasha_message_container).setVisibility(View.VISIBLE);		    	   
		    	 ((TextView) activity_layout.findViewById(R.id.natasha_text)).setText("I have something to tell you about " + to_be_fired_player.name + ". Tap on the player...");
		    	 // With the button hidden, tapping the player card is the only way forward.
		    	 activity_layout.findViewById(R.id.natasha_message_button).setVisibility(View.GONE);		    	 
		      }
		}, 1500);
	}
	
	public void renderPlayers(List<Player> players_list__, LinearLayout players_list_wrap, boolean bad_players) {
			// The card index staggers the animations: card 0 starts at 0 ms and card 3 at 300 ms.
			int i = 0;
			for (final Player player : players_list__) {
				
			    // The card is inflated with attachToRoot false, so it is not attached here. It is
			    // added once at the addView call below, after its fields are filled.
			    final View convertView = getLayoutInflater().inflate(R.layout.tutorial_player_card, players_list_wrap, false);
			    
			    ((TextView) convertView.findViewById(R.id.player_name)).setText(player.name);
			    ((ImageView) convertView.findViewById(R.id.batting_performance_big_star)).setImageBitmap(ApplicationHelper.createStarImage(this, R.drawable.stars_one_line, 20, player.stars));       
			    ((TextView) convertView.findViewById(R.id.jersey_number)).setText(player.jersey_number+"");
			    ((ImageView) convertView.findViewById(R.id.skill_image)).setImageResource(player.getClassificationDrawable());
			    
			    if (bad_players == true) {
			    	
			    	// After 500 ms, an arrow pointing at the name area is added to the window's
			    	// decor view, so it draws above the content layout.
			    	new Handler().postDelayed(new Runnable() {
					    public void run() {
					    	  arrow_view = new ArrowView(TutorialTeamPlayersActivity.this, convertView.findViewById(R.id.player_name_wrap), "BOTTOM_LEFT");
					    	  ViewGroup vg = (ViewGroup) getWindow().getDecorView();
					    	  vg.addView(arrow_view);		
					    }
					}, 500);
			    	
			    	convertView.findViewById(R.id.player_name_wrap).setOnClickListener(new View.OnClickListener() {		      			
		      			@Override
		      			public void onClick(View v) {	
		      			   // The step is recorded with the player's id, then this screen finishes,
		      			   // and then the player's page opens.
		      			   updateOnboardingStep("BAD_PLAYER_PAGE_REASON_FIRE_FULL_SCREEN", player.id);
		      			   finish();
		      			   gotoPlayer(player.id);
		      			}
		      		});
			    }
			    
			    players_list_wrap.addView(convertView);
			    final Animation newAnim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_right_in);
				newAnim.setStartOffset(i * 100);
				convertView.startAnimation(newAnim);
			    i++;
			}
		}
}
