/*
 * Runs a scripted onboarding auction: it loads one tutorial player and the user's balance from the
 * server, then walks the user through a bid, a rival counter-bid and a second bid. It ends on a
 * newspaper screen when the player is won or a lost-bid message otherwise. The String status field
 * drives each step: the submit-bid listener, the timer callbacks, handleHideShow,
 * renderCurrentlyBiddingSection and renderNatashaDialog all branch on it, so action methods set
 * status before calling them. Views appear in sequence through animation_views, which animateViews
 * walks one view at a time.
 */
package com.evrira;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.helpers.RoundedTransformation;
import com.evrira.models.OnboardingAuctionPlayer;
import com.evrira.views.ArrowView;
import com.evrira.views.CountDownTimer;
import com.hitwicketcricketgame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hides the top menu, bottom menu and drawers of BaseActivity and relies on its fields
 * (application, activity_layout, current_user_data, api_call_failure_count,
 * reload_on_activity_resume) for network access and shared screen state.
 */
public class TutorialAuctionActivity extends BaseActivity {

	/**
	 * Stays -1 until a SUCCESS response sets it; goToSponsorMeeting passes it along with the final
	 * onboarding step.
	 */
	public int next_match_id = -1;
	/**
	 * Replaced on each resetCountdownTimer call, so callers cancel the old instance first, as
	 * userSecondBidActions and overbidUserBid do; onDestroy cancels whichever one is current.
	 */
	public CountDownTimer countdowntimer;
    /**
     * Only the element at index 0 is used; render reads it without a size check, so a SUCCESS
     * response needs at least one player.
     */
    public List<OnboardingAuctionPlayer> onboarding_auction_players;
    public OnboardingAuctionPlayer onboarding_auction_player;
    public PlayerViewHelper player_view_helper;
    public TextView countdown_timer_text;
    public LinearLayout send_contract_screen_1;
    public String status = "initial"; //["initial","after_initial","user_first_bid_active","user_overbid","user_second_bid_active"]
    /**
     * Shown in full until a bid is active, then shown minus current_bid_value, e.g. 2000000 with a
     * 600000 bid shows 1400000.
     */
    public int current_balance;
    public ArrowView arrow_view;
    public String profile_picture_url = "";
    /**
     * Seeded with the player's recommended price, then raised by 100000 each time
     * renderCurrentlyBiddingSection runs in a bidding or overbid status.
     */
    public int current_bid_value = 0;
    public String current_bid_name = "";
    public String curren_bid_first_team_name = "";
    public String user_profile_pic = "";
    public String profile_pic_first = "";
    public String profile_pic_last = "";    
    public SharedPreferences sharedPref;
    /**
     * Groups of views played by animateViews; groups are inserted with add(0, ...) or add(1, ...),
     * so an index refers to the group most recently inserted there, not to a fixed screen.
     */
    public List<List<View>> animation_views = new ArrayList<List<View>>();
    /**
     * Drawable name resolved at runtime with getIdentifier; onCreate picks the "mail" variant and
     * showNewspaperOrNatasha switches to the "full" variant.
     */
    public String natasha_file_name = "";
    public String natasha_image_type = "";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		show_top_menu = false;
		show_bottom_menu = false;
		show_drawers = false;
		super.onCreate(savedInstanceState);		
		sharedPref = getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		
		natasha_image_type   = sharedPref.getString("natasha_image_type", "NON_BLONDE");
		natasha_file_name    = ApplicationHelper.getNatashaFileName( natasha_image_type, "mail" );	 
		
		// Reset only here; getInitialData and submitRealBidOnPlayer share this counter, so
		// failures of the first call use up retries of the second.
		api_call_failure_count = 0;
		getInitialData();
	}
	
	/**
	 * Fetches the tutorial data asynchronously; a failure calls this method again, so with the
	 * counter starting at 0 the request runs at most four times: failures 1 to 3 retry, the fourth
	 * gives up.
	 */
	public void getInitialData() {
		application.getApiService().tutorialAuctionActivity(new Callback<JsonObject>(){
			@Override
			public void success(JsonObject json, Response response) {
				handleData(json);				
			}
			@Override
			public void failure(RetrofitError error) {
				api_call_failure_count ++;				
				if ( api_call_failure_count <= 3 ) {
					Toast.makeText(getApplicationContext(), "Something went wrong, retrying...",  Toast.LENGTH_LONG).show();
					getInitialData();
				}
				else {
					// Tells onResume to restart the activity, so coming back to the screen retries
					// from a fresh onCreate.
					reload_on_activity_resume = true;
					Toast.makeText(getApplicationContext(), "Something went wrong, please check your internet connection!",  Toast.LENGTH_LONG).show();				
				}
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Relaunches the same intent and finishes this instance, which runs onCreate again and
		// resets the failure counter to 0.
		if ( reload_on_activity_resume ) {
			startActivity(getIntent());
			finish();
		}
	}
	
	@Override
	public void onDestroy() {
		// Stops pending ticks so the timer cannot update views or switch screens after the
		// activity is gone.
		if ( countdowntimer != null ) countdowntimer.cancel();
		super.onDestroy();
	}
	
	/**
	 * processServerResponse sees every response first. A SUCCESS status then fills the fields and
	 * renders, and PAGE_LOCKED shows the locked page with the required level. Any other status
	 * leaves the screen unchanged.
	 */
	public void handleData( JsonObject json ) {		
		processServerResponse(json, true, null);
		if ( json.get("status").getAsString().equals("SUCCESS") ) {
			onboarding_auction_players = new Gson().fromJson(json.get("onboarding_auction_players"), new TypeToken<List<OnboardingAuctionPlayer>>(){}.getType());
			next_match_id     = json.get("next_match_id").getAsInt();
			user_profile_pic  = json.get("user_profile_pic").getAsString();
			profile_pic_first = json.get("profile_pic_first").getAsString();
			profile_pic_last  = json.get("profile_pic_last").getAsString();
			current_balance   = json.get("current_balance").getAsInt();			
		
			render();
		}
		else if ( json.get("status").getAsString().equals("PAGE_LOCKED") ){			
			renderLockedpage("Player Auction", json.get("allowed_on_level").getAsInt(), "Auction");
		}
	}

	/**
	 * Inflates the first screen and seeds current_bid_value with the recommended price before any
	 * dialog reads it.
	 */
	public void render() {	
		activity_layout  = getActivityInflater(R.layout.tutorial_auction_first_screen);
		player_view_helper   = PlayerViewHelper.helper(this);
		onboarding_auction_player = onboarding_auction_players.get(0);
		                current_bid_value = onboarding_auction_player.player.recommended_price; 
		
		((ImageView)activity_layout.findViewById(R.id.natasha1)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));
		
		// If the saved tutorial step is already one of the two steps set by
		// showNewspaperOrNatasha, the auction is skipped and the result screen is shown directly;
		// both steps lead to the newspaper variant here.
		if( getCurrentTutorialStepTitle().equals("PRESS_CONFERENCE_MATCH_ONE_Q_ONE") || getCurrentTutorialStepTitle().equals("PRESS_CONFERENCE_MATCH_ONE_Q_TWO") ){
			showContentLayout();
			showNewspaperOrNatasha("newspaper");
		}
		else {
			// Status is still "initial" here, so this starts the intro dialog on the freshly
			// inflated layout.
			renderNatashaDialog();
			showContentLayout();
		}
		
	}
	
	/**
	 * Builds a timer of the given seconds with one-second ticks but does not start it; callers
	 * call start() themselves after this returns.
	 */
	public void resetCountdownTimer( int time ) {
    	countdown_timer_text = (TextView) activity_layout.findViewById(R.id.transfer_list_deadline_countdown);			       		 
	    countdowntimer = new CountDownTimer( time * 1000, 1000) {			         
		    public void onTick(long millisUntilFinished) {	
		    	countdown_timer_text.setText( ApplicationHelper.getHoursDisplayTimeLeftFromSeconds((int)(millisUntilFinished / 1000) ));
		    	// Simulates a rival during the first bid: with the 30-second timer, the first tick
		    	// at or below 24000 ms comes about six seconds in, and it cancels this timer and
		    	// switches to the overbid state.
		    	if ( millisUntilFinished <= 24000 && status.equalsIgnoreCase("user_first_bid_active") ) {				    		
		    		this.cancel();
		    		overbidUserBid();		    		
		    	}
		    }  
		    public void onFinish() {		        	     
		    	// In the second-bid state, reaching zero means the user kept the player, so the
		    	// newspaper shows. Any other status shows the lost-bid variant. That can only be
		    	// the overbid state, whose 20 seconds ran out without a second bid, because the
		    	// first-bid timer is cancelled at its tick at or below 24000 ms.
		    	if ( status.equalsIgnoreCase("user_second_bid_active")  )
		    		showNewspaperOrNatasha("newspaper");
		    	else
		    		showNewspaperOrNatasha("natasha");
		    	     
		    }
		};		
    }
	
	/**
	 * Replaces the content of tutorial_auction_wrap with the result layout and fills it for one
	 * outcome; "newspaper" means the player was won, and any other value means lost.
	 */
	public void showNewspaperOrNatasha( final String show ) {
		ViewGroup temp_container = (ViewGroup) findViewById( R.id.tutorial_auction_wrap );
		temp_container.removeAllViews();
		((LinearLayout)findViewById( R.id.tutorial_auction_wrap )).setOrientation( LinearLayout.HORIZONTAL );
		
		getLayoutInflater().inflate( R.layout.tutorial_auction_complete_newspaper, temp_container, true );
		
		 // The newspaper background is swapped for a bitmap only when the agent reports an active
		 // campaign and the bitmap loads; otherwise the layout keeps its own background.
		 if ( temp_container.findViewById(R.id.newspaper_wrap) != null && application.getGGAgent() != null && application.getGGAgent().activeCampaign() != null  ) { 				    
			    android.graphics.Bitmap bitmap = application.getGreedyBitmapByResId("evrira_times.png");				    
			    if ( bitmap != null ) {
			    	BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);				    
				    // setBackground exists from API 16 on; older versions use
				    // setBackgroundDrawable.
				    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {				    
				    	temp_container.findViewById(R.id.newspaper_wrap).setBackground(ob);
				    }				
				    else {				    
				    	temp_container.findViewById(R.id.newspaper_wrap).setBackgroundDrawable(ob);
				    }
			    }			   
		 }	
		
		send_contract_screen_1 = (LinearLayout) activity_layout.findViewById(R.id.send_contract_screen_1);		
		((TextView)send_contract_screen_1.findViewById(R.id.newpaper_text)).setText(onboarding_auction_player.player.name + " joins " + current_user_data.team_name);
		((TextView)send_contract_screen_1.findViewById(R.id.anim_view_2)).setText(onboarding_auction_player.player.name + " has joined our Team and our bowling lineup looks deadly now");
		
		// Switches to the full-figure drawable variant for the board member image on this screen.
		natasha_file_name    = ApplicationHelper.getNatashaFileName( natasha_image_type, "full" );
		((ImageView)activity_layout.findViewById(R.id.board_member_left)).setImageResource( getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()) );
		
		// The won group starts with the newspaper, which animateViews zooms in without waiting,
		// then fades the other views in one after another and ends on anim_view_5.
		if ( show.equalsIgnoreCase("newspaper") ) {
			animation_views.add(0, Arrays.asList(
					send_contract_screen_1.findViewById(R.id.newspaper_wrap),
					activity_layout.findViewById(R.id.board_member_left),					
	                send_contract_screen_1.findViewById(R.id.anim_view_1), 
	                send_contract_screen_1.findViewById(R.id.anim_view_2), 
	                send_contract_screen_1.findViewById(R.id.anim_view_3), 
	                findViewById(R.id.anim_view_5)
					));
			// Records the result step; render checks for this title and the lost-bid one to reopen
			// this screen on a later visit.
			updateOnboardingStep("PRESS_CONFERENCE_MATCH_ONE_Q_ONE");
		}
		else {	
			((TextView)send_contract_screen_1.findViewById(R.id.anim_view_1)).setText("Deadline passed...");
			((TextView)send_contract_screen_1.findViewById(R.id.anim_view_2)).setText("Oops looks like we lost the bid, but thats ok we can always buy other players later. We might even get them for a cheaper price.");
			((TextView)send_contract_screen_1.findViewById(R.id.anim_view_3)).setText("Btw someone is here to see you..");
			// The lost group leaves out the newspaper and uses the texts set just above, so the
			// same layout serves as the lost-bid message.
			animation_views.add(0, Arrays.asList(
					activity_layout.findViewById(R.id.board_member_left),					
	                send_contract_screen_1.findViewById(R.id.anim_view_1), 
	                send_contract_screen_1.findViewById(R.id.anim_view_2), 
	                send_contract_screen_1.findViewById(R.id.anim_view_3), 
	                findViewById(R.id.anim_view_5)
					));		
			updateOnboardingStep("PRESS_CONFERENCE_MATCH_ONE_Q_TWO");
		}
		
		// After 500 ms this plays group 0, and only then does send_contract_guest lead to the
		// sponsor meeting, so taps before the delay do nothing.
		new Handler().postDelayed(new Runnable() {
	        @Override
	        public void run() {       		   
	        	animateViews(0, 0);
	        	findViewById( R.id.send_contract_guest ).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goToSponsorMeeting();
					}
				});
	        }   
	    }, 500 );	
		
	}
	
	/**
	 * Plays one view of group key1 and chains to the next index. It stops without error when
	 * either index is past the end, so callers can start at (0, 0) without checks.
	 */
	final void animateViews( final int key1, final int key2) {
		if ( animation_views.size() > key1 ) {
			if ( animation_views.get(key1).size() > key2 ) {					
				final View view = animation_views.get(key1).get(key2);
				// The newspaper zooms in and the chain moves on at once, so the next view starts
				// fading while the zoom is still running.
				if ( view.getId() == R.id.newspaper_wrap ) {
					view.setVisibility(View.VISIBLE);
			    	YoYo.with(Techniques.ZoomInLeft).duration(1500L).playOn(findViewById(R.id.newspaper_wrap)); 
					animateViews(key1, (key2 + 1));
			    }
				else if ( view.getId() == R.id.anim_view_5 ) {
					view.setVisibility(View.VISIBLE);
			    	YoYo.with(Techniques.StandUp).duration(1200L).playOn(findViewById(R.id.anim_view_5)); 
			    }
				else {
					// Other views start transparent and fade in over 1500 ms; the next view starts
					// only from onAnimationEnd, so each fade waits for the one before it.
					view.setAlpha(0);
			    	view.animate()
		        	.alpha(1)		        	
		        	.setDuration(1500)
		        	.setListener(new Animator.AnimatorListener() {		         	    
		        	    @Override
		        	    public void onAnimationStart(Animator animation) {				        	        
		        	    	view.setVisibility(View.VISIBLE);
		        	    	// When the bid section appears, the scroll view jumps to the bottom.
		        	    	// After 500 ms an arrow pointing at the submit-bid button is attached
		        	    	// to the window's decor view; the submit listener removes it.
		        	    	if ( view.getId() == R.id.tutorial_auction_bid_section ) {
		        	    		((ScrollView)activity_layout.findViewById(R.id.tutorial_auction_scroll_view)).fullScroll(View.FOCUS_DOWN);
		        	    		new Handler().postDelayed(new Runnable() {
		    				        @Override
		    				        public void run() {
		    				        	arrow_view =  new ArrowView(TutorialAuctionActivity.this,  activity_layout.findViewById(R.id.tutorial_auction_submit_bid), "TOP_RIGHT");
								    	ViewGroup frame = ((ViewGroup)getWindow().getDecorView());        
								    	frame.addView(arrow_view); 
		    				        }   
		    				    }, 500 );	   
		        	    	}
		        	    }					
		        	    @Override
		        	    public void onAnimationEnd(Animator animation) {
		        	    	animateViews(key1, (key2 + 1));	
		        	    }					
		        	    @Override
		        	    public void onAnimationCancel(Animator animation) {  }					
		        	    @Override
		        	    public void onAnimationRepeat(Animator animation) {  }
		        	 });
			    }
			}
		}			
	}

	/**
	 * Called by the submit button in after_initial. Status must change before handleHideShow,
	 * renderCurrentlyBiddingSection and renderNatashaDialog, because each of them branches on it.
	 * The 30-second timer started here later triggers the simulated overbid.
	 */
	public void userFirstBidActions() {
		updateOnboardingStep("AUCTION_PAGE_SUBMITTED_BID");
		status = "user_first_bid_active";
		resetCountdownTimer(30);
		countdowntimer.start();
		handleHideShow();
		((TextView)activity_layout.findViewById(R.id.playe_on_sale)).setText("Winning");
		((TextView)activity_layout.findViewById(R.id.playe_on_sale)).setTextColor(Color.parseColor("#00d86c"));
		renderCurrentlyBiddingSection();
		renderNatashaDialog();
	}
	
	/**
	 * Called by the submit button in user_overbid; replaces the 20-second overbid timer with a
	 * 10-second one whose end shows the newspaper.
	 */
	public void userSecondBidActions() {
		status = "user_second_bid_active";
		countdowntimer.cancel();		
		resetCountdownTimer(10);
		countdowntimer.start();
		
		// The only call that sends a bid to the server; the first bid and the rival bid exist only
		// on screen.
		submitRealBidOnPlayer(onboarding_auction_player.id );
		
		handleHideShow();
		((TextView)activity_layout.findViewById(R.id.playe_on_sale)).setText("Winning");
		((TextView)activity_layout.findViewById(R.id.playe_on_sale)).setTextColor(Color.parseColor("#00d86c"));
		renderCurrentlyBiddingSection();
		renderNatashaDialog();
	}
	
	/**
	 * Runs from the first timer's tick, which has already cancelled it. It gives the user 20
	 * seconds to bid again and shows the red "Bid Raised" label with the rival's picture.
	 */
	public void overbidUserBid() {
		updateOnboardingStep("AUCTION_PAGE_GO_TO_MATCH");
		status   			= "user_overbid";
		countdowntimer.cancel();		
		resetCountdownTimer(20);
		countdowntimer.start();
		
		handleHideShow();
		((TextView)activity_layout.findViewById(R.id.playe_on_sale)).setText("Bid Raised");
		((TextView)activity_layout.findViewById(R.id.playe_on_sale)).setTextColor(Color.parseColor("#ff2626"));
		renderCurrentlyBiddingSection();
		renderNatashaDialog();		
	}
	
	/**
	 * In after_initial the countdown is hidden and the bid button shown. In user_overbid both are
	 * shown. While a user bid is active the countdown stands up and the bid button is hidden.
	 */
	public void handleHideShow() {
		if ( status.equalsIgnoreCase("after_initial") || status.equalsIgnoreCase("user_overbid") ) {
			if ( status.equalsIgnoreCase("after_initial") )	activity_layout.findViewById(R.id.deadline_countdown_wrap).setVisibility(View.GONE);
			else activity_layout.findViewById(R.id.deadline_countdown_wrap).setVisibility(View.VISIBLE);
			activity_layout.findViewById(R.id.tutorial_submit_bid_wrap).setVisibility(View.VISIBLE);
		}
		else if ( status.equalsIgnoreCase("user_first_bid_active") || status.equalsIgnoreCase("user_second_bid_active") ){
			activity_layout.findViewById(R.id.deadline_countdown_wrap).setVisibility(View.VISIBLE);
	    	YoYo.with(Techniques.StandUp).duration(1200L).playOn(activity_layout.findViewById(R.id.deadline_countdown_wrap)); 
			activity_layout.findViewById(R.id.tutorial_submit_bid_wrap).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each call in a bidding or overbid state adds 100000, so it must run once per transition.
	 * With a recommended price of 500000, after_initial shows 500000, the first bid 600000, the
	 * overbid 700000 and the second bid 800000.
	 */
	public void renderCurrentlyBiddingSection() {
		if ( status.equalsIgnoreCase("after_initial") ) {
			profile_picture_url          = profile_pic_first;
			current_bid_value            = onboarding_auction_player.player.recommended_price;
			current_bid_name 			 = "Rohan Verma";
			curren_bid_first_team_name   = "Delhi Bulls";
		}
		else if ( status.equalsIgnoreCase("user_first_bid_active") || status.equalsIgnoreCase("user_second_bid_active") ) {
			profile_picture_url = user_profile_pic;
			current_bid_value   = current_bid_value + 100000;
			current_bid_name    = current_user_data.user_name;
			curren_bid_first_team_name   = current_user_data.team_name;
		}
		else if ( status.equalsIgnoreCase("user_overbid") ) {
			profile_picture_url = profile_pic_last;
			current_bid_value   = current_bid_value + 100000;
			current_bid_name   = "Karan Malhotra";
			curren_bid_first_team_name   = "Dark Knights";
		}
		
		((TextView)activity_layout.findViewById(R.id.current_bid_value)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(current_bid_value));
		((TextView)activity_layout.findViewById(R.id.currency_label)).setText(getCurrentUserCurrencyString());
		((TextView)activity_layout.findViewById(R.id.current_bid_name)).setText(current_bid_name);
		((TextView)activity_layout.findViewById(R.id.curren_bid_first_team_name)).setText(curren_bid_first_team_name);
		
		// Picasso shows the default manager picture until the URL chosen above by status has
		// loaded.
		Picasso.with(this)
		.load(profile_picture_url)
		.transform(new RoundedTransformation( 5, 0 ))
		.placeholder(R.drawable.default_manager_pic)
		.into( (ImageView)activity_layout.findViewById(R.id.firsr_user_profile_pic) );
	}
	
	/**
	 * Sets the guide's message, balance and next bid amount for the current status. In the overbid
	 * state the bid field shows current plus 100000, e.g. 800000 after a 700000 overbid, which
	 * matches the second bid. The initial branch also plays the intro and wires its button.
	 */
	public void renderNatashaDialog() {
		if ( status.equalsIgnoreCase("initial") ) {	
			// Inserted at index 0 and played at once, so the intro container fades in as the first
			// group.
			animation_views.add(0, Collections.singletonList(activity_layout.findViewById(R.id.natasha_message_wrap1_container)));
			animateViews(0, 0);
			((TextView)activity_layout.findViewById(R.id.natasha_message1)).setText("We currently have 2 Million in our Bank, which we can use to buy players.");
			((TextView)activity_layout.findViewById(R.id.tutorial_auction_user_balance)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(current_balance));
			
			activity_layout.findViewById(R.id.natasha_message_button1).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					updateOnboardingStep("AUCTION_PAGE_BID_HIGHLIGHT");
					// Status changes before the calls below so handleHideShow,
					// renderCurrentlyBiddingSection and the nested renderNatashaDialog all take
					// their after_initial branches.
					status  = "after_initial";
					LinearLayout temp_wrap = (LinearLayout)activity_layout.findViewById(R.id.tutorial_auction_wrap);
					temp_wrap.removeAllViews();
					// The second screen is inflated without attaching, gets its image, and is then
					// added to the cleared wrapper.
					View second_screen = getLayoutInflater().inflate(R.layout.tutorial_auction_second_screen, temp_wrap, false);					
					((ImageView)second_screen.findViewById(R.id.natasha)).setImageResource(getResources().getIdentifier(natasha_file_name, "drawable", getPackageName()));	
					temp_wrap.addView( second_screen );
					
					((TextView)activity_layout.findViewById(R.id.tutorial_auction_user_balance)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(current_balance));
					((TextView)activity_layout.findViewById(R.id.player_bid_amount)).setText(""+(current_bid_value + 100000));
					((TextView)activity_layout.findViewById(R.id.player_bid_amount)).setTypeface(league_gothic_font);
					
					// Must run after the second screen is added, because it looks up the player
					// card views and the submit button through activity_layout.
					renderPlayerDetails();	
					handleHideShow();
					renderCurrentlyBiddingSection();
					renderNatashaDialog();
					
					// Inserted at index 1, behind the intro group at 0, and played from its first
					// view; the bid section comes last, which triggers the scroll and the arrow.
					animation_views.add(1, Arrays.asList(
							temp_wrap.findViewById(R.id.to_be_bought_player_wrap),
							temp_wrap.findViewById(R.id.player_skills_container),
							temp_wrap.findViewById(R.id.natasha_message_wrap_container),
							temp_wrap.findViewById(R.id.tutorial_auction_bid_section)							
							));
					animateViews(1, 0);
				}
			});
			
		}
		else if ( status.equalsIgnoreCase("after_initial") ) { 
		    ((TextView)activity_layout.findViewById(R.id.natasha_message)).setText("As you can see, " + onboarding_auction_player.player.name + " is a fine bowler. Tap on 'Submit Bid' to place a bid on him.");
		    activity_layout.findViewById(R.id.natasha_message_button).setVisibility(View.GONE);
		}
		else if ( status.equalsIgnoreCase("user_first_bid_active")  )  {
			((TextView)activity_layout.findViewById(R.id.natasha_message)).setText("Excellent! Now let’s hope no one raises our bid before the deadline.");
			((TextView)activity_layout.findViewById(R.id.tutorial_auction_user_balance)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(current_balance - current_bid_value));
			activity_layout.findViewById(R.id.natasha_message_button).setVisibility(View.GONE);
		}		
		else if ( status.equalsIgnoreCase("user_overbid")  ) {
			((TextView)activity_layout.findViewById(R.id.natasha_message)).setText("Karan Malhotra has out-bid us! Tap on 'Bid' again to raise our bid.");
			((TextView)activity_layout.findViewById(R.id.tutorial_auction_user_balance)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(current_balance));
			activity_layout.findViewById(R.id.natasha_message_button).setVisibility(View.GONE);
			((TextView)activity_layout.findViewById(R.id.player_bid_amount)).setText(""+(current_bid_value + 100000));
		}
		else if ( status.equalsIgnoreCase("user_second_bid_active")  )  {
			((TextView)activity_layout.findViewById(R.id.tutorial_auction_user_balance)).setText(getCurrentUserCurrencyString() + ApplicationHelper.formatNumber(current_balance - current_bid_value));
			// In the second-bid state the guide's message container is hidden entirely.
			activity_layout.findViewById(R.id.natasha_message_wrap_container).setVisibility(View.GONE);			
		}		
	}

	/**
	 * Fills the second screen's player card and attaches the submit-bid listener. Age is shown as
	 * its quotient and remainder by 70, e.g. 1500 gives 21 and 30.
	 */
	public void renderPlayerDetails() {
		// The uppercased name is split at the first space only, e.g. "X Y Z" gives "X" and "Y Z".
		String [] tokens = onboarding_auction_player.player.name.toUpperCase().split(" ", 2);
		((TextView)activity_layout.findViewById(R.id.player_name)).setText( tokens[0] );
		((TextView)activity_layout.findViewById(R.id.player_last_name)).setText( tokens[1] );
		
		((TextView)activity_layout.findViewById(R.id.number_of_yrs)).setText(""+ onboarding_auction_player.player.age / 70);
		((TextView)activity_layout.findViewById(R.id.number_of_days)).setText(""+ onboarding_auction_player.player.age % 70);
			
		((TextView)activity_layout.findViewById(R.id.player_region)).setText(""+onboarding_auction_player.player.region);
		
		// Any exception from the flag lookup is swallowed so the rest of the card still renders.
		try {			
			int drawable_resource_id = getResources().getIdentifier(onboarding_auction_player.player.getFlagName(), "drawable", getPackageName());
			((ImageView)activity_layout.findViewById(R.id.flag)).setImageResource(drawable_resource_id);
		}
		catch ( Exception  e ) {}
		

		((TextView)activity_layout.findViewById(R.id.jersey)).setText("10");
		((TextView)activity_layout.findViewById(R.id.jersey)).setTextColor( Color.parseColor(onboarding_auction_player.player.getJerseyColor()) );
		// The jersey background is looked up by name from jersey_type, e.g. type 3 resolves the
		// drawable jersey_big_3.
		activity_layout.findViewById(R.id.jersey).setBackgroundResource( getResources().getIdentifier("jersey_big_" + onboarding_auction_player.player.jersey_type, "drawable", getPackageName()) );
					
		
		// Skills are rendered only when present and the screen density is not mdpi. The inflated
		// skill view is added, then relabelled and trimmed to the bowling-related rows.
		if ( onboarding_auction_player.player.player_skills != null && !ApplicationHelper.getDensityName(this).equals("mdpi") ) {
			LinearLayout wrapper = (LinearLayout)activity_layout.findViewById(R.id.player_skills_container);
			wrapper.addView(player_view_helper.renderPlayerSkills(onboarding_auction_player.player.player_skills, onboarding_auction_player.player.player_sub_skills, getLayoutInflater().inflate(R.layout.new_player_page_skills, wrapper, false) ) );
			
			((TextView)wrapper.findViewById(R.id.player_card_skill_bowling_main_name)).setText("Bowling");
			wrapper.findViewById(R.id.player_card_skill_bowling_var_wrap).setVisibility(View.GONE);
			wrapper.findViewById(R.id.player_card_skill_wk_wrap).setVisibility(View.GONE);
			wrapper.findViewById(R.id.player_card_skill_bat_seam_wrap).setVisibility(View.GONE);
			wrapper.findViewById(R.id.player_card_skill_bat_spin_wrap).setVisibility(View.GONE);			 
		}
		
		// Taps act only in after_initial (first bid) and user_overbid (second bid); in other
		// states a tap just removes the arrow.
		activity_layout.findViewById(R.id.tutorial_auction_submit_bid).setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if ( arrow_view != null ) {
					arrow_view.hide();
					arrow_view  = null;
				}
				if ( status.equalsIgnoreCase("after_initial") ) 
					userFirstBidActions();
				else if ( status.equalsIgnoreCase("user_overbid") )
					userSecondBidActions();
			}
		});
	}

	
	/**
	 * Sends the bid for the given auction-player id. Success advances the onboarding step. Failure
	 * retries with the same id while the shared counter stays at 3 or below.
	 */
	public void submitRealBidOnPlayer(final int onboarding_auction_player_id ) {
		application.getApiService().submitBidOnPlayer( onboarding_auction_player_id , new Callback<JsonObject>(){
			@Override
			public void success(JsonObject json, Response response) {
				updateOnboardingStep("MATCH_ONE_PAGE_END_MATCH_SHOWCASE");
			}
			@Override
			public void failure(RetrofitError error) {
				dismissLoadingDialog();
				api_call_failure_count ++;
				if ( api_call_failure_count <= 3 ) {
					Toast.makeText(getApplicationContext(), "Something went wrong, retrying...",  Toast.LENGTH_LONG).show();
					submitRealBidOnPlayer(onboarding_auction_player_id);
				}
				else {
					reload_on_activity_resume = true;
					Toast.makeText(getApplicationContext(), "Something went wrong, please check your internet connection!",  Toast.LENGTH_LONG).show();				
				}
			}
		});
	}
	
	/**
	 * Finishes this activity, records the next onboarding step together with next_match_id, and
	 * opens the sponsor meeting screen.
	 */
	public void goToSponsorMeeting() {
		finish();
		updateOnboardingStep("PRESS_CONFERENCE_MATCH_ONE_Q_THREE", next_match_id);
		startActivity(new Intent(getApplicationContext(), OnboardingSponsorMeetingActivity.class));
	}
}
