/*
 * Builds the match page in two stages on one activity. A start-loader layout holds just the header
 * until the first getMatch reply; then either the pre-match view shows, or the tabbed page
 * replaces that layout. For a live match, events are downloaded once in bulk. After that, an
 * AlarmManager broadcast triggers each later download, whose events are applied to match and
 * played back one every ball_event_time before the next alarm is set. onPause cancels the alarm
 * and leaves the chat room; onResume re-arms both, or restarts the page when it was marked for
 * reload.
 */
package com.evrira;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evrira.helpers.ChatBoxHelper;
import com.evrira.helpers.MatchViewHelper;
import com.evrira.models.LeagueMatchRescheduleRequest;
import com.evrira.models.LeagueMessage;
import com.evrira.models.Match;
import com.evrira.models.MatchCommentary;
import com.evrira.models.MatchEvent;
import com.evrira.models.MatchInning;
import com.evrira.models.MatchSpeed;
import com.evrira.models.RatingDialogData;
import com.evrira.models.TagSuggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A league/friendly match: pre-match loader while it has not started, then Live, Scorecard,
 * Commentary and Chat tabs. Live events are fetched by an alarm every ball_event_time.
 */
public class MatchViewActivity extends BaseActivity {

	/**
	 * Starts with only the intent fields and is replaced whole by the parsed reply in handleData.
	 * Later event processing changes this object in place.
	 */
	public Match match = new Match();
	public List<MatchSpeed> match_speeds = new ArrayList<MatchSpeed>();
	/**
	 * Index into match_speeds, set from the reply's current_speed id. It stays 0 when no speed
	 * matches.
	 */
	public int current_match_speed_index = 0;
	/**
	 * Milliseconds between start polls, alarm firings and played events. It is 3000 unless the
	 * reply gives ball_event_time.
	 */
	public int ball_event_time = 3000;
	public boolean can_change_speed, show_end_match_button, is_f5_match, can_play_revenge_match, has_watched_live_match_video;
	/**
	 * True between onResume and onPause.
	 */
	public boolean is_running = false;
	public boolean show_start_loader;

	public AlarmManager alarm_manager;
	public PendingIntent fetch_events_intent;
	/**
	 * Created in setupAlarmManager. The PendingIntent targets the app's own package with the
	 * com.evrira.match action that this receiver listens for.
	 */
	public BroadcastReceiver alarm_receiver;

	public View tab_live_view, tab_scorecard_view, tab_commentary_view, tab_social_view;
	public ViewGroup first_inning_scorecard_container, second_inning_scorecard_container;
	/**
	 * Counts how many of match.events are already in the Commentary tab, so live updates append
	 * only the new ones.
	 */
	public int commentary_tab_rendered_count = 0;

	public RatingDialogData rating_dialog_data;
	public LeagueMatchRescheduleRequest reschedule_request;

	public int pre_match_loader_text_counter = 0;
	public List<String> pre_match_loader_texts_array = new ArrayList<String>();

	// chat
	public String chatbox_subscriber_id;
	public List<LeagueMessage> messages = new ArrayList<LeagueMessage>();
	/**
	 * messages keeps the newest entry at index 0, and this tracks that entry's id. It is sent with
	 * each submission.
	 */
	public int starting_message_id = 0;
	public boolean tag_suggestions_retrieve_processing = false;
	public List<TagSuggestion> tag_suggestions;
	public List<TagSuggestion> suggestions = new ArrayList<TagSuggestion>();
	public List<TagSuggestion> tagged_users = new ArrayList<TagSuggestion>();
	public String tag_string = "";
	public int last_index, adding_tag_start, adding_tag_end;
	public boolean is_add_tag_phase = false;
	public View tag_suggestion_box;
	public ArrayAdapter<TagSuggestion> suggestions_adapter;

	private io.socket.emitter.Emitter.Listener on_new_chat_message = new MatchViewActivity$28(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.inflator_layout_resource = R.layout.main_inflator_without_scrollview;
		super.onCreate(savedInstanceState);
		// Scorecard links from match lists send "match_id" (and performance_tab for the scorecard).
		match.id = getIntent().getIntExtra("id", getIntent().getIntExtra("match_id", -1));
		// A tutorial step resumes its match without an id; the lineup page stored it.
		if (match.id == -1) match.id = getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_match_id", -1);
		// Intent values fill the header at once; the server reply replaces them.
		match.home_team_name = getIntent().getStringExtra("home_team_name");
		match.away_team_name = getIntent().getStringExtra("away_team_name");
		match.type = getIntent().getStringExtra("type");
		match.pitch_type = getIntent().getStringExtra("pitch_type");
		show_start_loader = getIntent().getBooleanExtra("show_start_loader", false);

		// The start-loader layout stays until the reply; renderMatchPage later swaps it for the
		// tabbed layout.
		activity_layout = getActivityInflater(R.layout.activity_match_view_start_loader);
		showContentLayout();
		renderHeader();

		application.getApiService().getMatch(match.id, new Callback<JsonObject>() {
			@Override
			public void success(JsonObject json, Response response) {
				handleData(json);
			}

			@Override
			public void failure(RetrofitError error) {
				// The next onResume restarts the activity with the same id instead of leaving the
				// loader in place.
				reload_on_activity_resume = true;
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void handleData(JsonObject json) {
		processServerResponse(json, true, null);
		if (!json.get("status").getAsString().equals("SUCCESS")) return;
		Gson gson = new Gson();
		// The whole match object is replaced, so the reply's team names overwrite the intent's.
		match = gson.fromJson(json.get("match"), Match.class);
		// Live playback appends to events and processed_event_ids without null checks, so both are
		// created when the reply omits them.
		if (match.events == null) match.events = new ArrayList<MatchEvent>();
		if (match.processed_event_ids == null) match.processed_event_ids = new ArrayList<Integer>();
		if (json.has("speeds")) match_speeds = gson.fromJson(json.get("speeds"), new TypeToken<List<MatchSpeed>>() {}.getType());
		if (json.has("ball_event_time")) ball_event_time = json.get("ball_event_time").getAsInt();
		if (json.has("current_speed")) {
			for (MatchSpeed speed : match_speeds) {
				// Picks the position whose id equals current_speed. For example, speeds with ids
				// 5, 7, 9 and current_speed 7 give index 1.
				if (speed.id == json.get("current_speed").getAsInt()) current_match_speed_index = match_speeds.indexOf(speed);
			}
		}
		// The speed control needs at least one speed to label, so an empty list disables it even
		// when the server allows changes.
		can_change_speed = json.has("can_change_speed") && json.get("can_change_speed").getAsBoolean() && match_speeds.size() > 0;
		show_end_match_button = json.has("show_end_match_button") && json.get("show_end_match_button").getAsBoolean();
		is_f5_match = json.has("is_f5_match") && json.get("is_f5_match").getAsBoolean();
		can_play_revenge_match = json.has("can_play_revenge_match") && json.get("can_play_revenge_match").getAsBoolean();
		if (json.has("rating_dialog_data")) rating_dialog_data = gson.fromJson(json.get("rating_dialog_data"), RatingDialogData.class);
		if (json.has("reschedule_request")) reschedule_request = gson.fromJson(json.get("reschedule_request"), LeagueMatchRescheduleRequest.class);
		if (json.has("pre_match_loader_texts")) pre_match_loader_texts_array = gson.fromJson(json.get("pre_match_loader_texts"), new TypeToken<List<String>>() {}.getType());
		if (match.first_innings != null) match.first_innings.orderRecords();
		if (match.second_innings != null) match.second_innings.orderRecords();
		renderHeader();

		// Any other status, such as STARTING, shows the pre-match view.
		if (match.status.equals("LIVE") || match.status.equals("ENDED")) {
			renderMatchPage();
		} else {
			renderFutureMatch();
		}
	}

	public void renderHeader() {
		((TextView) activity_layout.findViewById(R.id.match_view_home_team_name)).setText(match.home_team_name);
		((TextView) activity_layout.findViewById(R.id.match_view_away_team_name)).setText(match.away_team_name);
		activity_layout.findViewById(R.id.match_view_home_team_name).setOnClickListener(new MatchViewActivity$31(this));
		activity_layout.findViewById(R.id.match_view_away_team_name).setOnClickListener(new MatchViewActivity$32(this));
		// The score fields keep their layout text until performances arrive. Overs show as " (x)",
		// or as nothing when null.
		if (match.home_team_performance != null) {
			((TextView) activity_layout.findViewById(R.id.match_view_home_team_score)).setText(match.home_team_performance);
			((TextView) activity_layout.findViewById(R.id.match_view_home_team_overs)).setText(match.home_team_overs == null ? "" : " (" + match.home_team_overs + ")");
		}
		if (match.away_team_performance != null) {
			((TextView) activity_layout.findViewById(R.id.match_view_away_team_score)).setText(match.away_team_performance);
			((TextView) activity_layout.findViewById(R.id.match_view_away_team_overs)).setText(match.away_team_overs == null ? "" : " (" + match.away_team_overs + ")");
		}
		if (match.result_message != null)
			((TextView) activity_layout.findViewById(R.id.match_status_string)).setText(match.result_message);
	}

	/**
	 * Not started yet: the start time, the pitch and the lineup button; with show_start_loader the
	 * loader texts rotate while the server is polled until the match has started.
	 */
	public void renderFutureMatch() {
		activity_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
		((TextView) activity_layout.findViewById(R.id.match_status_string)).setText(match.getDateTime() + (match.pitch_type == null ? "" : ", " + match.pitch_type));
		bind(activity_layout, R.id.pitch_type, new MatchViewActivity$30(this));
		// A null can_set_order counts as allowed; only an explicit false hides the lineup button.
		if (match.can_set_order == null || match.can_set_order) bind(activity_layout, R.id.set_order, new MatchViewActivity$33(this));
		if (reschedule_request != null) {
			bind(activity_layout, R.id.request_accept, new MatchViewActivity$34(this));
			bind(activity_layout, R.id.request_reject, new MatchViewActivity$35(this));
		}
		// STARTING starts the poll even without the intent flag.
		if (show_start_loader || match.status.equals("STARTING")) {
			activity_layout.findViewById(R.id.match_starting_loader_container).setVisibility(View.VISIBLE);
			checkIfMatchStarted();
		}
	}

	/**
	 * Shows the view and attaches the listener, skipping quietly when the layout lacks the id. A
	 * null listener still makes the view visible, just without a click action.
	 */
	private void bind(View parent, int id, View.OnClickListener listener) {
		View view = parent.findViewById(id);
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(listener);
		}
	}

	/**
	 * Polls every ball_event_time. A failure retries up to 3 times, then marks the page for reload
	 * on resume.
	 */
	public void checkIfMatchStarted() {
		// The Handler is created on the calling thread, the main thread here, so the check runs on
		// the UI thread.
		new Handler().postDelayed(new MatchViewActivity$38(this), ball_event_time);
	}

	/**
	 * Finishes first, then restarts with only the id, so extras such as show_start_loader or
	 * performance_tab are not carried over.
	 */
	public void reload() {
		finish();
		Intent intent = new Intent(this, MatchViewActivity.class);
		intent.putExtra("id", match.id);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		is_running = true;
		// This is checked before alarms and sockets, so a page marked after a failure is rebuilt
		// rather than resumed.
		if (reload_on_activity_resume) {
			reload();
			return;
		}
		// alarm_manager exists only after a live page was set up. The receiver unregistered in
		// onPause is registered again before the alarm is re-armed.
		if (alarm_manager != null && match.status != null && match.status.equals("LIVE")) {
			registerEventsReceiver();
			alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, fetch_events_intent);
		}
		// tab_social_view is set only when the Chat tab exists, and it gates both the socket join
		// here and the room leave in onPause.
		if (tab_social_view != null) createChatBoxSocket();
	}

	@Override
	public void onPause() {
		super.onPause();
		is_running = false;
		removeEventsFetcher();
		if (tab_social_view != null) application.leaveChatBoxRoom("chatbox:" + match.chat_box_id);
	}

	public void removeEventsFetcher() {
		if (alarm_manager != null) {
			// Unregistering a receiver that is not registered throws, which is ignored here. That
			// happens, for example, when afterEvents removes the fetcher and the onPause that
			// follows reload removes it again.
			try {
				alarm_manager.cancel(fetch_events_intent);
				unregisterReceiver(alarm_receiver);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Swaps in the tabbed match layout. While league qualification is pending there is no Live or
	 * Chat tab, so Commentary sits at index 1, otherwise at 2.
	 */
	public void renderMatchPage() {
		// The loader layout is taken out of main_layout before the tabbed one is inflated.
		main_layout.removeView(activity_layout);
		activity_layout = getActivityInflater(R.layout.activity_match_view);
		replaceMainInflatorForMatch();
		renderHeader();
		activity_layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);

		tabs_pager = (android.support.v4.view.ViewPager) activity_layout.findViewById(R.id.match_tabs_pager);
		tabs_titles_view = (com.evrira.views.SlidingTabLayout) activity_layout.findViewById(R.id.match_tabs_titles);
		tabs_header = (LinearLayout) activity_layout.findViewById(R.id.match_page_header);
		// Header height without the tab strip equals the full match header height minus the tab
		// title height.
		tabs_header_without_tabs_height = getResources().getDimensionPixelSize(R.dimen.tutorial_match_header_height) - getResources().getDimensionPixelSize(R.dimen.tabs_title_height);
		tab_live_view = getLayoutInflater().inflate(R.layout.match_tab_live, tabs_pager, false);
		tab_scorecard_view = getLayoutInflater().inflate(R.layout.match_tab_scorecard, tabs_pager, false);
		tab_commentary_view = getLayoutInflater().inflate(R.layout.match_tab_commentary, tabs_pager, false);
		// Without the Chat tab, tab_social_view stays null. That also makes renderLivePage skip
		// the live mini scorecard and the live commentary list.
		if (isUserLeagueQualificationPending()) {
			tab_titles = Arrays.asList("Scorecard", "Commentary");
			tab_views.addAll(Arrays.asList(tab_scorecard_view, tab_commentary_view));
		} else {
			tab_social_view = getLayoutInflater().inflate(R.layout.league_talk_tab, tabs_pager, false);
			tab_titles = Arrays.asList("Live ", "Scorecard", "Commentary", "Chat");
			tab_views.addAll(Arrays.asList(tab_live_view, tab_scorecard_view, tab_commentary_view, tab_social_view));
		}
		for (View page : tab_views) {
			View tab_placeholder = page.findViewById(R.id.tab_placeholder);
			if (tab_placeholder != null)
				tab_placeholder.setPadding(0, (int) getResources().getDimension(R.dimen.tutorial_match_header_height), 0, 0);
			View refresh_layout = page.findViewById(R.id.refresh_layout);
			// Pull-to-refresh stays enabled only on the Chat page.
			if (refresh_layout != null && page != tab_social_view) refresh_layout.setEnabled(false);
			View scroll_layout = page.findViewById(R.id.scroll_layout);
			if (scroll_layout != null) ((com.evrira.views.ObservableScrollView) scroll_layout).setCallbacks(this);
			// Adds one false per page, indexed like tab_views; onPageSelected reads it.
			tab_pages_is_rendered.add(false);
		}
		// Keeps every page alive; with 4 tabs the limit is 3.
		tabs_pager.setOffscreenPageLimit(tab_titles.size() - 1);
		tabs_adapter = new TabsAdapter();
		tabs_pager.setAdapter(tabs_adapter);
		tabs_titles_view.tab_title_weights = tab_weights;
		tabs_titles_view.setViewPager(tabs_pager);
		tabs_titles_view.setTabChangeListener(this);

		renderLiveTabControls();
		renderScoreCards();
		if (tab_social_view != null) {
			renderSocialTab();
			// Index 3 is the Chat tab, which exists only in the four-tab layout checked just
			// above.
			if (getIntent().getBooleanExtra("show_chat_box", false)) tabs_pager.setCurrentItem(3, true);
		}
		// Looked up by view, so it lands on index 0 in the two-tab layout and 1 in the four-tab
		// one.
		if (getIntent().getBooleanExtra("performance_tab", false)) tabs_pager.setCurrentItem(tab_views.indexOf(tab_scorecard_view), true);
		if (match.status.equals("LIVE")) {
			// The first receiver is set up with render_slow false for the catch-up download;
			// handleLiveMatchInitialEvents replaces it with a slow one.
			setupAlarmManager(false);
			downloadLiveMatchEvents(false);
		} else {
			// An ended match is drawn once from the loaded innings, with no alarms.
			renderLivePage();
		}
	}

	public void renderLiveTabControls() {
		if (can_change_speed && match.status.equals("LIVE")) {
			tab_live_view.findViewById(R.id.speed_control_block).setVisibility(View.VISIBLE);
			((TextView) tab_live_view.findViewById(R.id.match_speed_indicator)).setText(match_speeds.get(current_match_speed_index).speed);
			tab_live_view.findViewById(R.id.speed_control_block).setOnClickListener(new MatchViewActivity$9(this));
		}
		if (show_end_match_button && match.status.equals("LIVE")) {
			tab_live_view.findViewById(R.id.end_match_now).setVisibility(View.VISIBLE);
			tab_live_view.findViewById(R.id.end_match_now).setOnClickListener(new MatchViewActivity$7(this));
		}
		if (match.status.equals("ENDED")) {
			// The challenge goes to the other team: $40 takes the second innings' batting team, $39 the first's.
			boolean user_batted_first = match.first_innings != null && match.first_innings.batting_team_id == authUtil.current_user_data.team_id;
			bind(tab_live_view, R.id.revenge_description, user_batted_first ? new MatchViewActivity$40(this) : new MatchViewActivity$39(this));
			if (is_f5_match) {
				bind(tab_live_view, R.id.dashboard_button_f5, new MatchViewActivity$43(this));
				bind(tab_live_view, R.id.dashboard_button_f5_image, new MatchViewActivity$44(this));
			}
			bind(tab_live_view, R.id.watch_video_earn_mrp_button, has_watched_live_match_video ? null : new MatchViewActivity$8(this));
		}
	}

	// ---------------- live events ----------------

	private void setupAlarmManager(boolean render_slow) {
		// A new receiver is made on each call; handleLiveMatchInitialEvents unregisters the old
		// one before calling this again.
		alarm_receiver = new MatchViewActivity$46(this, render_slow);
		registerEventsReceiver();
		// The same action, package and request code 0 give the same pending broadcast each time,
		// so cancel in removeEventsFetcher clears whichever alarm was set.
		fetch_events_intent = PendingIntent.getBroadcast(this, 0, new Intent("com.evrira.match").setPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE);
		alarm_manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
	}

	private void registerEventsReceiver() {
		// Android 13 (API 33) and later need an explicit export flag, and the receiver is kept
		// unexported.
		if (Build.VERSION.SDK_INT >= 33)
			registerReceiver(alarm_receiver, new IntentFilter("com.evrira.match"), Context.RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(alarm_receiver, new IntentFilter("com.evrira.match"));
	}

	/**
	 * The first download (render_slow false) catches up on everything played so far; later ones,
	 * fired by the alarm, bring the events since loaded_till_timestamp and play them ball by ball.
	 */
	public void downloadLiveMatchEvents(boolean render_slow) {
		// Seconds since the epoch; together with loaded_till_timestamp it bounds the window to
		// fetch.
		int current_time = (int) (System.currentTimeMillis() / 1000);
		// The two branches differ only in the callback passed. The first is used for the catch-up
		// with no events loaded yet.
		if (!render_slow && match.events.size() == 0) {
			application.getApiService().getMatchEvents(match.id, match.loaded_till_timestamp, current_time, new MatchViewActivity$47(this, render_slow));
		} else {
			application.getApiService().getMatchEvents(match.id, match.loaded_till_timestamp, current_time, new MatchViewActivity$49(this, render_slow));
		}
	}

	public void handleLiveMatchInitialEvents(JsonObject json, boolean render_slow) {
		processServerResponse(json, true, null);
		if (json.get("status").getAsString().equals("SUCCESS")) {
			// Applies every caught-up event at once (render_slow false) before switching modes.
			playEvents(json, new MatchViewActivity$48(this), false);
			// From now on the alarm fetches new events and they are played one ball at a time.
			removeEventsFetcher();
			setupAlarmManager(true);
			if (match.status.equals("LIVE"))
				alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, fetch_events_intent);
		}
	}

	public void handleLiveMatchEvents(JsonObject json, boolean render_slow) {
		processServerResponse(json, true, null);
		if (json.get("status").getAsString().equals("SUCCESS")) {
			playEvents(json, new MatchViewActivity$50(this), render_slow);
		} else if (match.status.equals("LIVE")) {
			alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, fetch_events_intent);
		}
	}

	private void playEvents(JsonObject json, TypeToken<List<MatchEvent>> events_type, boolean render_slow) {
		final List<MatchEvent> events = new Gson().fromJson(json.get("events"), events_type.getType());
		// The next download starts from this server timestamp, and processMatchEvent also drops
		// ids it has already seen.
		if (json.has("loaded_till_timestamp")) match.loaded_till_timestamp = json.get("loaded_till_timestamp").getAsInt();
		// Falls back to the last known status when the reply omits match_status.
		final String status = json.has("match_status") ? json.get("match_status").getAsString() : match.status;
		// Fast mode or an empty batch applies everything at once. afterEvents then re-arms the
		// alarm in slow mode, so an empty batch still schedules the next poll.
		if (!render_slow || events.size() == 0) {
			for (MatchEvent event : events) processMatchEvent(event);
			afterEvents(status, render_slow);
			return;
		}
		// One event per ball_event_time, then the next download.
		final Handler handler = new Handler();
		handler.post(new Runnable() {
			// A field of the anonymous runnable, so the position survives between posts.
			int index = 0;

			@Override
			public void run() {
				// Stops playback once the page is closing, for example after reload.
				if (isFinishing()) return;
				processMatchEvent(events.get(index++));
				renderLivePage();
				// For example, 4 events at 3000 ms play at 0, 3, 6 and 9 seconds, and afterEvents
				// then sets the alarm for another 3 seconds.
				if (index < events.size()) handler.postDelayed(this, ball_event_time);
				else afterEvents(status, true);
			}
		});
	}

	private void afterEvents(String status, boolean render_slow) {
		renderLivePage();
		// This uses the reply's status, not match.status.
		if (status.equals("ENDED")) {
			// The finished match is loaded afresh with its result and commentaries.
			removeEventsFetcher();
			reload();
		} else if (render_slow) {
			alarm_manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + ball_event_time, fetch_events_intent);
		}
	}

	public void processMatchEvent(MatchEvent event) {
		// An event id seen before is ignored, so an event delivered twice is applied once.
		if (match.processed_event_ids.indexOf(event.id) != -1) return;
		match.processed_event_ids.add(event.id);
		match.events.add(event);
		// Events with any other innings number are still kept for commentary but change no
		// scorecard.
		MatchInning inning = event.inning == 1 ? match.first_innings : event.inning == 2 ? match.second_innings : null;
		if (inning == null) return;
		String event_type = event.event_type;
		// Unknown event types are likewise kept in the list without touching the innings.
		if (event_type.equals("pre_innings")) inning.handlePreInningsEvent(event);
		else if (event_type.equals("pre_over")) inning.handlePreOverEvent(event);
		else if (event_type.equals("new_batsman")) inning.handleNewBatsmanEvent(event);
		else if (event_type.equals("wide")) inning.handleWideBallEvent(event);
		else if (event_type.equals("runs") || event_type.equals("out")) inning.handleBallEvent(event);
		else if (event_type.equals("powerplay_start")) inning.powerplay_start = true;
		else if (event_type.equals("powerplay_end")) inning.powerplay_start = false;
	}

	public void renderLivePage() {
		// The second innings counts as current once it has started; otherwise the first does.
		MatchInning current = match.second_innings != null && match.second_innings.started ? match.second_innings : match.first_innings;
		if (current != null && current.started) {
			if (tab_live_view != null && tab_social_view != null) {
				LinearLayout mini_scorecard_container = (LinearLayout) tab_live_view.findViewById(R.id.match_tab_live_mini_scorecard_container);
				((TableLayout) mini_scorecard_container.findViewById(R.id.min_batting_scorecard_match_tab_live)).removeAllViews();
				((TableLayout) mini_scorecard_container.findViewById(R.id.min_bowling_scorecard_match_tab_live)).removeAllViews();
				MatchViewHelper.renderMiniScorecard(mini_scorecard_container, current, this);
			}
			for (MatchInning inning : Arrays.asList(match.first_innings, match.second_innings)) {
				if (inning == null || !inning.started) continue;
				// Chooses the home or away score fields by comparing team names while ignoring
				// case.
				boolean home = inning.batting_team_name.equalsIgnoreCase(match.home_team_name);
				((TextView) activity_layout.findViewById(home ? R.id.match_view_home_team_score : R.id.match_view_away_team_score)).setText(inning.total_runs + "/" + inning.total_wickets);
				((TextView) activity_layout.findViewById(home ? R.id.match_view_home_team_overs : R.id.match_view_away_team_overs)).setText(" (" + MatchViewHelper.oversFromBalls(inning.total_balls) + ")");
			}
		}
		if (match.status.equals("LIVE") && current != null && current.total_balls > 0) {
			// Run rate is runs per ball times 6. For example, 45 runs off 30 balls gives 1.5 × 6 =
			// 9.00, shown with two decimals after roundFloat.
			String str = "CURRENT RUN RATE: " + String.format("%.02f", current.roundFloat((current.total_runs / (float) current.total_balls) * 6));
			((TextView) activity_layout.findViewById(R.id.match_status_string)).setText(str);
		}
		if (tab_live_view != null && tab_social_view != null) {
			LinearLayout container = (LinearLayout) tab_live_view.findViewById(R.id.match_live_commentary_container);
			container.removeAllViews();
			// Shows at most the 20 newest events, newest first; i = 1 takes the last event.
			for (int i = 1; i <= Math.min(20, match.events.size()); i++) {
				container.addView(MatchViewHelper.renderCommentaryItem(getLayoutInflater().inflate(R.layout.match_commentary_item, container, false), match.events.get(match.events.size() - i)));
			}
		}
		// Ended matches skip this; their commentary loads when the tab is first opened.
		if (match.status.equals("LIVE")) {
			reRenderCommentaries();
			// Only the scorecard of the innings in progress is redrawn on each ball.
			if (second_inning_scorecard_container != null) {
				if (match.second_innings != null && match.second_innings.started)
					renderInningScoreCardsInContainer(match.second_innings, second_inning_scorecard_container);
				else
					renderInningScoreCardsInContainer(match.first_innings, first_inning_scorecard_container);
			}
		}
	}

	// ---------------- scorecard & commentary ----------------

	public void renderScoreCards() {
		first_inning_scorecard_container = (ViewGroup) tab_scorecard_view.findViewById(R.id.first_inning_scorecard_container);
		second_inning_scorecard_container = (ViewGroup) tab_scorecard_view.findViewById(R.id.second_inning_scorecard_container);
		tab_scorecard_view.findViewById(R.id.second_innings_goto).setOnClickListener(new MatchViewActivity$41(this));
		tab_scorecard_view.findViewById(R.id.first_innings_goto).setOnClickListener(new MatchViewActivity$42(this));
		if (rating_dialog_data != null && match.status.equals("ENDED") && getIntent().getBooleanExtra("show_rating_bar", false))
			bind(tab_scorecard_view, R.id.match_one_popup, new MatchViewActivity$45(this));
		renderInningScoreCardsInContainer(match.first_innings, first_inning_scorecard_container);
		// Starts on the first innings; the two goto buttons switch between them.
		toggleScorecardContainerVisibility("FIRST");
	}

	public void toggleScorecardContainerVisibility(String inning) {
		boolean first = inning.equals("FIRST");
		tab_scorecard_view.findViewById(R.id.first_innings_top_nav).setVisibility(first ? View.VISIBLE : View.GONE);
		first_inning_scorecard_container.setVisibility(first ? View.VISIBLE : View.GONE);
		tab_scorecard_view.findViewById(R.id.second_innings_top_nav).setVisibility(first ? View.GONE : View.VISIBLE);
		second_inning_scorecard_container.setVisibility(first ? View.GONE : View.VISIBLE);
	}

	public void renderInningScoreCardsInContainer(MatchInning inning, ViewGroup container) {
		// An innings that has not started leaves the container's previous content in place.
		if (inning != null && inning.started) {
			container.removeAllViews();
			container.addView(MatchViewHelper.renderInning(getLayoutInflater().inflate(R.layout.match_inning, container, false), inning, this, true));
		}
	}

	/**
	 * A live match lists its events oldest first; a finished one lists match.commentaries.
	 */
	public void reRenderCommentaries() {
		LinearLayout container = (LinearLayout) tab_commentary_view.findViewById(R.id.match_tab_commentary_main_container);
		if (match.status.equals("ENDED")) {
			// Returns while the commentaries have not been fetched; onPageSelected requests them.
			if (match.commentaries == null) return;
			container.findViewById(R.id.commentaries_initial_loader).setVisibility(View.GONE);
			for (MatchCommentary commentary : match.commentaries) {
				container.addView(MatchViewHelper.renderCommentaryItem(getLayoutInflater().inflate(R.layout.match_commentary_item, container, false), commentary));
			}
		} else if (match.events.size() > 0) {
			container.findViewById(R.id.commentaries_initial_loader).setVisibility(View.GONE);
			// Appends from commentary_tab_rendered_count. For example, with 12 shown and 15
			// events, items 12 to 14 are added.
			for (int i = commentary_tab_rendered_count; i < match.events.size(); i++) {
				container.addView(MatchViewHelper.renderCommentaryItem(getLayoutInflater().inflate(R.layout.match_commentary_item, container, false), match.events.get(i)));
			}
			commentary_tab_rendered_count = match.events.size();
		}
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// The Commentary tab's index depends on whether the Live and Chat tabs exist.
		int commentary_tab = isUserLeagueQualificationPending() ? 1 : 2;
		// Fetched only for an ended match, and the rendered flag for that position stops repeat
		// requests.
		if (position == commentary_tab && !tab_pages_is_rendered.get(position) && match.status.equals("ENDED")) {
			application.getApiService().getEndedMatchCommentaries(match.id, new MatchViewActivity$51(this));
		}
	}

	/**
	 * Ends the match at once. For an F5 match during a tutorial step the newspaper follows.
	 */
	public void endMatchNow() {
		application.getApiService().endMatchNow(match.id, new MatchViewActivity$53(this));
	}

	public void gotoNewspaper() {
		Intent intent = new Intent(this, OnboardingAfterMatchNewspaperActivity.class);
		// The heading is both team names in upper case around " vs ". Scores and overs are passed
		// as they stand, possibly null.
		intent.putExtra("heading", match.home_team_name.toUpperCase() + " vs " + match.away_team_name.toUpperCase());
		intent.putExtra("home_team_name", match.home_team_name);
		intent.putExtra("away_team_name", match.away_team_name);
		intent.putExtra("home_team_performance", match.home_team_performance);
		intent.putExtra("away_team_performance", match.away_team_performance);
		intent.putExtra("home_team_overs", match.home_team_overs);
		intent.putExtra("away_team_overs", match.away_team_overs);
		finish();
		startActivity(intent);
	}

	// ---------------- reschedule requests ----------------

	public void acceptRescheduleRequest(int id) {
		application.getApiService().acceptRescheduleRequest(id, new MatchViewActivity$36(this));
	}

	public void rejectRescheduleRequest(int id) {
		application.getApiService().rejectRescheduleRequest(id, new MatchViewActivity$37(this));
	}

	public void handleRequestAcceptRejectData(JsonObject result, boolean is_rejected) {
		processServerResponse(result, true, null);
		if (result.get("status").getAsString().equals("SUCCESS")) {
			Toast.makeText(getApplicationContext(), result.get("message").getAsString(), Toast.LENGTH_LONG).show();
			// Opens the match again through gotoMatch and finishes this instance, so the page
			// reloads with the new state.
			gotoMatch(match.id);
			finish();
		}
	}

	// ---------------- chat ----------------

	public void renderSocialTab() {
		final RelativeLayout layout = (RelativeLayout) tab_social_view;
		// Exactly one of follow and unfollow is visible, chosen by the match's follow flag.
		layout.findViewById(R.id.follow_button).setVisibility(match.user_following_chatbox ? View.GONE : View.VISIBLE);
		layout.findViewById(R.id.unfollow_button).setVisibility(match.user_following_chatbox ? View.VISIBLE : View.GONE);
		layout.findViewById(R.id.follow_button).setOnClickListener(new MatchViewActivity$23(this));
		layout.findViewById(R.id.unfollow_button).setOnClickListener(new MatchViewActivity$24(this));
		layout.findViewById(R.id.league_message_submit).setOnClickListener(new MatchViewActivity$25(this));
		EditText content = (EditText) layout.findViewById(R.id.league_message_content);
		content.setOnFocusChangeListener(new MatchViewActivity$26(this));
		content.addTextChangedListener(new MatchViewActivity$27(this));

		// Suffixed with the current time, so each opening of the tab gets its own subscriber id.
		chatbox_subscriber_id = "Chatbox:" + match.chat_box_id + ":" + System.currentTimeMillis();
		application.getApiService().getChatBoxMessages(match.chat_box_id, 0, -1, new Callback<JsonObject>() {
			@Override
			public void success(JsonObject json, Response response) {
				processServerResponse(json, true, null);
				if (json.get("status").getAsString().equals("SUCCESS")) {
					messages = new Gson().fromJson(json.get("messages"), new MatchViewActivity$3(MatchViewActivity.this).getType());
					layout.findViewById(R.id.initial_loader).setVisibility(View.GONE);
					// Index 0 is taken as the newest message; an empty history starts at 0.
					starting_message_id = messages.size() > 0 ? messages.get(0).id : 0;
					ChatBoxHelper.addMessagesToList(messages, layout, MatchViewActivity.this, current_user_data.team_id);
					ScrollToBottom(layout);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				Toast.makeText(getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
			}
		});
		// The room is joined right after the history request, without waiting for its reply.
		createChatBoxSocket();
	}

	public void createChatBoxSocket() {
		// The room name is "chatbox:" plus the chat box id, the same string onPause leaves.
		application.joinChatBoxRoom("chatbox:" + match.chat_box_id);
		application.attachChatBoxListener("new_message", on_new_chat_message);
	}

	/**
	 * Rewrites each tagged mention as "[id:username]" before sending.
	 */
	public void submitMessage(View root_view) {
		String message = ((EditText) root_view.findViewById(R.id.league_message_content)).getText().toString();
		// Each replacement changes the message length, so the comparator's order decides whether
		// later start and end positions still point at the right text. For example, "hi @sam" with
		// a tag at 3..6 for id 12 becomes "hi [12:sam]".
		Collections.sort(tagged_users, new MatchViewActivity$4(this));
		for (TagSuggestion ug : tagged_users) {
			// end is inclusive: the text after end + 1 is kept, and nothing is kept when the tag
			// ends the message.
			String part2 = ug.end == message.length() - 1 ? "" : message.substring(ug.end + 1);
			message = message.substring(0, ug.start) + "[" + ug.id + ":" + ug.username + "]" + part2;
		}
		application.getApiService().submitChatboxMessage(match.chat_box_id, message, starting_message_id, chatbox_subscriber_id, new MatchViewActivity$5(this, root_view));
	}

	public void handleSubmitMessageResponse(JsonObject json, View root_view) {
		processServerResponse(json, true, null);
		if (json.get("status").getAsString().equals("SUCCESS")) {
			List<LeagueMessage> new_messages = new Gson().fromJson(json.get("messages"), new MatchViewActivity$6(this).getType());
			// Walks the reply backwards so each insert at index 0 leaves the reply's first entry
			// at the front. For example, [m9, m8] inserts m8, then m9, and starting_message_id
			// ends at 9.
			for (int i = new_messages.size() - 1; i >= 0; i--) {
				LeagueMessage message = new_messages.get(i);
				messages.add(0, message);
				ChatBoxHelper.renderMessage(root_view, message, getLayoutInflater(), true, current_user_data.team_id, this);
				starting_message_id = message.id;
			}
			// Tags and text are cleared only on SUCCESS, so a failed send keeps the draft.
			tagged_users.clear();
			((EditText) root_view.findViewById(R.id.league_message_content)).setText(null);
			ScrollToBottom(root_view);
		}
	}

	public void renderNewChatBoxMessageId(String message_id) {
		application.getApiService().getChatBoxMessage(message_id, new MatchViewActivity$29(this));
	}

	public void ScrollToBottom(View view) {
		ScrollView scroll_view = (ScrollView) view.findViewById(R.id.scroll_layout);
		// Deferred with post, so it runs after the views just added have been laid out.
		scroll_view.post(new MatchViewActivity$52(this, scroll_view));
	}

	/**
	 * Shows the suggestions whose name contains tag_string (case-insensitive).
	 */
	public void renderPopupList(RelativeLayout layout) {
		if (tag_suggestions == null || tag_suggestions.size() == 0) return;
		suggestions.clear();
		for (TagSuggestion tag : tag_suggestions) {
			// Pattern.quote makes tag_string literal, so a typed "." or "+" matches only itself.
			// For example, "ra" finds both "Ravi" and "Akira".
			if (Pattern.compile(Pattern.quote(tag_string), Pattern.CASE_INSENSITIVE).matcher(tag.toString()).find()) suggestions.add(tag);
		}
		if (suggestions.size() == 0) {
			dismissTagSuggestionBox();
			return;
		}
		// An open box only refreshes its adapter, which shares the suggestions list just rebuilt.
		if (tag_suggestion_box != null) {
			suggestions_adapter.notifyDataSetChanged();
			return;
		}
		// The box is added to root_layout, and tag_suggestion_box marks it open until
		// dismissTagSuggestionBox removes it.
		tag_suggestion_box = getLayoutInflater().inflate(R.layout.tag_suggestions_popup_layout, null, true);
		ListView list = (ListView) tag_suggestion_box.findViewById(R.id.tag_suggestions_list);
		suggestions_adapter = new ArrayAdapter<TagSuggestion>(this, android.R.layout.simple_list_item_1, suggestions);
		list.setAdapter(suggestions_adapter);
		list.setOnItemClickListener(new MatchViewActivity$57(this, layout));
		tag_suggestion_box.findViewById(R.id.outside_list_view).setOnClickListener(new MatchViewActivity$54(this));
		tag_suggestion_box.findViewById(R.id.empty_view_left).setOnClickListener(new MatchViewActivity$55(this));
		tag_suggestion_box.findViewById(R.id.empty_view_right).setOnClickListener(new MatchViewActivity$56(this));
		((ViewGroup) findViewById(R.id.root_layout)).addView(tag_suggestion_box);
	}

	public void dismissTagSuggestionBox() {
		if (tag_suggestion_box != null) {
			((ViewGroup) findViewById(R.id.root_layout)).removeView(tag_suggestion_box);
			// Cleared so the next renderPopupList inflates a fresh box.
			tag_suggestion_box = null;
		}
	}
}
