/*
 * Plays back a scripted onboarding cricket match on screen, one event per alarm tick, then claims
 * a reward from the server and moves on to the after-match newspaper screen. onCreate either ends
 * the match at once, moves the tutorial on, or calls renderInitialMatchContentAndGetData. The
 * server response fills the innings, the batting and bowling orders and the speed list, and a
 * local scripted event list is chosen. render then shows a pre-match loader, a slow pre-start
 * feed, or the tabbed live view. setupAlarmManager registers a receiver for the "com.evrira"
 * broadcast; each delivery plays the next entry of match_events through processMatchEvent and
 * re-arms a one-shot alarm ball_event_time ms ahead, and removeEventsFetcher must run on pause,
 * stop and destroy.
 */
package com.evrira;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.Match;
import com.evrira.models.MatchBattingRecord;
import com.evrira.models.MatchBowlingRecord;
import com.evrira.models.MatchEvent;
import com.evrira.models.MatchInning;
import com.evrira.models.MatchSpeed;
import com.evrira.models.Team;
import com.evrira.views.ObservableScrollView;
import com.evrira.views.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnboardingMatchActivity extends BaseActivity {

	/**
	 * Accumulates the server innings, the played events (match.events) and the ids already played
	 * (processed_event_ids), which the alarm receiver checks so an event is not applied twice.
	 */
	public Match match = new Match();
	public String match_type;
	/**
	 * Delay in milliseconds between two played events; it also scales the loader text interval and
	 * the end-match popup delay, and the speed dialog replaces it.
	 */
	public int ball_event_time;
	/**
	 * Scripted events chosen in the response handler; current_event_index points at the next one
	 * to play and only ever moves forward.
	 */
	public List<MatchEvent> match_events;
	public MatchEvent current_event;
	public int current_event_index = 0;

	/**
	 * Per-innings cursor (keys 1 and 2) into the bowling order, used to name the bowler of each
	 * pre_over event; both keys are seeded to 0 in onCreate before any event can run.
	 */
	public SparseIntArray processing_pre_over_index = new SparseIntArray();

	/**
	 * Server orders indexed directly by purifySingleMatchEvent: an over number picks a bowling
	 * record and a one-based batsman index picks a batting record.
	 */
	public List<MatchBowlingRecord> first_innings_bowling_order;
	public List<MatchBowlingRecord> second_innings_bowling_order;
	public List<MatchBattingRecord> first_innings_batting_order;
	public List<MatchBattingRecord> second_innings_batting_order;

	public Team home_team;
	public Team away_team;
	public boolean has_match_ended;
	public String home_captain_name;
	public String away_captain_name;
	/**
	 * Starts as an empty string rather than null because renderHeader, and through it
	 * loadHeaderFlags, runs before the server response arrives and calls equalsIgnoreCase on it.
	 */
	public String home_team_country_name = "";
	public String away_team_country_name;
	public boolean is_f5_match;

	/**
	 * The receiver, its PendingIntent and the AlarmManager are set up together by
	 * setupAlarmManager and torn down together by removeEventsFetcher; they stay null until a live
	 * or slow feed starts.
	 */
	public BroadcastReceiver alarm_receiver;
	public PendingIntent fetch_events_intent;
	public AlarmManager alarm_manager;
	/**
	 * True from the intent by default; while true, render shows the pre-match loader texts instead
	 * of the match, and the loader clears it before calling render again.
	 */
	public boolean show_start_loader;
	public LinearLayout first_inning_scorecard_container;
	public LinearLayout second_inning_scorecard_container;

	public RelativeLayout first_inning_nav_bar_container;
	public RelativeLayout second_inning_nav_bar_container;

	public View tab_commentary_view;
	public View tab_live_view;
	public View tab_scorecard_view;

	private Bitmap greedy_image;

	/**
	 * Balls in one innings: 30 for the five-over match, 120 otherwise; used for the
	 * balls-remaining count and to detect the end of the first innings.
	 */
	public int total_balls;
	/**
	 * Loader captions and the index of the next caption to show, advanced by
	 * renderFutureMatchForOnboarding and renderPreMatchLoaderText.
	 */
	public List<String> pre_match_loader_texts_array = new ArrayList<String>();
	/**
	 * Set by renderLivePage: current_innings is the second innings once it has started, else the
	 * first, and previous_innings is only assigned once the second has started.
	 */
	MatchInning previous_innings;
	MatchInning current_innings;

	/**
	 * Number of events already appended to the commentary tab, so reRenderCommentaries adds only
	 * the new tail instead of rebuilding the list.
	 */
	public int commentary_tab_rendered_count = 0;

	public String first_innings_keeper_name;
	public String second_innings_keeper_name;
	public boolean show_end_match_button = false;

	public int pre_match_loader_text_counter = 0;
	/**
	 * just_once_initialize_scorecard is true until the first event of the live feed is rendered,
	 * so scorecard click listeners, the end-match popup and the speed control are bound only on
	 * that first pass.
	 */
	public boolean have_live_match_initial_events_arrived = false;
	public boolean just_once_initialize_scorecard = true;

	public MatchInning first_innings;
	public MatchInning second_innings;

	public boolean show_tutorial_level_up;
	public String animation_step_type;
	public String shared_pref_home_team_name;
	public SharedPreferences sharedPref;
	public boolean show_onboarding_match_two_newspaper;
	/**
	 * Server flag choosing between the three-option popup and the plain confirmation dialog when
	 * the end-match button is tapped.
	 */
	boolean show_range_bar_in_end_match_popup = false;

	/**
	 * match_speeds comes from the server; current_match_speed_index is the position of the active
	 * speed in that list and doubles as the seek bar progress.
	 */
	public List<MatchSpeed> match_speeds;
	public int current_match_speed_index = 0;
	public boolean can_change_speed = false;
	public int current_match_speed_id = 0;
	
	/**
	 * Infinite back-and-forth animation of the pointer arrow; kept in a field so onDestroy can
	 * cancel it.
	 */
	public ObjectAnimator arrow_animation = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.show_top_menu = false;
		this.show_bottom_menu = false;
		this.show_drawers = false;
		this.inflator_layout_resource = R.layout.main_inflator_without_scrollview;
		super.onCreate(savedInstanceState);

		// Both preference values are written back in onStop and onDestroy, so they carry state
		// from an earlier visit to this screen.
		sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		show_onboarding_match_two_newspaper = sharedPref.getBoolean("show_onboarding_match_two_newspaper", false);
		shared_pref_home_team_name = sharedPref.getString("shared_pref_home_team_name","");

		// A previous visit that already ended the match (or left the tutorial on the clicked step)
		// skips straight to the reward call; endMatchNow is asynchronous, so the layout below is
		// still built until its callback finishes the activity.
		if (show_onboarding_match_two_newspaper || getCurrentTutorialStepTitle().equalsIgnoreCase("MATCH_TWO_PAGE_END_MATCH_CLICKED")) {
			this.endMatchNow();
		}

		// Loader layout shown while the server data loads; the status strip stays hidden until a
		// live header exists.
		this.activity_layout = this.getActivityInflater(R.layout.activity_match_view_start_loader);
		activity_layout.findViewById(R.id.match_status_wrap).setVisibility(View.GONE);

		this.showContentLayout();
		// Both innings start with the first record of their bowling order for pre_over events.
		processing_pre_over_index.put(1, 0);
		processing_pre_over_index.put(2, 0);

		// Provisional names for the header; the server response later replaces them on match.
		this.match.home_team_name = getIntent().getStringExtra("home_team_name");
		this.match.away_team_name = getIntent().getStringExtra("away_team_name");

		this.show_start_loader = getIntent().getBooleanExtra("show_start_loader", true);
		this.show_tutorial_level_up = getIntent().getBooleanExtra("show_tutorial_level_up", false);
		this.animation_step_type = getIntent().getStringExtra("animation_step_type");

		// move the tutorial on instead of replaying the match
		if (!this.getCurrentTutorialStepTitle().equals("WATCHING_MATCH_TWO") && this.isTutorialTypeA() && this.animation_step_type != null && !this.animation_step_type.equalsIgnoreCase("not_required")) {
			this.updateOnboardingStep("CHECKLIST_4");
		} else {
			// Otherwise the match is replayed from the start, which also covers re-entering while
			// the step is already WATCHING_MATCH_TWO.
			this.renderInitialMatchContentAndGetData();
		}

	}

	/**
	 * Marks the tutorial step, draws the header from the intent names, then requests the match
	 * data; everything after the request happens in the success callback, so no match state is
	 * usable until it returns.
	 */
	public void renderInitialMatchContentAndGetData() {

		this.updateOnboardingStep("WATCHING_MATCH_TWO");
		this.renderHeader();
		this.application.getApiService().getOnboardingMatchData(new Callback<JsonObject>() {

			@Override
			public void success(JsonObject json, Response arg1) {

				// Every response passes through processServerResponse before its status is
				// checked; a non-SUCCESS status leaves the loader on screen and plays nothing.
				processServerResponse(json, true, null);
				if (json.get("status").getAsString().equals("SUCCESS")) {
					ball_event_time = json.get("ball_event_time").getAsInt();
					show_end_match_button = json.get("show_end_match_button").getAsBoolean();
					show_range_bar_in_end_match_popup = json.get("show_range_bar_in_end_match_popup").getAsBoolean();
					// Gson needs TypeToken subclasses to keep generic types such as
					// List<MatchSpeed> at runtime; each field is parsed from its own JSON member.
					match.first_innings = new Gson().fromJson(json.get("first_innings"),
							new TypeToken<MatchInning>() {
							}.getType());
					match.second_innings = new Gson().fromJson(json.get("second_innings"),
							new TypeToken<MatchInning>() {
							}.getType());
					can_change_speed = json.get("can_change_speed").getAsBoolean();
					match_speeds = new Gson().fromJson(json.get("speeds"),
							new TypeToken<List<MatchSpeed>>() {
							}.getType());
					current_match_speed_id = json.get("current_speed").getAsInt();
					
					
					// Finds the list position of the speed whose id equals current_speed, e.g. ids
					// [1, 2, 3] with current_speed 2 gives index 1; with no match the index stays
					// at 0.
					for (MatchSpeed speed : match_speeds) {
						if(speed.id == current_match_speed_id) {
							current_match_speed_index = match_speeds.indexOf(speed);
							break;
						}
					}
					

					// These four orders must all be present, since processMatchEvent iterates the
					// opposite side's batting order and purifySingleMatchEvent indexes the bowling
					// order.
					first_innings_batting_order = new Gson().fromJson(json.get("first_innings_batting_order"), new TypeToken<List<MatchBattingRecord>>() {
					}.getType());
					first_innings_bowling_order = new Gson().fromJson(json.get("first_innings_bowling_order"), new TypeToken<List<MatchBowlingRecord>>() {
					}.getType());
					second_innings_batting_order = new Gson().fromJson(json.get("second_innings_batting_order"), new TypeToken<List<MatchBattingRecord>>() {
					}.getType());
					second_innings_bowling_order = new Gson().fromJson(json.get("second_innings_bowling_order"), new TypeToken<List<MatchBowlingRecord>>() {
					}.getType());
					match.home_team_name = json.get("home_team_name").getAsString();
					match.away_team_name = json.get("away_team_name").getAsString();
					match.home_captain_name = json.get("home_captain_name").getAsString();
					match.away_captain_name = json.get("away_captain_name").getAsString();
					home_team_country_name = json.get("home_team_country_name").getAsString();
					away_team_country_name = json.get("away_team_country_name").getAsString();
					second_innings_keeper_name = json.get("second_innings_keeper_name").getAsString();
					first_innings_keeper_name = json.get("first_innings_keeper_name").getAsString();

					// The value read from the response is then set to true, so the branch below
					// takes the five-over path: 30 balls (5 overs of 6) and
					// MatchViewHelper.f5MatchEvents.
					is_f5_match = json.get("is_f5_match").getAsBoolean();
					
					is_f5_match = true;
					
					if (is_f5_match) {
						match_events = MatchViewHelper.f5MatchEvents();
						total_balls = 30;

					} else {
						total_balls = 120;
						match_events = MatchViewHelper.OnboardingMatchEvents();
						
					}

					// Called only after every field above is filled, because render and the alarm
					// receiver read them.
					render();

				}

			}

			// A failed request only shows a toast; there is no retry and the loader stays visible.
			@Override
			public void failure(RetrofitError arg0) {
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

			}

		});

	}

	/**
	 * Sends the end-match button flag as an event property; JSON errors are swallowed so reporting
	 * can never stop rendering.
	 */
	public void render() {

		try {
			JSONObject prop = new JSONObject();
			prop.put("show_end_match_button", show_end_match_button + "");
			this.sendMixPanelEvent("OnboardingMatch EndMatchButtonAB", prop);
		} catch (Exception e) {
			
		}
		
		
		// Records are ordered once per render before any scorecard is drawn.
		this.orderInningsRecords();
		// Three modes: loader captions first, the full live view when the first innings already
		// counts balls, or the slow pre-start feed until it does.
		if (this.show_start_loader) {
			this.renderFutureMatchForOnboarding();
		} else {
			if (match.first_innings.total_balls > 0) {
				// The full match layout replaces the loader layout before setUpTabs, because
				// setUpTabs looks up the pager inside activity_layout.
				this.activity_layout = this.getActivityInflater(R.layout.activity_match_view);
				// setupAlarmManager must run before the set call, since it creates alarm_manager
				// and fetch_events_intent; false selects the full live rendering for each event.
				this.setupAlarmManager(false);
				this.alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, this.fetch_events_intent);
				this.replaceMainInflatorForMatch();
				this.setUpTabs();
				this.renderLivePage();
				// Both controls read tab_live_view, so they run only after setUpTabs has inflated
				// it.
				if (this.show_end_match_button) {
					this.endMatchButtonActions();
				}
				
				if(this.can_change_speed) {
					this.changeMatchSpeedActions();
				}

				this.renderHeader();
				activity_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
			} else {
				// No ball has been bowled in the first innings yet, so events are shown in the
				// simpler pre-start list until one is.
				this.delayTillActualEvents();
			}
		}

	}

	
	
	
	/**
	 * Shows the speed control on the live tab with the active speed, and on tap opens a dialog
	 * whose seek bar position is an index into match_speeds.
	 */
	public void changeMatchSpeedActions() {
		
		this.tab_live_view.findViewById(R.id.speed_control_block).setVisibility(View.VISIBLE);
		((TextView)this.tab_live_view.findViewById(R.id.match_speed_indicator)).setText(match_speeds.get(current_match_speed_index).speed);
		
		this.tab_live_view.findViewById(R.id.speed_control_block).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(OnboardingMatchActivity.this);
			
				
				
				// The dialog shows the first and last speeds as the ends of the range and the
				// active one in the middle label.
				LayoutInflater inflater = OnboardingMatchActivity.this.getLayoutInflater();
			    
				
				// Inflate and set the layout for the dialog
			    // Pass null as the parent view because its going in the dialog layout
				
			    final View dialogView = inflater.inflate(R.layout.match_speed_change_dialog, null);
			    
			    ((TextView) dialogView.findViewById(R.id.min_match_speed_indicator)).setText(match_speeds.get(0).speed);
			    ((TextView) dialogView.findViewById(R.id.max_match_speed_indicator)).setText(match_speeds.get(match_speeds.size() - 1).speed);
			    ((TextView) dialogView.findViewById(R.id.match_speed_indicator)).setText(match_speeds.get(current_match_speed_index).speed);
			    
			   // The seek bar starts at the active index; each move relabels the dialog and
			   // reports the chosen speed, but nothing changes until the positive button is
			   // pressed.
			   final SeekBar speedSeekBar = (SeekBar) dialogView.findViewById(R.id.match_speed_seek_bar);
			    speedSeekBar.setProgress(current_match_speed_index);
			    speedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						
					}

					// progress is used directly as a list index, so it has to stay within
					// 0..match_speeds.size()-1.
					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						((TextView)dialogView.findViewById(R.id.match_speed_indicator)).setText(match_speeds.get(progress).speed);
					
						try {
							JSONObject prop = new JSONObject();
							prop.put("match_speed", match_speeds.get(progress).speed + "");
							OnboardingMatchActivity.this.sendMixPanelEvent("OnboardingMatch MatchSpeedSeekBarChange", prop);
						} catch (Exception e) {
						
						}
						
					}
				});
			    
			    
			    // The custom view goes inside the standard AlertDialog with a title and two
			    // buttons.
			    builder.setView(dialogView);

				builder.setTitle("Change Match Speed");
				builder.setPositiveButton("Update Speed",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							
								
								// Applying a speed: store the index, update the live label, take
								// the new delay, then restart the alarm chain with it.
								current_match_speed_index = speedSeekBar.getProgress();
								((TextView)tab_live_view.findViewById(R.id.match_speed_indicator)).setText(match_speeds.get(current_match_speed_index).speed);
								// For example, a speed whose ball_event_time is 1500 makes the
								// next event fire 1.5 s after the dialog is confirmed.
								ball_event_time = match_speeds.get(current_match_speed_index).ball_event_time;
								// Cancels the pending alarm (so the old delay does not fire first)
								// and unregisters the receiver.
								removeEventsFetcher();
								alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
										SystemClock.elapsedRealtime()
												+ ball_event_time, fetch_events_intent);
								// removeEventsFetcher unregistered the receiver, so it is
								// registered again here; without this the newly set alarm would
								// broadcast to nobody and the match would stop.
								registerReceiver(alarm_receiver, new IntentFilter("com.evrira"));
								
								 try {
									JSONObject prop = new JSONObject();
									prop.put("button_pressed", "Okay");
									OnboardingMatchActivity.this.sendMixPanelEvent("OnboardingMatch ChangeMatchSpeedPopup", prop);
								} catch (Exception e) {
								
								}
								
							}
						});
				// Cancel only reports the choice; speed and alarm stay untouched.
				builder.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								 try {
									JSONObject prop = new JSONObject();
									prop.put("button_pressed", "Cancel");
									OnboardingMatchActivity.this.sendMixPanelEvent("OnboardingMatch ChangeMatchSpeedPopup", prop);
								} catch (Exception e) {
								
								}
							}
						});
				builder.show();
				
				
				
			}
		});
		
	}
	
	
	
	
	

	/**
	 * After ball_event_time * 5 ms (10 s when ball_event_time is 2000), slides in a full-screen
	 * tutorial message over the window; tapping it removes the message, reveals the end-match
	 * button and starts a pointer arrow animation toward it.
	 */
	public void endMatchButtonActions() {

		// show 'end_match_now' after some delay.
		Handler h = new Handler();
		// The Handler is created on the UI thread, so the runnable can touch views directly.
		h.postDelayed(new Runnable() {

			@Override
			public void run() {

				// show the tutorial message popup before the 'End Match' button appears

				final RelativeLayout fullScreenPopup = (RelativeLayout) getLayoutInflater().inflate(R.layout.tutorial_fullscreen_with_extra_content, null, false);
				((TextView) fullScreenPopup.findViewById(R.id.tutorial_full_screen_help_message)).setText("Our Assistant manager suggests we set Aggression to 'Aggressive' mode. " + "Let's change the Aggression level by clicking on 'Finish Match' button.");
				// The close button is hidden, so tapping the message container is the only way out
				// of the popup.
				fullScreenPopup.findViewById(R.id.tutorial_full_screen_close_button).setVisibility(View.GONE);
				// The button is revealed and bound only after the message is dismissed.
				fullScreenPopup.findViewById(R.id.natasha_message_container_main).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// remove popup
						((ViewGroup) getWindow().getDecorView()).removeView(fullScreenPopup);

						// Display "End Match" button
						tab_live_view.findViewById(R.id.end_match_now).setVisibility(View.VISIBLE);
						// Tapping the button hides the arrow and opens the range-bar or the plain
						// dialog, depending on show_range_bar_in_end_match_popup.
						tab_live_view.findViewById(R.id.end_match_now).setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Hiding the view does not stop arrow_animation; it keeps running
								// until onDestroy cancels it.
								tab_live_view.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);

								if (show_range_bar_in_end_match_popup) {
									showEndmatch_rangebar_Dialog();
								} else {
									showEndmatch_normal_Dialog();
								}

							}
						});

						// animate arrow to 'End Match' button
						tab_live_view.findViewById(R.id.target_view_pointer).setVisibility(View.VISIBLE);
						// Moves the arrow 20 px along X over 750 ms, then reverses, forever.
						arrow_animation = ObjectAnimator.ofFloat(tab_live_view.findViewById(R.id.target_view_pointer), "translationX", 20).setDuration(750);
						arrow_animation.setRepeatMode(ValueAnimator.REVERSE);
						arrow_animation.setRepeatCount(ValueAnimator.INFINITE);
						arrow_animation.start();

					}
				});

				((ViewGroup) getWindow().getDecorView()).addView(fullScreenPopup);

				// The popup's width is only known after layout, so the slide-in starts from a
				// one-shot global layout listener.
				fullScreenPopup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {

						// setX(width) places the popup one full width to the right of its
						// position, and animating translationX to 0 slides it in over one second.
						fullScreenPopup.setX(fullScreenPopup.getWidth());
						fullScreenPopup.animate().translationX(0).setDuration(1000).start();

						// removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older
						// versions only have removeGlobalOnLayoutListener.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							fullScreenPopup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						} else {
							fullScreenPopup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
					}
				});
			}
		}, ball_event_time * 5);

	}

	/**
	 * Full-screen, focusable PopupWindow with defensive, neutral and aggressive rows; picking a
	 * row only changes the label and button colors, and OK ends the match the same way whichever
	 * option is shown.
	 */
	final void showEndmatch_rangebar_Dialog() {

		LayoutInflater inflater = getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.end_match_popup, null, false);

		// focusable=true makes the popup take touches and the back key while it is up.
		final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		// Each row sets the label text and color and greys out the two other buttons, so exactly
		// one option looks selected.
		final TextView selected_option = (TextView) dialogView.findViewById(R.id.selected_option);
		RelativeLayout b1 = (RelativeLayout) dialogView.findViewById(R.id.defencive_bat_view);
		RelativeLayout b2 = (RelativeLayout) dialogView.findViewById(R.id.neutral_bat_view);
		RelativeLayout b3 = (RelativeLayout) dialogView.findViewById(R.id.aggressive_bat_view);

		final Button cancel;
		Button ok;

		cancel = (Button) dialogView.findViewById(R.id.cancel);
		ok = (Button) dialogView.findViewById(R.id.ok);
		final Button defensive = (Button) dialogView.findViewById(R.id.defencive);
		final Button neutral = (Button) dialogView.findViewById(R.id.neutral);
		final Button aggressive = (Button) dialogView.findViewById(R.id.aggressive);

		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				selected_option.setText("DEFENSIVE");
				selected_option.setTextColor(Color.parseColor("#033366"));
				defensive.setBackgroundColor(Color.parseColor("#033366"));
				neutral.setBackgroundColor(Color.parseColor("#cccccc"));
				aggressive.setBackgroundColor(Color.parseColor("#cccccc"));
			}
		});

		b2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				selected_option.setText("NEUTRAL");
				selected_option.setTextColor(Color.parseColor("#44d653"));

				neutral.setBackgroundColor(Color.parseColor("#44d653"));
				defensive.setBackgroundColor(Color.parseColor("#cccccc"));
				aggressive.setBackgroundColor(Color.parseColor("#cccccc"));
			}
		});
		b3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selected_option.setText("AGGRESSIVE");
				selected_option.setTextColor(Color.parseColor("#E6363C"));

				aggressive.setBackgroundColor(Color.parseColor("#E6363C"));
				neutral.setBackgroundColor(Color.parseColor("#cccccc"));
				defensive.setBackgroundColor(Color.parseColor("#cccccc"));

			}
		});

		// Cancel only closes the popup; the end-match button stays available.
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		// Confirming ends the match: the loader is shown, then the tutorial step is recorded
		// before the asynchronous reward call.
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				tab_live_view.findViewById(R.id.end_match_loader_container).setVisibility(View.VISIBLE);
				// This step title is what onCreate checks, so reopening the screen after this
				// point goes straight to endMatchNow.
				updateOnboardingStep("MATCH_TWO_PAGE_END_MATCH_CLICKED");
				OnboardingMatchActivity.this.sendMixPanelEvent("OnboardingMatch EndMatchButtonClicked");
				endMatchNow();
			}
		});

	}

	/**
	 * Plain confirmation alternative to the range-bar popup; its OK button runs the same end-match
	 * sequence.
	 */
	final void showEndmatch_normal_Dialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(OnboardingMatchActivity.this);
		builder.setTitle("END MATCH");
		builder.setMessage("We need to move on to other tasks now, lets leave it to our players to finish this match.");

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				tab_live_view.findViewById(R.id.end_match_loader_container).setVisibility(View.VISIBLE);
				updateOnboardingStep("MATCH_TWO_PAGE_END_MATCH_CLICKED");
				OnboardingMatchActivity.this.sendMixPanelEvent("OnboardingMatch EndMatchButtonClicked");
				endMatchNow();
			}
		});

		// Cancel closes the dialog without changing any state.
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();

			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();

	}

	/**
	 * Shows the pre-match loader with nine fixed captions; the first caption is shown at once and
	 * renderPreMatchLoaderText shows the rest on a timer.
	 */
	public void renderFutureMatchForOnboarding() {

		// Arrays.asList gives a fixed-size list; it is only read by index here.
		this.pre_match_loader_texts_array = Arrays.asList("Captains getting ready for the Toss",
				"Commentators near the pitch giving Pitch Report",
				"Batsmen Padding Up",
				"Umpires dressing up",
				"Players warming up",
				"Spectators entering the stadium",
				"Players stretching",
				"Players performing superstitious acts",
				"Players doing catching practice"
				);

		
		
		this.renderHeader();

		// The generic loader is swapped for the match-starting loader.
		this.activity_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
		this.activity_layout.findViewById(R.id.match_starting_loader_container).setVisibility(View.VISIBLE);
		((TextView) this.activity_layout.findViewById(R.id.pre_match_loader_testview)).setText(this.pre_match_loader_texts_array.get(this.pre_match_loader_text_counter));
		// Counter moves to 1 so the timer continues from the second caption.
		this.pre_match_loader_text_counter++;
		this.renderPreMatchLoaderText();
		this.sendMixPanelEvent("OnboardingMatch PreMatchLoaderText");
	}

	/**
	 * Shows the next caption every ball_event_time / 1.5 ms and, after the last one, clears
	 * show_start_loader and calls render again to start the match.
	 */
	public void renderPreMatchLoaderText() {

		// For example, ball_event_time 3000 gives a 2000 ms interval; with the counter at 1 there
		// are eight more captions plus one final tick, so the loader lasts nine intervals (18 s).
		int millisecs = (int) (ball_event_time / 1.50);

		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {

				// Counter still below the list size: show that caption, advance, and schedule the
				// next tick recursively.
				if (pre_match_loader_text_counter < pre_match_loader_texts_array.size()) {
					((TextView) activity_layout.findViewById(R.id.pre_match_loader_testview)).setText(pre_match_loader_texts_array.get(pre_match_loader_text_counter));
					pre_match_loader_text_counter++;
					renderPreMatchLoaderText();
				} else {
					// Must be cleared before render, or render would start the loader again.
					show_start_loader = false;
					activity_layout.findViewById(R.id.match_starting_loader_container).setVisibility(View.GONE);
					((TextView) activity_layout.findViewById(R.id.pre_match_loader_testview)).setVisibility(View.GONE);
					render();
				}
			}
		}, millisecs);
	}

	/**
	 * Slow pre-start mode: keeps the loader layout and arms the alarm with a receiver built for
	 * render_slow, which shows events in a plain list until the first ball.
	 */
	public void delayTillActualEvents() {

		this.renderHeader();

		this.activity_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
		// true makes each received event go to postEventRenderActionsTillActualEvents.
		this.setupAlarmManager(true);
		this.alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, fetch_events_intent);

	}

	/**
	 * Null checks cover an innings missing from the server response.
	 */
	public void orderInningsRecords() {

		if (this.match.first_innings != null) {
			this.match.first_innings.orderRecords();
		}
		if (this.match.second_innings != null) {
			this.match.second_innings.orderRecords();
		}
	}

	/**
	 * Builds a new receiver each call, registers it for the "com.evrira" action, and creates the
	 * PendingIntent and AlarmManager used to trigger it; render_slow is captured and decides which
	 * render path follows each event.
	 */
	private void setupAlarmManager(final boolean render_slow) {
		alarm_receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent arg1) {

				// Once every scripted event has been played the receiver returns without
				// re-arming, which ends the alarm chain.
				if (current_event_index >= match_events.size()) {
					return;
				}
				// The alarm only fires again if a new event is processed, because the re-arm
				// happens in the post-render methods.
				current_event = match_events.get(current_event_index);

				// if the event is already processed, then ignore
				if (match.processed_event_ids.indexOf(current_event.id) == -1) {
					// Applies the event to the innings before it is stored, so the stored copy
					// already has its names, totals and commentary filled in.
					processMatchEvent(current_event, true);
					match.events.add(current_event);
					match.processed_event_ids.add(current_event.id);
					// Slow mode renders a simple list; live mode renders everything, binding the
					// scorecards only on the first call.
					if (render_slow) {
						postEventRenderActionsTillActualEvents();
					} else {
						postEventRenderActions(just_once_initialize_scorecard, has_match_ended);
						just_once_initialize_scorecard = false;
					}

				}

				// The index advances whether or not the event was played.
				current_event_index++;

			}
		};

		// Registered at runtime against the same action string used for the Intent below, so the
		// alarm's broadcast reaches this receiver.
		registerReceiver(this.alarm_receiver, new IntentFilter("com.evrira"));
		Intent intent = new Intent("com.evrira");
		// Same action and request code 0 on every call, so each alarm_manager.set replaces the
		// pending alarm for this intent instead of adding another.
		fetch_events_intent = PendingIntent.getBroadcast(this, 0, intent, 0);
		// AlarmManager.set is one-shot; each processed event schedules the next delivery.
		alarm_manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Picks the batting innings and the opposing side's bowling order and keeper, fills player
	 * details, derives over, ball, totals and run text, builds commentary from placeholders, then
	 * updates the innings through the handler that matches event_type.
	 */
	public void processMatchEvent(MatchEvent event, Boolean persist) {

		MatchInning inning = null;
		List<MatchBattingRecord> batting_order = null;
		String keeper = "";
		List<MatchBowlingRecord> bowling_order = null;

		// Inning 1 batters face inning 2's bowlers and keeper, and inning 2 the reverse; any other
		// inning number returns without touching anything.
		if (event.inning == 1) {

			inning = this.match.first_innings;
			// The server-supplied keeper name is the fallback; the loop replaces it with the
			// batting record whose player_id matches the fielding side's wicket_keeper_id.
			keeper = second_innings_keeper_name;
			batting_order = first_innings_batting_order;
			for (MatchBattingRecord record : second_innings_batting_order) {
				if (record.player_id == this.match.second_innings.wicket_keeper_id) {
					keeper = record.player_name;
					break;
				}
			}
			bowling_order = second_innings_bowling_order;

		} else if (event.inning == 2) {

			inning = this.match.second_innings;
			keeper = first_innings_keeper_name;
			batting_order = second_innings_batting_order;
			for (MatchBattingRecord record : first_innings_batting_order) {
				if (record.player_id == this.match.first_innings.wicket_keeper_id) {
					keeper = record.player_name;
					break;
				}
			}
			bowling_order = first_innings_bowling_order;

		} else {
			return;
		}

		// Bowler and batsman names must be filled before the placeholder substitution below reads
		// them.
		this.purifySingleMatchEvent(event, bowling_order, batting_order);

		String powerplay_string = "";

		// -99 marks an event without a ball number; such events get no over, ball, totals or run
		// text.
		if (event.over_ball != -99) {

			// Derived from balls already bowled plus this one: with 7 balls bowled, 8 / 6 gives
			// over 1 and 8 % 6 gives ball 2.
			event.over = (inning.total_balls + 1) / 6;
			event.ball = (inning.total_balls + 1) % 6;

			// -99 runs leaves the total unchanged and is treated as "no run".
			if (event.runs != -99) {
				event.total = inning.total_runs + event.runs;
			} else {
				event.total = inning.total_runs;
			}
			// Wickets shown are the innings count before this ball; an out adds one below.
			event.wickets = inning.total_wickets;

			int runs = event.runs;
			// Any dismissal text other than "not out" counts as a wicket, so mode_of_dismissal
			// must never be null.
			if (!event.mode_of_dismissal.equals("not out")) {
				event.runs_string = "OUT";
				powerplay_string = "OUT";
				event.wickets = inning.total_wickets + 1;

				if (event.mode_of_dismissal.contains("runout")) {
					// A run out gets the fixed fielder id 1001, and the striker is recorded as the
					// batsman run out.
					event.run_out_fielder_id = 1001;
					event.runout_batsman_id = event.batsman_id;
				}
			} else if (runs == 0 || runs == -99) {
				event.runs_string = "no run";
			} else {
				if (runs == 1) {
					event.runs_string = "1 run";
				} else if (runs == 2) {
					event.runs_string = "2 runs";
				} else if (runs == 3) {
					event.runs_string = "3 runs";

				} else if (runs == 4) {
					event.runs_string = "FOUR";
					powerplay_string = "FOUR";

				} else if (runs == 6) {
					event.runs_string = "SIX";
					powerplay_string = "SIX";
				}
			}

		}

		// Only OUT, FOUR and SIX trigger the overlay animation.
		if (!powerplay_string.equals("")) {
			this.showSpecialEventAnimation(powerplay_string);
		}

		// generate Fielder name
		String fielder = "fielder";

		// The shuffle works on a copy so the bowling order, which purifySingleMatchEvent indexes
		// by over, keeps its sequence; the first bowler not bowling this ball becomes the fielder,
		// or "fielder" if none differs.
		List<MatchBowlingRecord> temp = new ArrayList<MatchBowlingRecord>(bowling_order);
		Collections.shuffle(temp);

		for (MatchBowlingRecord bowler_record : temp) {
			if (!bowler_record.player_name.equalsIgnoreCase(event.bowler_name)) {
				fielder = bowler_record.player_name;
				break;
			}
		}

		// generate a batsman 2 name

		String batsman2 = "";
		// The last record marked currently_batting that is not the striker becomes the
		// non-striker; if none qualifies it stays an empty string.
		for (MatchBattingRecord bat_record : inning.batting_score_card) {
			batsman2 = ((bat_record.currently_batting == true) && !bat_record.player_name.equalsIgnoreCase(event.batsman_name)) ? bat_record.player_name : batsman2;
		}

		// Placeholder substitution; #batsman2 is replaced before #batsman, otherwise "#batsman2"
		// would turn into the striker's name followed by "2".
		if (!event.commentary.equals("")) {

			String commentary = event.commentary.replace("#batsman2", batsman2).replace("#batsman", event.batsman_name).replace("#bowler", event.bowler_name).replace("#keeper", keeper).replace("#fielder", fielder).replace("#hometeam", this.match.home_team_name).replace("#homecaptain", this.match.home_captain_name).replace("#awayteam", this.match.away_team_name).replace("#awaycaptain", this.match.away_captain_name);

			String prepend_new = "";
			// Ball events get a "Bowler to Batsman, FOUR, " style prefix ahead of the substituted
			// text.
			if (event.event_type.equals("runs") || event.event_type.equals("out") || event.event_type.equals("wide")) {
				prepend_new = event.bowler_name + " to " + event.batsman_name + ", " + event.runs_string + ", ";
			}
			event.commentary = prepend_new + commentary;
		} else if (event.event_type.equals("pre_innings")) {
			event.commentary = "<b>" + inning.batting_team_name.toUpperCase() + " Innings<b/>";
		} else if (event.event_type.equals("title")) {
			event.commentary = "<b>" + this.match.home_team_name.toUpperCase() + " Vs " + this.match.away_team_name.toUpperCase() + "<b/>";
		}

		// The dismissal text uses the same placeholders as the commentary, so scorecards show real
		// names.
		if (!event.mode_of_dismissal.equals("")) {
			event.mode_of_dismissal = event.mode_of_dismissal.replace("#batsman2", batsman2).replace("#batsman", event.batsman_name).replace("#bowler", event.bowler_name).replace("#keeper", keeper).replace("#fielder", fielder);
		}

		String event_type = event.event_type;
		// With persist the innings state is updated through its handlers; without it only the
		// powerplay flag changes. Every call in this file passes true.
		if (persist) {
			if (event_type.equals("pre_innings")) {
				inning.handlePreInningsEvent(event);
			} else if (event_type.equals("pre_over")) {
				inning.handlePreOverEvent(event);
				// current_innings is null until renderLivePage has run, so pre-over events before
				// that are not reported.
				if(current_innings != null) {
					try {
						JSONObject prop = new JSONObject();
						prop.put("innings_total_balls", current_innings.total_balls + "");
						prop.put("inning", event.inning + "");
						this.sendMixPanelEvent("OnboardingMatch PreOver", prop);
					} catch (Exception e) {
					
					}
				}
				
			} else if (event_type.equals("new_batsman")) {
				inning.handleNewBatsmanEvent(event);
			} else if (event_type.equals("wide")) {
				inning.handleWideBallEvent(event);
			} else if (event_type.equals("runs") || event_type.equals("out")) {
				inning.handleBallEvent(event);
			} else if (event_type.equals("powerplay_start")) {
				inning.powerplay_start = true;
			} else if (event_type.equals("powerplay_end")) {
				inning.powerplay_start = false;
			}
		} else {
			// Non-persisting calls only track the powerplay state.
			if (event.event_type.equals("powerplay_start")) {
				inning.powerplay_start = true;
			} else if (event.event_type.equals("powerplay_end")) {
				inning.powerplay_start = false;
			}
		}
	}

	/**
	 * Sets the drawable for FOUR, SIX or OUT, zooms it in over 1000 ms, waits 750 ms, then zooms
	 * it out over 1500 ms.
	 */
	public void showSpecialEventAnimation(String event) {

		if (event.equals("FOUR")) {
			((ImageView) this.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_four);
		} else if (event.equals("SIX")) {
			((ImageView) this.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_six);
		} else if (event.equals("OUT")) {
			((ImageView) this.findViewById(R.id.animate_image)).setImageResource(R.drawable.animation_wicket);
		}

		// Any other string keeps the previous drawable, since only these three cases set one.
		this.findViewById(R.id.animate_image).setVisibility(View.VISIBLE);
		YoYo.with(Techniques.ZoomIn).duration(1000).onEnd(new YoYo.AnimatorCallback() {
			@Override
			public void call(Animator animator1) {
				// zoom the image out shortly after it has zoomed in
				Handler h = new Handler();
				// The zoom-out is posted from the zoom-in end callback, so the two animations
				// never overlap.
				h.postDelayed(new Runnable() {

					@Override
					public void run() {

						YoYo.with(Techniques.ZoomOut).duration(1500).onEnd(new YoYo.AnimatorCallback() {
							@Override
							public void call(Animator animator2) {
							}
						}).playOn(findViewById(R.id.animate_image));

					}
				}, 750);
			}
		}).playOn(this.findViewById(R.id.animate_image));
	}

	/**
	 * Redraws the live and commentary tabs, header and scorecards after one event, ends the match
	 * on the post_match event, and schedules the next event.
	 */
	public void postEventRenderActions(Boolean render_mini_scorecards, Boolean hasMatchEnded) {

		this.reRenderLiveTabCommentaries();
		this.reRenderCommentaries();
		// renderLivePage assigns current_innings and previous_innings, so it must run before
		// renderLiveHeader, which reads them without null checks.
		this.renderLivePage();

		this.renderLiveHeader();
		// On the first call this also binds the scorecard listeners, the end-match popup and the
		// speed control.
		this.renderScoreCards(render_mini_scorecards);
		if (!this.have_live_match_initial_events_arrived && render_mini_scorecards) {
			this.have_live_match_initial_events_arrived = true;
		}

		// The match ends on the scripted post_match event without waiting for the button.
		if (this.current_event.event_type.equalsIgnoreCase("post_match")) {
			this.endMatchNow();
		}

		// Re-arms the one-shot alarm; without it the feed stops after this event.
		this.alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, this.fetch_events_intent);

		// The bubble is drawn only on the first live render, anchored to the status strip.
		if (render_mini_scorecards) {
			this.renderGreedyBubble(this.activity_layout.findViewById(R.id.match_status_wrap));
		}

	}

	/**
	 * Appends commentary rows for events not yet shown, oldest first; with 5 rendered and 7
	 * events, only events 5 and 6 are added.
	 */
	public void reRenderCommentaries() {

		LinearLayout commentary_container = (LinearLayout) this.tab_commentary_view.findViewById(R.id.match_tab_commentary_main_container);

		// Also hides the commentary tab's initial loader once there is at least one event.
		if (commentary_container != null && this.match.events != null && this.match.events.size() > 0) {

			commentary_container.findViewById(R.id.commentaries_initial_loader).setVisibility(View.GONE);
			for (int i = this.commentary_tab_rendered_count; i < this.match.events.size(); i++) {
				commentary_container.addView(MatchViewHelper.renderCommentaryItem(this.getLayoutInflater().inflate(R.layout.match_commentary_item, commentary_container, false), this.match.events.get(i)));
			}

			// Records how far the tab is rendered so the next call continues from there.
			this.commentary_tab_rendered_count = this.match.events.size();
		}

	}

	/**
	 * On the first call binds the controls and the innings switch buttons; on every call shows and
	 * redraws the scorecard of the innings in progress.
	 */
	public void renderScoreCards(Boolean bind_events) {
		if (bind_events) {

			// These run here because bind_events is true only on the first live event, after
			// tab_live_view exists.
			if (this.show_end_match_button) {
				this.endMatchButtonActions();
			}
			
			if(this.can_change_speed) {
				this.changeMatchSpeedActions();
			}

			// The container fields are assigned here, and toggleScorecardContainerVisibility
			// depends on them, so this binding pass must run before any toggle.
			this.first_inning_nav_bar_container = (RelativeLayout) this.tab_scorecard_view.findViewById(R.id.first_innings_top_nav);
			this.second_inning_nav_bar_container = (RelativeLayout) this.tab_scorecard_view.findViewById(R.id.second_innings_top_nav);

			this.first_inning_scorecard_container = (LinearLayout) this.tab_scorecard_view.findViewById(R.id.first_inning_scorecard_container);
			this.second_inning_scorecard_container = (LinearLayout) this.tab_scorecard_view.findViewById(R.id.second_inning_scorecard_container);

			this.tab_scorecard_view.findViewById(R.id.first_innings_play_instinct_button).setVisibility(View.GONE); 

			this.tab_scorecard_view.findViewById(R.id.second_innings_play_instinct_button).setVisibility(View.GONE); 

			// bind events for 'view innings' buttons
			this.tab_scorecard_view.findViewById(R.id.second_innings_goto).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// check if has rendered before
					if (second_inning_scorecard_container.getChildCount() == 0) {
						// The other innings is rendered lazily on the first tap, when its
						// container is still empty.
						renderInningScoreCardsInContainer(match.second_innings, second_inning_scorecard_container);
					}

					// Shows the second innings' nav and card and hides the first's.
					toggleScorecardContainerVisibility("SECOND");
				}
			});

			this.tab_scorecard_view.findViewById(R.id.first_innings_goto).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// check if has rendered before
					if (first_inning_scorecard_container.getChildCount() == 0) {
						renderInningScoreCardsInContainer(match.first_innings, first_inning_scorecard_container);
					}
					toggleScorecardContainerVisibility("FIRST");
				}
			});

		}
		
		
		
		// While the first innings is current, its top nav is hidden.
		if (this.current_innings != null && this.current_innings.number == 1) {
			this.tab_scorecard_view.findViewById(R.id.first_innings_top_nav).setVisibility(View.GONE);
		} else {
			this.tab_scorecard_view.findViewById(R.id.first_innings_top_nav).setVisibility(View.VISIBLE);
		}

		
		
		
		// show the second innings once it has started, otherwise the first one
		if (this.match.second_innings != null && this.match.second_innings.started) {
			// Visibility is switched before the current innings is redrawn into its container.
			this.toggleScorecardContainerVisibility("SECOND");
			this.renderInningScoreCardsInContainer(this.match.second_innings, this.second_inning_scorecard_container);
		} else {
			this.toggleScorecardContainerVisibility("FIRST");
			this.renderInningScoreCardsInContainer(this.match.first_innings, this.first_inning_scorecard_container);
		}

	}

	/**
	 * Shows the nav bar and scorecard of one innings and hides the other pair; any value other
	 * than "FIRST" selects the second innings.
	 */
	public void toggleScorecardContainerVisibility(String inning) {
		List<ViewGroup> vis_array;
		List<ViewGroup> hidden_array;

		// Views in the hidden list are set to GONE before the visible ones are shown.
		if (inning.equals("FIRST")) {
			vis_array = Arrays.asList(this.first_inning_nav_bar_container, this.first_inning_scorecard_container);
			hidden_array = Arrays.asList(this.second_inning_nav_bar_container, this.second_inning_scorecard_container);
		} else {
			vis_array = Arrays.asList(this.second_inning_nav_bar_container, this.second_inning_scorecard_container);
			hidden_array = Arrays.asList(this.first_inning_nav_bar_container, this.first_inning_scorecard_container);
		}

		for (ViewGroup view : hidden_array) {
			view.setVisibility(View.GONE);
		}

		for (ViewGroup view : vis_array) {
			view.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Replaces the container's content with a fresh rendering of the innings; an innings that is
	 * null or not started leaves it as it is.
	 */
	public void renderInningScoreCardsInContainer(MatchInning inning, LinearLayout container) {

		if (inning != null && inning.started) {
			container.removeAllViews();
			container.addView(MatchViewHelper.renderInning(getLayoutInflater().inflate(R.layout.match_inning, container, false), inning, this, false));
		}

	}

	/**
	 * Rebuilds the live tab's commentary with the newest events first, at most 20.
	 */
	public void reRenderLiveTabCommentaries() {

		LinearLayout container = (LinearLayout) this.tab_live_view.findViewById(R.id.match_live_commentary_container);

		if (match.events != null && this.match.events.size() > 0) {
			container.removeAllViews();

			// With 25 events, k is capped at 20 and the loop shows indices 24 down to 5.
			int k = this.match.events.size();

			if (k > 20) {
				k = 20;
			}
			for (int i = 1; i <= k; i++) {
				container.addView(MatchViewHelper.renderCommentaryItem(this.getLayoutInflater().inflate(R.layout.match_commentary_item, container, false), this.match.events.get((this.match.events.size() - i))));
			}

		}

	}

	/**
	 * Writes the batting side's score and overs under its own team name in white, puts the first
	 * innings' figures under the other team once the second innings has started, then sets the
	 * status line.
	 */
	public void renderLiveHeader() {

		// The batting team is matched to the home side by name, ignoring case; any other name is
		// treated as the away side.
		if (this.match.home_team_name.equalsIgnoreCase(this.current_innings.batting_team_name)) {

			((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_score)).setText(this.current_innings.total_runs + "/" + this.current_innings.total_wickets);
			((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(this.current_innings.total_balls) + ")");

			((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_score)).setTextColor(Color.parseColor("#FFFFFF"));
			((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_overs)).setTextColor(Color.parseColor("#FFFFFF"));
			((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_name)).setTextColor(Color.parseColor("#FFFFFF"));

			if (this.match.second_innings.started) {
				((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_score)).setText(this.previous_innings.total_runs + "/" + this.previous_innings.total_wickets);
				((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(this.previous_innings.total_balls) + ")");
			}

		} else {

			((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_score)).setText(this.current_innings.total_runs + "/" + this.current_innings.total_wickets);
			((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(this.current_innings.total_balls) + ")");

			((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_score)).setTextColor(Color.parseColor("#FFFFFF"));
			((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_overs)).setTextColor(Color.parseColor("#FFFFFF"));
			((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_name)).setTextColor(Color.parseColor("#FFFFFF"));
			if (this.match.second_innings.started) {
				((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_score)).setText(this.previous_innings.total_runs + "/" + this.previous_innings.total_wickets);
				((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(this.previous_innings.total_balls) + ")");
			}
		}

		// The ball-by-ball strip is refreshed together with the header.
		this.renderLiveTabRecentEvents();

		// Chasing: the target is the first innings total plus one.
		if (this.match.second_innings.started) {
			int runs_required;
			int balls_required;
			String status_string = "";

			// With a first innings of 150 and 120 scored in 20 of 30 balls, runs_required is 150 -
			// 120 + 1 = 31 and balls_required is 10.
			if (this.previous_innings.total_runs - this.current_innings.total_runs + 1 > 0) {
				runs_required = this.previous_innings.total_runs - this.current_innings.total_runs + 1;
				balls_required = this.total_balls - this.current_innings.total_balls;

				status_string = this.current_innings.batting_team_name.toUpperCase() + " NEEDS " + runs_required + " RUNS IN " + balls_required + " BALLS.";

				// All ten wickets down while still short means the side that batted first has won.
				if (this.current_innings.total_wickets == 10) {
					status_string = this.previous_innings.batting_team_name + " WINS THE MATCH";
				}
			} else if (this.previous_innings.total_runs - this.current_innings.total_runs + 1 <= 0) {
				// Reaching the target makes the chasing side the winner; 151 against 150 gives 0
				// runs required.
				status_string = this.current_innings.batting_team_name + " WINS THE MATCH";
			}

			((TextView) this.activity_layout.findViewById(R.id.match_status_string)).setText(status_string);

		} else if (this.match.first_innings.started) {

			// The first innings ends when its balls reach total_balls or ten wickets fall; the
			// break text is shown only if a ball has been bowled.
			if ((this.match.first_innings.total_balls == this.total_balls) || (this.match.first_innings.total_wickets == 10)) {

				if (this.match.first_innings.total_balls > 0) {
					((TextView) this.activity_layout.findViewById(R.id.match_status_string)).setText("INNINGS BREAK");
				}
			} else {

				// Run rate is runs per ball times 6, e.g. 23 runs in 14 balls gives about 9.86,
				// passed through roundFloat and shown with two decimals.
				String str = "CURRENT RUN RATE: " + String.format("%.02f", this.current_innings.roundFloat(((this.current_innings.total_runs / (float) this.current_innings.total_balls) * 6)));

				((TextView) this.activity_layout.findViewById(R.id.match_status_string)).setText(str);
			}

		}

	}

	/**
	 * Builds the strip of recent ball summaries: looks at the last 12 events, keeps non-null
	 * summaries, restores their order oldest to newest and draws one rounded label per summary.
	 */
	public void renderLiveTabRecentEvents() {

		List<String> recent_events = new ArrayList<String>();
		int count = 0;
		String result;
		// count also counts events without a summary, so the window is 12 events and may yield
		// fewer labels.
		for (int i = this.match.events.size() - 1; i >= 0; i--) {
			result = this.match.events.get(i).getSummaryRepresentation();
			if (result != null) {
				recent_events.add(result);
			}
			count++;

			if (count == 12) {
				break;
			}
		}

		// Collected newest first, reversed so the strip reads left to right in time order.
		Collections.reverse(recent_events);

		((LinearLayout) this.activity_layout.findViewById(R.id.ball_by_ball_score)).removeAllViews();
		for (String event_string : recent_events) {
			TextView tv = new TextView(getApplicationContext());
			tv.setBackgroundResource(R.drawable.round_scores);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			param.setMargins(5, 0, 5, 0);

			tv.setText(event_string);
			tv.setTextColor(Color.parseColor("#eeeeee"));
			tv.setAllCaps(true);
			tv.setGravity(Gravity.CENTER);
			tv.setLayoutParams(param);
			// The cast requires R.drawable.round_scores to be a shape drawable, whose fill color
			// is then set per summary.
			GradientDrawable gradientDrawable = (GradientDrawable) tv.getBackground();

			// "4" and "6" get the boundary color and "W" the wicket color; "#" becomes a "|"
			// separator and "XXX" becomes "-X- |", both on a transparent fill.
			if (event_string.equals("4") || event_string.equals("6")) {
				gradientDrawable.setColor(Color.parseColor("#307E68"));
			} else if (event_string.equalsIgnoreCase("W")) {
				gradientDrawable.setColor(Color.parseColor("#92151D"));
			} else if (event_string.equals("#")) {
				tv.setText("|");
				gradientDrawable.setColor(Color.parseColor("#00000000"));
			} else if (event_string.equalsIgnoreCase("XXX")) {
				tv.setText("-X- |");
				gradientDrawable.setColor(Color.parseColor("#00000000"));
			} else {
				gradientDrawable.setColor(Color.parseColor("#516981"));
			}
			((LinearLayout) this.activity_layout.findViewById(R.id.ball_by_ball_score)).addView(tv);

		}

	}

	/**
	 * Inflates the three tab pages, offsets their content below the header, and attaches them to
	 * the pager and title strip; the fields it sets come from the base activity.
	 */
	public void setUpTabs() {

		tabs_pager = (ViewPager) this.activity_layout.findViewById(R.id.match_tabs_pager);
		tabs_titles_view = (SlidingTabLayout) this.activity_layout.findViewById(R.id.match_tabs_titles);
		tabs_header = (LinearLayout) this.activity_layout.findViewById(R.id.match_page_header);
		// Header height without the tab titles is the tutorial header height minus the tab title
		// height.
		this.tabs_header_without_tabs_height = getResources().getDimensionPixelSize(R.dimen.tutorial_match_header_height) - getResources().getDimensionPixelSize(R.dimen.tabs_title_height);

		// Pull-to-refresh is disabled on every tab since events arrive by alarm, not by refresh.
		tab_scorecard_view = this.getLayoutInflater().inflate(R.layout.match_tab_scorecard, tabs_pager, false);
		tab_scorecard_view.findViewById(R.id.refresh_layout).setEnabled(false);
		tab_commentary_view = this.getLayoutInflater().inflate(R.layout.match_tab_commentary, tabs_pager, false);
		tab_commentary_view.findViewById(R.id.refresh_layout).setEnabled(false);
		tab_live_view = this.getLayoutInflater().inflate(R.layout.match_tab_live, tabs_pager, false);
		tab_live_view.findViewById(R.id.refresh_layout).setEnabled(false);

		// Title order must match the view order below: 0 Live, 1 Scorecard, 2 Commentary, which
		// onPageSelected relies on.
		tab_titles = Arrays.asList("Live ", "Scorecard", "Commentary");
		tab_views.addAll(Arrays.asList(tab_live_view, tab_scorecard_view, tab_commentary_view));

		// offset each tab's content below the match header
		for (View v : tab_views) {
			// Pads each page by the full header height so content starts below the overlaid
			// header; pages without a placeholder are not padded.
			View tab_placeholder = v.findViewById(R.id.tab_placeholder);
			if (tab_placeholder != null) {
				tab_placeholder.setPadding(0, (int) (getResources().getDimension(R.dimen.tutorial_match_header_height)), 0, 0);
			}
			((ObservableScrollView) v.findViewById(R.id.scroll_layout)).setCallbacks(this);
			// One not-yet-rendered flag per tab, read by onPageSelected.
			this.tab_pages_is_rendered.add(false);
		}

		// bind adapter and load the tabs
		tabs_pager.setOffscreenPageLimit(tab_titles.size() - 1);
		// An offscreen limit of size - 1 (2) keeps all three pages alive, so the live, scorecard
		// and commentary views stay in place for updates while another tab is shown.
		tabs_adapter = new TabsAdapter();
		tabs_pager.setAdapter(tabs_adapter);

		// bind tabs titles to page views
		tabs_titles_view.setViewPager(tabs_pager);
		// The title strip drives the pager and reports tab changes to this activity.
		tabs_titles_view.setTabChangeListener(this);
	}

	/**
	 * Slow-mode follow-up to each event: once the first innings has a ball, switches to the full
	 * match layout and a live receiver; until then lists the events and re-arms the alarm.
	 */
	public void postEventRenderActionsTillActualEvents() {
		// total_balls becomes positive once a ball event has been handled by the innings.
		if (this.match.first_innings.total_balls > 0) {
			this.activity_layout = this.getActivityInflater(R.layout.activity_match_view);
			// The slow receiver is removed before a live one is registered, otherwise both would
			// handle every broadcast.
			this.removeEventsFetcher();
			// The new receiver renders fully, and just_once_initialize_scorecard is still true, so
			// its first event binds the scorecards and controls.
			this.setupAlarmManager(false);
			this.replaceMainInflatorForMatch();
			this.setUpTabs();
			this.orderInningsRecords();
			this.alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, this.fetch_events_intent);
			this.renderLivePage();

			this.renderHeader();
			activity_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
		} else {
			// Still before the first ball: refresh the simple list in initial_match_events_wrap
			// and keep the chain going.
			this.reRenderLiveTabCommentariesTillActualEvents();
			this.alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, this.fetch_events_intent);
		}

	}

	/**
	 * Redraws the live tab's mini scorecard for the innings in progress, then sets current_innings
	 * (the second once started, else the first) and previous_innings.
	 */
	public void renderLivePage() {

		// Both mini tables are cleared before redrawing, since renderMiniScorecard adds rows.
		LinearLayout mini_scorecard_container = (LinearLayout) this.tab_live_view.findViewById(R.id.match_tab_live_mini_scorecard_container);
		if (this.match.second_innings != null && this.match.second_innings.started) {
			((TableLayout) mini_scorecard_container.findViewById(R.id.min_batting_scorecard_match_tab_live)).removeAllViews();
			((TableLayout) mini_scorecard_container.findViewById(R.id.min_bowling_scorecard_match_tab_live)).removeAllViews();
			MatchViewHelper.renderMiniScorecard(mini_scorecard_container, this.match.second_innings, this);
		} else if (this.match.first_innings != null && this.match.first_innings.started) {
			((TableLayout) mini_scorecard_container.findViewById(R.id.min_batting_scorecard_match_tab_live)).removeAllViews();
			((TableLayout) mini_scorecard_container.findViewById(R.id.min_bowling_scorecard_match_tab_live)).removeAllViews();
			MatchViewHelper.renderMiniScorecard(mini_scorecard_container, this.match.first_innings, this);
		}
		// current_innings is assigned even when no innings has started, so renderLiveHeader always
		// has an innings to read.
		this.current_innings = this.match.first_innings;
		if (this.match.second_innings != null && this.match.second_innings.started) {
			this.current_innings = this.match.second_innings;
			this.previous_innings = this.match.first_innings;
		}
	}

	/**
	 * Same newest-first list capped at 20 as reRenderLiveTabCommentaries, but drawn into the
	 * loader layout's event list.
	 */
	public void reRenderLiveTabCommentariesTillActualEvents() {
		LinearLayout container = (LinearLayout) this.activity_layout.findViewById(R.id.initial_match_events_wrap);
		if (this.match.events != null && this.match.events.size() > 0) {
			container.removeAllViews();

			int k = this.match.events.size();

			if (k > 20) {
				k = 20;
			}
			for (int i = 1; i <= k; i++) {
				container.addView(MatchViewHelper.renderCommentaryItem(this.getLayoutInflater().inflate(R.layout.match_commentary_item, container, false), this.match.events.get((this.match.events.size() - i))));
			}

		}
	}

	/**
	 * Cancels the pending alarm and unregisters the receiver; does nothing if no feed was ever set
	 * up.
	 */
	public void removeEventsFetcher() {
		if (this.alarm_manager != null) {
			try {
				this.alarm_manager.cancel(this.fetch_events_intent);
				// unregisterReceiver throws if the receiver is not registered, as happens when
				// onPause and onStop both run, so exceptions are swallowed.
				this.unregisterReceiver(this.alarm_receiver);
			} catch (Exception ex) {

			}
		}
	}

	/**
	 * Fills bowler and batsman fields from the orders: ball events pick the bowler by over number,
	 * pre_over events take the next bowler from the per-innings cursor, and a set batsman index
	 * picks the batsman.
	 */
	public void purifySingleMatchEvent(MatchEvent event, List<MatchBowlingRecord> bowling_order, List<MatchBattingRecord> batting_order) {

		// fill in bowler and batsman details from the orders
		if (event.over_ball != -99) {
			// The integer part of over_ball indexes the bowling order: 3.4 selects
			// bowling_order[3].
			int bowling_over_number = (int) Math.floor(event.over_ball);
			int power = bowling_order.get(bowling_over_number).ball_power;

			// Powers above 170 are divided by 3.285 and truncated, e.g. 200 becomes 60; 170 or
			// less is kept.
			event.ball_power = (int) ((power > 170) ? (power / 3.285) : power);

			event.bowler_id = bowling_order.get(bowling_over_number).player_id;
			event.bowler_name = bowling_order.get(bowling_over_number).player_name;

		} else if (event.event_type.equals("pre_over")) {
			// Uses the innings' cursor, then advances it: with the inning 2 cursor at 4, the
			// bowler is bowling_order[4] and the cursor becomes 5.
			event.bowler_id = bowling_order.get(this.processing_pre_over_index.get(event.inning)).player_id;
			event.bowler_name = bowling_order.get(this.processing_pre_over_index.get(event.inning)).player_name;

			this.processing_pre_over_index.put(event.inning, this.processing_pre_over_index.get(event.inning) + 1);
		}

		// onb_batsman_index is one-based; -99 means no batsman, so 1 selects batting_order[0].
		if (event.onb_batsman_index != -99) {
			int bat_power = batting_order.get(event.onb_batsman_index - 1).bat_power;
			event.bat_power = (int) ((bat_power > 170) ? (bat_power / 3.285) : bat_power);
			event.batsman_id = batting_order.get(event.onb_batsman_index - 1).player_id;
			event.batsman_name = batting_order.get(event.onb_batsman_index - 1).player_name;
		}
	}

	/**
	 * Hides the default header, loads flags, and writes the team names in upper case when they are
	 * known.
	 */
	public void renderHeader() {

		// disable default header
		(this.activity_layout.findViewById(R.id.match_view_header)).setVisibility(View.GONE);

		// set up flags if applicable
		this.loadHeaderFlags();

		// Names may still be null before the intent or server fills them, so each is set only when
		// present.
		if (this.match.home_team_name != null) {
			((TextView) this.activity_layout.findViewById(R.id.match_view_home_team_name)).setText(this.match.home_team_name.toUpperCase());
		}

		if (this.match.away_team_name != null) {
			((TextView) this.activity_layout.findViewById(R.id.match_view_away_team_name)).setText(this.match.away_team_name.toUpperCase());
		}

	}

	/**
	 * Shows both team flags when the home country is known; an empty away country falls back to
	 * "england".
	 */
	public void loadHeaderFlags() {

		if (!this.home_team_country_name.equalsIgnoreCase("")) {
			int imageResource;
			try {
				// getIdentifier turns the flag name into a drawable id in this package.
				imageResource = this.getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(this.home_team_country_name), "drawable", this.getPackageName());
				((ImageView) this.activity_layout.findViewById(R.id.home_team_flag_image)).setVisibility(View.VISIBLE);
				((ImageView) this.activity_layout.findViewById(R.id.home_team_flag_image)).setImageResource(imageResource);

				// fall back to a default flag for the away team
				if (this.away_team_country_name.equalsIgnoreCase("")) {
					this.away_team_country_name = "england";
				}

				imageResource = this.getResources().getIdentifier(ApplicationHelper.getFlagNameFromCountryName(this.away_team_country_name), "drawable", this.getPackageName());
				((ImageView) this.activity_layout.findViewById(R.id.away_team_flag_image)).setVisibility(View.VISIBLE);
				((ImageView) this.activity_layout.findViewById(R.id.away_team_flag_image)).setImageResource(imageResource);
			} catch (Exception e) {
				// Any failure leaves the header without further flag changes.
				return;
			}

		}
	}

	/**
	 * Restarts the feed after onPause removed it; before the first setupAlarmManager there is
	 * nothing to restart.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The receiver is registered again because onPause unregistered it.
		if (this.alarm_manager != null) {
			this.alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, fetch_events_intent);
			registerReceiver(this.alarm_receiver, new IntentFilter("com.evrira"));
		}

	}

	/**
	 * Stops event delivery while the activity is paused so no view updates run in the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		this.removeEventsFetcher();
	}

	/**
	 * Stops the feed and the arrow animation; unless the tutorial is non-B and on CHECKLIST_4 or
	 * the manager level-up step, sets the flag that makes the next onCreate end the match at once.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.removeEventsFetcher();
		// The arrow animation repeats forever, so it has to be cancelled here.
		if (arrow_animation != null) arrow_animation.cancel();
		if (!this.isTutorialTypeB() && (this.getCurrentTutorialStepTitle().equals("CHECKLIST_4") || this.getCurrentTutorialStepTitle().equals("TUTORIAL_MANAGER_LEVEL_UP_BEFORE_MATCH_TWO"))) {
		} else {
			SharedPreferences sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
			sharedPref.edit().putBoolean("show_onboarding_match_two_newspaper",true).apply();
		}

	}

	/**
	 * Same feed teardown and flag logic as onDestroy, and saves the home team name that
	 * gotoNewspaper prefers for the headline on a later visit.
	 */
	@Override
	public void onStop() {
		super.onStop();
		this.removeEventsFetcher();
		// The empty branch intentionally writes nothing in those tutorial states.
		if (!this.isTutorialTypeB() && (this.getCurrentTutorialStepTitle().equals("CHECKLIST_4") || this.getCurrentTutorialStepTitle().equals("TUTORIAL_MANAGER_LEVEL_UP_BEFORE_MATCH_TWO"))) {
		} else {
			SharedPreferences sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
			sharedPref.edit().putBoolean("show_onboarding_match_two_newspaper",true).apply();
		}
		SharedPreferences sharedPref = this.getSharedPreferences("com.evrira", Context.MODE_PRIVATE);
		sharedPref.edit().putString("shared_pref_home_team_name",this.match.home_team_name).apply();
	}

	
	/**
	 * Reports the first visit to a tab, using the title order from setUpTabs to name it.
	 */
	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		if(!this.tab_pages_is_rendered.get(position)) {
			this.sendMixPanelEvent("OnboardingMatch TabVisited " + (position == 2 ? "Commentaries" : (position == 1 ? "Scorecard" : (position == 0 ? "live" : ""))));
		}
	}

	
	/**
	 * Claims the end-of-match reward, then opens the newspaper; tutorial type A takes the level-up
	 * flag and animation type from the response, other types use fixed values.
	 */
	public void endMatchNow() {


		// Type A continues only on a SUCCESS status; failures show a toast and leave the screen as
		// it is.
		if (this.isTutorialTypeA()) { 

			// hit server and end match,
			application.getApiService().rewardPoints("tour_match", new Callback<JsonObject>() {

				@Override
				public void success(JsonObject json, Response arg1) {


					if (json.get("status").getAsString().equals("SUCCESS")) {
						// Values copied here are forwarded as intent extras by gotoNewspaper.
						show_tutorial_level_up = json.get("show_tutorial_level_up").getAsBoolean();
						animation_step_type = json.get("animation_step_type").getAsString();
						gotoNewspaper();

					}

				}

				@Override
				public void failure(RetrofitError arg0) {

					Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

				}

			});

		} else {

			// Other tutorial types fix both values before the request, and any successful response
			// moves on without checking its status.
			this.show_tutorial_level_up = false;
			this.animation_step_type = "tour_match";
			application.getApiService().rewardPoints("1st_tour_match_win", new Callback<JsonObject>() {

				@Override
				public void success(JsonObject json, Response arg1) {

					gotoNewspaper();

				}

				@Override
				public void failure(RetrofitError arg0) {

					Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();

				}

			});

		}
	}

	/**
	 * Builds the newspaper intent with a headline and fixed scores, then replaces this activity
	 * with it.
	 */
	public void gotoNewspaper() {
		
		Intent mSubIntent = new Intent(this, OnboardingAfterMatchNewspaperActivity.class);
		mSubIntent.putExtra("show_tutorial_level_up", this.show_tutorial_level_up);
		mSubIntent.putExtra("animation_step_type", this.animation_step_type);
		// A team name saved by onStop wins over the current one; with neither, a generic headline
		// is used.
		if(this.shared_pref_home_team_name.equals("")) {
			if (this.match.home_team_name != null && this.match.home_team_name.length() > 0) {
				mSubIntent.putExtra("heading", this.match.home_team_name.toUpperCase() + " crush the warriors!");
			} else {
				mSubIntent.putExtra("heading", "New Manager races to the first victory!");
			}
		} else {
			mSubIntent.putExtra("heading", this.shared_pref_home_team_name.toUpperCase() + " crush the warriors!");
		}
		
		// Fixed scorelines and overs are sent only when both team names are known; the five-over
		// match uses the 5.0-over figures.
		if (this.match.away_team_name != null && this.match.home_team_name != null) {
			if (this.is_f5_match) {
				mSubIntent.putExtra("away_team_performance", "46/4");
				mSubIntent.putExtra("home_team_performance", "67/2");

				mSubIntent.putExtra("away_team_overs", "5.0");
				mSubIntent.putExtra("home_team_overs", "5.0");
			} else {
				mSubIntent.putExtra("away_team_performance", "109/10");
				mSubIntent.putExtra("home_team_performance", "208/3");

				mSubIntent.putExtra("away_team_overs", "13.3");
				mSubIntent.putExtra("home_team_overs", "20.0");

			}

			mSubIntent.putExtra("away_team_name", this.match.away_team_name);
			mSubIntent.putExtra("home_team_name", this.match.home_team_name);
		}

		// finish and startActivity are both queued for the UI thread, so this screen leaves the
		// back stack as the newspaper opens.
		finish();
		startActivity(mSubIntent);
	}
	
}
