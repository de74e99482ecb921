/*
 * Runs the lineup editor for one match: it fetches the players and the current match order, using
 * an onboarding endpoint when a tutorial step is active. It then walks the user through up to five
 * stacked screens in one container: pick a saved lineup, select eleven players, order the batsmen,
 * assign the 20 overs to bowlers, and set toss, captain, keeper, powerplay and save options before
 * posting the order. initializeWithLineup turns the server order into three shared structures.
 * playing_11_player_ids holds the batting order and is edited directly by both the selection
 * screen and the batting adapter, while player_over_numbers and over_number_player map overs both
 * ways and every over edit must keep them in step. Each screen's layout is inflated on first entry
 * and afterwards only shown or hidden, so going back re-renders from the shared state instead of
 * rebuilding. When the help section is on, each screen posts a ten-second popup that does nothing
 * once the user has acted on that screen.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.ApplicationHelper;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.BattingPosition;
import com.evrira.models.BowlingPosition;
import com.evrira.models.DefaultMatchOrderType;
import com.evrira.models.IdValuePair;
import com.evrira.models.MatchOrder;
import com.evrira.models.Player;
import com.evrira.views.ArrowView;
import com.evrira.views.CoachMarkView;
import com.evrira.views.DynamicListView;
import com.evrira.views.ObservableScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * All lineup state lives in fields of the activity, so the screens, the adapters and the click
 * handlers read and write the same lists and maps instead of passing copies between steps.
 */
public class KickassMatchSetOrderActivity extends BaseActivity {

	/**
	 * Registered on the batting list through setOnDynamicListViewItemSwapped; the only
	 * implementation here marks the batting screen as acted on so its delayed help popup stays
	 * hidden.
	 */
	public interface OnDynamicListViewItemSwapped {
		void itemsSwapped();
	}

	/*
	 * Distinct colors for the bowlers of the playing eleven
	 */
	public final int distinct_colors[] = {
			Color.parseColor("#0d7300"),
			Color.parseColor("#d70042"),
			Color.parseColor("#009cd6"),
			Color.parseColor("#ffde00"),
			Color.parseColor("#9373e6"),
			Color.parseColor("#967477"),
			Color.parseColor("#c5f600"),
			Color.parseColor("#d936a0"),
			Color.parseColor("#ff8400"),
			Color.parseColor("#ffbfc7"),
			Color.parseColor("#a9f1fe") };

	/*
	 * Toss options
	 */
	public String toss_options[] = { "Bat First", "Bowl First" };

	/**
	 * Set in handleData only when both stadium_name and pitch_type are non-null; it holds HTML
	 * because showClickInfo passes its message through Html.fromHtml, so the trailing <br/>
	 * becomes a line break.
	 */
	public CharSequence common_tooltip_kickass_header;
	/*
	 * List of players for this match
	 */
	public List<Player> players;
	/**
	 * Rebuilt by initializeWithLineup from players; every adapter and render method turns a stored
	 * player id back into a Player through this lookup, so an id missing here cannot be shown.
	 */
	public SparseArray<Player> players_by_id = new SparseArray<Player>();
	/**
	 * Parsed from the server reply or from a loaded default lineup; initializeWithLineup sorts its
	 * batting_positions in place, and the tactics screen reads toss, powerplay_over,
	 * batting_first_target, captain_id and wicket_keeper_id from it as initial selections.
	 */
	public MatchOrder match_order;
	/*
	 * List of distinct players selected for playing 11 in the same order as
	 * they were chosen.
	 */
	public List<Integer> playing_11_player_ids = new ArrayList<Integer>();
	/**
	 * A reordered copy of the eleven made by initializeBowlerIds; its index is the colour index
	 * into distinct_colors for both the pie in each bowler row and the over buttons, so the two
	 * stay matched only while this list is not reordered between them.
	 */
	public List<Integer> playing_11_bowler_ids = new ArrayList<Integer>();
	/*
	 * Player id vs over numbers, and over number vs player id
	 */
	public SparseArray<List<Integer>> player_over_numbers = new SparseArray<List<Integer>>();
	/**
	 * Inverse of player_over_numbers, keyed by over number 1 to 20; its size is the count of
	 * assigned overs, and both the bowling next button and saveOrder require exactly 20.
	 */
	public SparseIntArray over_number_player = new SparseIntArray();
	/*
	 * List of over view ids
	 */
	public List<Integer> over_view_ids;
	/**
	 * Filled by setWicketKeeperEligiblePlayers with the eleven who bowl no over, in batting order;
	 * the keeper spinner is built from it.
	 */
	public List<Integer> wicket_keeper_eligible_players = new ArrayList<Integer>();
	public String pitch_type;
	public String stadium_name;
	/**
	 * Taken from the "id" intent extra, -1 when absent; it is sent with the normal fetch and save
	 * calls and passed to gotoMatch.
	 */
	public int match_id;
	/**
	 * Type of the lineup currently loaded; a row of the load-from-default list with this type gets
	 * the check mark, and choosing it again skips the network call.
	 */
	public String default_order_type;
	/**
	 * Key of the sort last applied to the player list; orderPlayers ignores a header tap with the
	 * same key, so there is no toggle to ascending order.
	 */
	public String current_sort_skill;
	/**
	 * Re-entry guard for orderPlayers, set at the start of a sort and cleared at its end.
	 */
	public Boolean currently_sorting = false;
	/**
	 * Id drawn in bold in the batting list; -1 until the first row is clicked.
	 */
	public Integer batsmen_list_currently_highlighted_player_id = -1;
	public int bowlers_list_currently_highlighted_player_position = -1;
	/**
	 * Bowler drawn in bold and also the bowler that over taps assign to; its -1 start value is why
	 * an unassigned over is read with the default -2 in handleBowlingOrderOverClickEvent.
	 */
	public Integer bowlers_list_currently_highlighted_player_id = -1;
	/**
	 * When true the aim-for-target spinner is shown and its value is sent on save; otherwise the
	 * save sends 0.
	 */
	public Boolean can_current_user_set_bat_first_target;
	public List<DefaultMatchOrderType> default_match_order_types;
	public Boolean show_save_as_default_options;
	/**
	 * Decides whether the first screen is the saved-lineup picker or the player selection; forced
	 * false in tutorial mode after parsing.
	 */
	public boolean show_load_from_default_options;

	/*
	 * aggression values
	 */
	public int has_choosen_aggression = 0;
	/**
	 * A fixed-size list from Arrays.asList, sent with has_choosen_aggression on every normal save;
	 * no method here changes either value.
	 */
	public List<Integer> aggression_values = Arrays.asList(1, 1, 1, 1, 1);

	/*
	 * Layout elements
	 */
	public Spinner toss_spinner, captain_spinner, wicket_keeper_spinner,
			powerplay_spinner, aft_spinner, save_as_spinner;
	private CheckBox save_as_checkbox;
	/**
	 * Each step's layout is inflated once into set_order_page_main_container and then only toggled
	 * between VISIBLE and GONE, so a null check on these fields tells whether a step was built
	 * yet.
	 */
	public LinearLayout select_players_layout, set_batting_order_layout,
			set_bowling_order_layout, set_tactics_layout,
			load_from_default_layout;
	public LinearLayout set_order_page_main_container;
	public LoadDefaultListAdapter load_default_list_adapter;
	public BatsmenListAdapter batsmen_list_adapter;
	public BowlersListAdapter bowlers_list_adapter;
	public ArrowView arrow_view;
	public PopupWindow popupWindow;
	/**
	 * Re-entry guard for handleBowlingOrderOverClickEvent, so one over tap finishes updating both
	 * over maps before another starts.
	 */
	public boolean processing = false;
	/**
	 * is_tutorial_lineup is fixed in onCreate from whether a tutorial step title is present, while
	 * later code calls getCurrentTutorialStepTitle again, so the two checks can disagree if the
	 * step changes mid-screen.
	 */
	public Boolean is_match_youth_cup_type, is_start_immediate_type = false,
			is_tutorial_lineup;
	public List<DefaultMatchOrderType> available_load_from_default_options;
	public SharedPreferences sharedPref ;

	/**
	 * Used as the src of an img tag in the tactics help text.
	 */
	public String natasha_file_name = "";
	public Handler help_popup_handler;
	/**
	 * The runnable most recently posted on help_popup_handler, kept so removeHelpSectionCallbacks
	 * can cancel exactly that one.
	 */
	public Runnable help_popup_runnable;
	/**
	 * Decided in handleData; when false no help popups are scheduled and the action flags below
	 * are never set.
	 */
	public boolean show_help_section;
	/**
	 * Each of these four flags is set once the user acts on its screen; the screen's delayed popup
	 * checks the flag when it fires and shows nothing if the user already acted.
	 */
	public boolean playing_eleven_action_performed = false;
	public boolean batting_lineup_action_performed = false;
	public boolean bowling_lineup_action_performed = false;
	public boolean lineup_tactics_action_performed = false;
	/**
	 * Indexes 0 to 3 belong to the select, batting, bowling and tactics popups; each is set when
	 * its popup shows, so every popup appears at most once per activity.
	 */
	public boolean help_message_shown[] = { false, false, false, false };
	public Boolean show_help_message = false;
	/**
	 * Tag of the visible step; each render method overwrites it on entry.
	 */
	public String current_screen = "LOAD_FROM_LINEUPS";
	/**
	 * Created lazily the first time its screen is shown and reused afterwards, so returning to a
	 * screen reposts the same runnable instead of a new one.
	 */
	public Runnable select_players_runnable = null;
	public Runnable batting_lineup_runnable = null;
	public Runnable bowling_lineup_runnable = null;
	public Runnable lineup_tactics_runnable = null;

    /**
     * Optional in the reply; a missing key leaves it false instead of failing the parse.
     */
    public Boolean show_autopick_button = false;
	public Boolean can_current_user_set_bat_second_lineup=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so BaseActivity already sees the -1 value while it runs
		// its own create.
		inflator_layout_resource = -1;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kickass_match_set_order);
		sharedPref = getSharedPreferences(
				"com.evrira", Context.MODE_PRIVATE);
		// The preference "natasha_image_type" falls back to "NON_BLONDE"; the resulting name only
		// feeds the img tag in the tactics help text.
		natasha_file_name = ApplicationHelper.getNatashaFileName(sharedPref.getString("natasha_image_type", "NON_BLONDE") , "mail");
		set_order_page_main_container = (LinearLayout) findViewById(R.id.set_order_page_main_container);
		// Frozen at creation; it picks the tutorial behaviour of the select, batting, bowling and
		// tactics screens for the life of this activity.
		is_tutorial_lineup = getCurrentTutorialStepTitle().equals("") ? false : true;

		// With no "id" extra the value is -1 and is still sent as the match id.
		match_id = getIntent().getIntExtra("id", -1);
		// Reset so the one-retry rule in callSaveOrder starts from zero for this screen.
		api_call_failure_count = 0;
		callMatchNewSetOrder();
	}

	/**
	 * Both endpoints answer with the same JSON shape and end in handleData; the onboarding one
	 * takes no match id. Any exception while handling a reply, such as a missing key, goes to
	 * handleApiFailure like a network failure.
	 */
	public void callMatchNewSetOrder() {
		if(getCurrentTutorialStepTitle().equals("")) {
			application.getApiService().matchNewSetOrder(match_id,
					new Callback<JsonObject>() {
						@Override
						public void success(JsonObject json, Response response) {
							try {
								api_call_failure_count = 0;
								// Parsing and rendering happen inside the try, so a reply missing
								// any required key reaches handleApiFailure instead of crashing
								// the callback.
								handleData(json);
							} catch (Exception e) {
								handleApiFailure(e);
							}
						}

						@Override
						public void failure(RetrofitError error) {
							handleApiFailure(error);
						}
					});
		} else {
			application.getApiService().onboardingMatchNewSetOrder(new Callback<JsonObject>() {
				@Override
				public void success(JsonObject json, Response response) {
					try {
						api_call_failure_count = 0;
						handleData(json);
					} catch (Exception e) {
						handleApiFailure(e);
					}
				}

				@Override
				public void failure(RetrofitError error) {
					handleApiFailure(error);
				}
			});
		}
	}

	/**
	 * processServerResponse runs for every reply, but fields are read only when status is
	 * "SUCCESS". Every key except show_autopick_button is read with get(...).getAs..., so a
	 * missing key throws and the caller reports a failure.
	 */
	public void handleData(JsonObject json) {
		processServerResponse(json, true, null);
		if (json.get("status").getAsString().equals("SUCCESS")) {
			// gotoMatch is followed by no return, so parsing and rendering of the lineup still run
			// after a redirect; in tutorial mode the onboarding step is advanced first.
			if(json.get("redirect_to_match").getAsBoolean()){

				if(!getCurrentTutorialStepTitle().equals("")) {
					updateOnboardingStep("WAITING_FOR_MATCH_TWO_START");
				}
				gotoMatch(match_id);
			}
			// A TypeToken is needed because a plain List class literal would lose the Player
			// element type and Gson would build maps instead of Player objects.
			players = new Gson().fromJson(
					json.get("players"), new TypeToken<List<Player>>() {
					}.getType());
			is_match_youth_cup_type = json.get("is_match_youth_cup_type").getAsBoolean();

            can_current_user_set_bat_first_target = json.get(
					"can_current_user_set_bat_first_target").getAsBoolean();
            stadium_name = json.get("stadium_name").getAsString();
            pitch_type = json.get("pitch_type").getAsString();

            default_match_order_types = new Gson().fromJson(
					json.get("default_match_order_types"),
					new TypeToken<List<DefaultMatchOrderType>>() {
					}.getType());

			show_save_as_default_options = json.get("show_save_as_default_options").getAsBoolean();

			/*
			 * get current match order
			 */
			match_order = new Gson().fromJson(json.get("match_order"), MatchOrder.class);
			/*
			 * default_order type
			 */
			default_order_type = json.get("default_order_type").getAsString();

			show_help_message = json.get("show_help_message").getAsBoolean();

			is_start_immediate_type = json.get("is_start_immediate_type").getAsBoolean();

			can_current_user_set_bat_second_lineup = json.get("can_current_user_set_bat_second_lineup").getAsBoolean();

			show_autopick_button = (json.get("show_autopick_button") != null) ? json.get("show_autopick_button").getAsBoolean() : false;

            show_load_from_default_options = json.get("show_load_from_default_options").getAsBoolean();

			// The id highlighted and preselected during the tutorial; compared with player ids on
			// the select and bowling screens.
			tutorial_new_player_id = json.get("tutorial_new_player_id").getAsInt();

            available_load_from_default_options = new Gson().fromJson(
					json.get("available_load_from_default_options"),
					new TypeToken<List<DefaultMatchOrderType>>() {
					}.getType());

			// Must run after both players and match_order are parsed, because it drops any
			// position whose player is not in players.
			initializeWithLineup();

			// Overrides the server flag, so a tutorial always starts on player selection.
			if (is_tutorial_lineup) {
				show_load_from_default_options = false;
			}
			/*
			 * Set up the help section
			 */
			show_help_section = authUtil == null || authUtil.current_user_data==null || authUtil.current_user_data.user_id < 450000 || is_tutorial_lineup 
					|| sharedPref.getBoolean("match_set_order_select_popup_shown", false) ? false : true;

			/*
			 * Show load from default layout if show_load_from_default_options
			 * is true, else show select players layout
			 */
			if (show_load_from_default_options) {
				// Only one of the two first screens is built here; the other is built later on
				// demand by its own render method.
				renderLoadFromDefaultLayout();
			} else {
				renderSelectPlayersLayout();
			}

			/*
			 * common tooltip information
			 */
            if (stadium_name != null && pitch_type != null) {
			    // Held as a header for the select screen's help popup, which appends its own text
			    // to it.
			    common_tooltip_kickass_header = "Pitch for the Match: "
					+ pitch_type + "<br/>";
            }
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only in tutorial mode and only after handleApiFailure set the flag: the activity
		// restarts itself with the same intent, so the same match id is fetched again.
		if (reload_on_activity_resume && !getCurrentTutorialStepTitle().equals("")) {
			reload_on_activity_resume = false;
			finish();
			startActivity(getIntent());
		}
	}

	@Override
	protected void onDestroy() {
		// Drops a help popup still pending when the screen closes (its back button or the system back key).
		removeHelpSectionCallbacks();
		// Called after the pending popup is dropped, so no help runnable fires against a destroyed
		// activity.
		super.onDestroy();
	}

	/**
	 * Rebuilds all derived state from players and match_order; everything is cleared first so
	 * loading a default lineup does not mix with the previous one. For bowling positions (7, over
	 * 1), (7, over 3), (9, over 2) the result is player_over_numbers {7: [1, 3], 9: [2]} and
	 * over_number_player {1: 7, 2: 9, 3: 7}.
	 */
	final void initializeWithLineup() {
		players_by_id.clear();
		playing_11_player_ids.clear();
		player_over_numbers.clear();
		over_number_player.clear();
		for (Player player : players) {
			players_by_id.append(player.id, player);
		}
		// Sorted by position so that playing_11_player_ids comes out in batting order. Subtraction
		// is fine while positions stay small.
		Collections.sort(match_order.batting_positions,
				new Comparator<BattingPosition>() {

					@Override
					public int compare(BattingPosition lhs, BattingPosition rhs) {
						return lhs.position - rhs.position;
					}
				});
		for (BattingPosition batting_position : match_order.batting_positions) {
			// Ids of zero or below mark empty slots, and ids not among the fetched players are
			// skipped, so the eleven can come out shorter than 11.
			if (batting_position.player_id > 0
					&& players_by_id.indexOfKey(batting_position.player_id) >= 0) {
				playing_11_player_ids.add(batting_position.player_id);
			}
		}
		for (BowlingPosition bowling_position : match_order.bowling_positions) {
			if (bowling_position.player_id > 0
					&& players_by_id.indexOfKey(bowling_position.player_id) >= 0) {
				// The default list is not stored by get, which is why the list is put back after
				// adding the over.
				List<Integer> over_numbers = player_over_numbers.get(
						bowling_position.player_id,
						new ArrayList<Integer>());
				over_numbers.add(bowling_position.over_number);
				player_over_numbers.put(bowling_position.player_id,
						over_numbers);
				// If two positions share an over number the later one wins here, while the earlier
				// player's list still holds that over.
				over_number_player.put(bowling_position.over_number, bowling_position.player_id);
			}
		}
	}

	/**
	 * First screen when saved lineups exist: tapping a row loads that lineup and continues to
	 * selection, and the back button closes the activity.
	 */
	private void renderLoadFromDefaultLayout() {

		load_from_default_layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.lineup_load_from_default_layout,
				set_order_page_main_container, false);
		set_order_page_main_container.addView(load_from_default_layout);

		load_default_list_adapter = new LoadDefaultListAdapter(this,
				available_load_from_default_options);

		ListView list = (ListView) load_from_default_layout
				.findViewById(R.id.load_from_default_options_container);

		// Items are DefaultMatchOrderType objects, read back with getItemAtPosition in the click
		// handler.
		list.setAdapter(load_default_list_adapter);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				DefaultMatchOrderType selected_default_match_order_type = (DefaultMatchOrderType) parent.getItemAtPosition(position);
				handleLoadFromDefaultSelection(selected_default_match_order_type.type);

			}
		});
		load_from_default_layout.findViewById(R.id.load_from_default_back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	/**
	 * Choosing the lineup already loaded goes straight to selection with no network call; any
	 * other type is fetched first.
	 */
	final void handleLoadFromDefaultSelection(String selected_default_type) {
		
		if (selected_default_type.equals(default_order_type)) {
			renderSelectPlayersLayout();
			return;
		}
		showLoadingDialog("Loading Saved Lineup");
		// Reset so a failure here starts the retry count fresh.
		api_call_failure_count = 0;
		callGetDefaultMatchOrderAttributes(selected_default_type);
	}

	/**
	 * On success the fetched order replaces match_order and default_order_type changes only then,
	 * so a failed load keeps the previous lineup and check mark.
	 */
	public void callGetDefaultMatchOrderAttributes(final String selected_default_type) {
		application.getApiService().getDefaultMatchOrderAttributes(match_id,
				selected_default_type, new Callback<JsonObject>() {
					@Override
					public void success(JsonObject json, Response response) {
						try {
							processServerResponse(json, true, null);
							match_order = new Gson().fromJson(
									json.get("default_match_order"),
									MatchOrder.class);
							default_order_type = selected_default_type;
							// Rebuilds the eleven and the over maps from the new order before the
							// selection screen reads them.
							initializeWithLineup();
							dismissLoadingDialog();
							renderSelectPlayersLayout();
						} catch (Exception e) {
							handleApiFailure(e);
						}
					}

					@Override
					public void failure(RetrofitError error) {
						handleApiFailure(error);
					}
				});
	}

	/**
	 * Builds the selection screen on first entry; on later entries it shows it again and rebinds
	 * the existing rows from playing_11_player_ids, which the batting screen may have shortened.
	 */
	public void renderSelectPlayersLayout() {
		current_screen = "SELECT_PLAYING_ELEVEN";
		/*
		 * Handler for Help Section Popup
		 */
		if (show_help_section) {
			// A new Handler replaces the previous one; removeHelpSectionCallbacks cancels only the
			// runnable saved in help_popup_runnable on the current handler.
			help_popup_handler = new Handler();
			if (select_players_runnable == null) {
				select_players_runnable = new Runnable() {
					@Override
					public void run() {
						if (!playing_eleven_action_performed && !help_message_shown[0]) {
							help_message_shown[0] = true;
							showClickInfo("Select Players",
									"Tap on a player to add him to your playing eleven",
									Color.parseColor("#FF002E5B"));
						}
					}
				};
			}
			help_popup_runnable = select_players_runnable;
			// 10000 ms delay; the runnable checks the action flag when it fires, so a user who
			// tapped a player within ten seconds never sees the popup.
			help_popup_handler.postDelayed(help_popup_runnable, 10000);
		}

		// The saved-lineup picker stays in the container but is hidden once a choice is made.
		if (load_from_default_layout != null)
			load_from_default_layout.setVisibility(View.GONE);
		// Inflated with attachToRoot false and then added by hand, so the returned view is the
		// layout itself and can be kept as a field.
		if (select_players_layout == null) {
			select_players_layout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.kickass_match_set_order_select_players_layout,
							set_order_page_main_container, false);
			set_order_page_main_container.addView(select_players_layout);

      /* skills list only scrolls along with the player names list */
      select_players_layout.findViewById(R.id.set_order_player_skills_list_scrollview).setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          // Returning true consumes every touch, so the skills column never scrolls on its own and
          // moves only through onScrollChanged.
          return true;
        }
      });

			// Render List of Players
			ObservableScrollView oscrollView = (ObservableScrollView) select_players_layout
					.findViewById(R.id.set_order_player_names_list_scrollview);

      // The activity receives the names column's scroll offset through onScrollChanged.
      oscrollView.setCallbacks(this);
      final LinearLayout player_names_list = (LinearLayout) select_players_layout
          .findViewById(R.id.set_order_player_names_list);
      final LinearLayout player_skills_list = (LinearLayout) select_players_layout
          .findViewById(R.id.set_order_player_skills_list);

      // One flag drives the stripe of both columns, so a name row and its skill row always share
      // the same shade.
      Boolean is_alternate_row = false;

      // Row i of both columns belongs to players.get(i); reRenderPlayersList, the sorting and the
      // tutorial highlight all depend on this index pairing.
      for (final Player player : players) {
        View player_names_row = getLayoutInflater().inflate(
            R.layout.setorder_select_players_player_name_row,
            player_names_list, false);
        renderPlayerName(player_names_row, player, is_alternate_row);
        player_names_list.addView(player_names_row);
        View player_skills_row = getLayoutInflater().inflate(
            R.layout.setorder_select_players_player_skills_row,
            player_skills_list, false);
        renderPlayerSkills(player_skills_row, player);
        player_skills_row.setBackgroundColor(Color.parseColor(is_alternate_row ? "#66000000" : "#66444444"));
        is_alternate_row = !is_alternate_row;
        player_skills_list.addView(player_skills_row);
      }

			// Tutorial changes are applied after the rows exist because they look up and highlight
			// a row.
			if (is_tutorial_lineup) {
				renderForStepOneTutorial();
			}
            //skill names onClickListeners
			select_players_layout
          .findViewById(R.id.setorder_select_players_batting_seam_label)
          .setOnClickListener(new View.OnClickListener() {
            // Each header passes its sort key, chevron and label to orderPlayers. The keys
            // "experience", "form" and "fitness" compare index objects, and all others compare
            // getSkillValue.
            @Override
            public void onClick(View view) {
              orderPlayers(view, "batting_seam",
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_batting_seam_chevron),
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_batting_seam_text));
            }
          });
			select_players_layout
          .findViewById(R.id.setorder_select_players_batting_spin_label)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              orderPlayers(view, "batting_spin",
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_batting_spin_chevron),
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_batting_spin_text));
            }
          });
			select_players_layout
          .findViewById(R.id.setorder_select_players_bowling_main_label)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              orderPlayers(view, "bowling_main",
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_bowling_main_chevron),
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_bowling_main_text));
            }
          });
			select_players_layout
          .findViewById(R.id.setorder_select_players_bowling_variation_label)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              orderPlayers(view, "bowling_variation",
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_bowling_variation_chevron),
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_bowling_variation_text));
            }
          });
			select_players_layout
          .findViewById(R.id.setorder_select_players_wicket_keeping_label)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              orderPlayers(view, "wicket_keeping",
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_wicket_keeping_chevron),
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_wicket_keeping_text));
            }
          });
			select_players_layout
          .findViewById(R.id.setorder_select_players_fielding_label)
          .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              orderPlayers(view, "fielding",
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_fielding_chevron),
                  select_players_layout
                      .findViewById(R.id.setorder_select_players_fielding_text));
            }
          });
			select_players_layout.findViewById(R.id.setorder_select_players_form_label).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					orderPlayers(view, "form", select_players_layout.findViewById(R.id.setorder_select_players_form_chevron), select_players_layout.findViewById(R.id.setorder_select_players_form_text));
				}
			});

			select_players_layout
					.findViewById(R.id.setorder_select_players_fitness_label)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							orderPlayers(
									view,
									"fitness",
									select_players_layout
											.findViewById(R.id.setorder_select_players_fitness_chevron),
									select_players_layout
											.findViewById(R.id.setorder_select_players_fitness_text));
						}
					});
			select_players_layout
					.findViewById(R.id.setorder_select_players_experience_label)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							orderPlayers(
									view,
									"experience",
									select_players_layout
											.findViewById(R.id.setorder_select_players_experience_chevron),
									select_players_layout
											.findViewById(R.id.setorder_select_players_experience_text));
						}
					});
			select_players_layout
					.findViewById(R.id.setorder_select_players_batting_type_label)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							orderPlayers(
									view,
									"batting_style",
									select_players_layout
											.findViewById(R.id.setorder_select_players_batting_type_chevron),
									select_players_layout
											.findViewById(R.id.setorder_select_players_batting_type_text));
						}
					});
			select_players_layout
					.findViewById(R.id.setorder_select_players_bowling_type_label)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							orderPlayers(
									view,
									"bowling_style",
									select_players_layout
											.findViewById(R.id.setorder_select_players_bowling_type_chevron),
									select_players_layout
											.findViewById(R.id.setorder_select_players_bowling_type_text));
						}
					});
			select_players_layout
					.findViewById(R.id.setorder_select_players_age_label)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							orderPlayers(view, "age",
									select_players_layout
											.findViewById(R.id.setorder_select_players_age_chevron),
									select_players_layout
											.findViewById(R.id.setorder_select_players_age_text));
						}
					});

			// The help text is common_tooltip_kickass_header plus a keeper note, shown as HTML.
			select_players_layout
					.findViewById(R.id.setorder_help_tooltip_kickass)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							showClickInfo(
									"Select 11 players",
									common_tooltip_kickass_header
											+ " Choose one Wicketkeeper",
									Color.parseColor("#FF002E5B"));
						}
					});

			// The only gate out of selection: exactly 11 ids are required. The user's tap counts
			// as acting on this screen even when the check fails.
			select_players_layout.findViewById(R.id.select_players_next_button)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							if (show_help_section && !playing_eleven_action_performed) {
								playing_eleven_action_performed = true;
							}
							
							if (playing_11_player_ids.size() != 11) {
								Toast.makeText(
										getApplicationContext(),
										"Please select 11 players first!",
										Toast.LENGTH_LONG).show();
							} else {
								// The pending selection popup is dropped before the batting screen
								// schedules its own.
								removeHelpSectionCallbacks();
								renderBattingOrderLayout();
							}
						}
					});

			// In tutorial mode the back button gets no listener, so the selection screen cannot be
			// left backwards.
			if (getCurrentTutorialStepTitle().equals("")) {
				select_players_layout.findViewById(R.id.select_players_back_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});
			}
		} else {
			// Rebinding picks up players removed on the batting screen; the selected count below
			// is refreshed on both first and later entries.
			select_players_layout.setVisibility(View.VISIBLE);
			reRenderPlayersList();
		}

		((TextView) select_players_layout
				.findViewById(R.id.set_order_selected_players_count))
				.setText("" + playing_11_player_ids.size());

	}

	/*
	 * Syncing Scrolling of the List of skills with List of players
	 */
	@Override
	public void onScrollChanged(int y) {
		// y is the names column's offset, mirrored on the skills column; it is ignored while the
		// selection screen is hidden or not yet built.
		if (select_players_layout != null && select_players_layout.getVisibility()  == View.VISIBLE) {
			((ScrollView) select_players_layout
					.findViewById(R.id.set_order_player_skills_list_scrollview)).smoothScrollTo(0, y);
		}
	};

	/*
	 * set batting order layout element
	 */

	final void renderBattingOrderLayout() {
		// Hiding selection first keeps only one step visible in the shared container.
		select_players_layout.setVisibility(View.GONE);
		current_screen = "BATTING_LINEUP";
		/*
		 * Handler for Help Section Popup
		 */
		if (show_help_section) {
			// Same ten-second popup scheme as selection, using slot 1 of help_message_shown.
			help_popup_handler = new Handler();
			if (batting_lineup_runnable == null) {
				batting_lineup_runnable = new Runnable() {
					@Override
					public void run() {
						if (!batting_lineup_action_performed && !help_message_shown[1]) {
							help_message_shown[1] = true;
							showClickInfo(
									"Reorder Players",
									"Please drag and drop players to reorder",
									Color.parseColor("#FF00397A"));
						}
					}
				};
			}
			help_popup_runnable = batting_lineup_runnable;
			help_popup_handler.postDelayed(help_popup_runnable, 10000);
		}
		// The adapter and the list both hold playing_11_player_ids itself, so dragging and
		// removing here edit the playing eleven directly.
		if (set_batting_order_layout == null) {
			set_batting_order_layout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.kickass_match_set_order_batting_order_layout,
							set_order_page_main_container, false);
			set_order_page_main_container.addView(set_batting_order_layout);

			batsmen_list_adapter = new BatsmenListAdapter(playing_11_player_ids);
			DynamicListView dlist = (DynamicListView) findViewById(R.id.set_batting_order_players_list_container);
			// The cast holds because the field is created as an ArrayList and never reassigned.
			dlist.setItemsList((ArrayList<Integer>) playing_11_player_ids);
			dlist.setAdapter(batsmen_list_adapter);
			dlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			dlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					handleBattingOrderPlayerNameClickEvent(position);
				}
			});
			// Simulates a tap on row 0 to show the first batsman's card; this needs a non-empty
			// list, which the eleven-player check on the way in guarantees.
			dlist.performItemClick(batsmen_list_adapter.getView(0, null, null),
					0, 0);
			// Swaps only matter for the help popup, so the listener is attached only when help is
			// on.
			if (show_help_section) {
				dlist.setOnDynamicListViewItemSwapped(new OnDynamicListViewItemSwapped() {

					@Override
					public void itemsSwapped() {
						if (show_help_section && !batting_lineup_action_performed) {
							batting_lineup_action_performed = true;
						}
					}
				});
			}
			// No back listener in tutorial mode.
			if (getCurrentTutorialStepTitle().equals("")) {
				set_batting_order_layout.findViewById(
						R.id.set_batting_order_back_button).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								renderSelectPlayersLayout();
							}
						});
			}
			// Moves on without checking the count; removals made here are caught by the checks in
			// saveOrder.
			set_batting_order_layout.findViewById(
					R.id.set_batting_order_next_button).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (show_help_section && !batting_lineup_action_performed) {
								batting_lineup_action_performed = true;
							}
							// The batting popup is dropped before the bowling screen posts its
							// own.
							removeHelpSectionCallbacks();
							renderBowlingOrderLayout();
						}
					});
			set_batting_order_layout.findViewById(
					R.id.set_batting_order_help_tooltip_kickass)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showClickInfo(
									"Reorder Players",
									"Please drag and drop players to reorder",
									Color.parseColor("#FF00397A"));
						}
					});
		} else {
			// The list may have changed since the last visit, for example through new selections,
			// so rows are rebound.
			set_batting_order_layout.setVisibility(View.VISIBLE);
			batsmen_list_adapter.notifyDataSetChanged();
		}
		// In tutorial mode the batting screen is passed through at once: it is built and then
		// hidden by renderBowlingOrderLayout.
		if (is_tutorial_lineup) {
			renderBowlingOrderLayout();
		}
	}

	/**
	 * Replaces the card with the tapped batsman's details and bolds his row by storing his id and
	 * redrawing the list.
	 */
	final void handleBattingOrderPlayerNameClickEvent(int position) {
		Integer batsmen_id = (Integer) batsmen_list_adapter.getItem(position);
		Player batsmen = players_by_id.get(batsmen_id);
		FrameLayout batting_order_batsman_card_holder = (FrameLayout) set_batting_order_layout
				.findViewById(R.id.set_batting_order_batsman_card_holder);
		batting_order_batsman_card_holder.removeAllViews();
		ViewGroup player_card = (ViewGroup) getLayoutInflater().inflate(
				R.layout.batting_order_player_card,
				batting_order_batsman_card_holder, false);
		PlayerViewHelper.renderPlayerPopup(player_card, batsmen);
		batting_order_batsman_card_holder.addView(player_card);
		batsmen_list_currently_highlighted_player_id = batsmen.id;
		batsmen_list_adapter.notifyDataSetChanged();
	}

	/**
	 * Adapter over the shared eleven; row position is the batting position, shown 1-based.
	 */
	public class BatsmenListAdapter extends BaseAdapter {
		List<Integer> batsmen_ids;
		final int INVALID_ID = -1;

		public BatsmenListAdapter(List<Integer> batsmen_ids) {
			this.batsmen_ids = batsmen_ids;
		}

    /**
     * Stable ids are reported only below Lollipop; ids are player ids from getItemId.
     */
    @Override
    public boolean hasStableIds() {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        return true;
      } else {
        return false;
      }
		}

    /**
     * The player id is the row id, and -1 is returned for a position outside the list.
     */
    @Override
		public long getItemId(int position) {
			if (position < 0 || position >= getCount()) {
				return INVALID_ID;
			}
			return ((Integer) getItem(position));
		}

		@Override
		public int getCount() {
			return batsmen_ids.size();
		}

		@Override
		public Object getItem(int position) {
			return batsmen_ids.get(position);
		}

		/**
		 * Recycled rows may carry the previous row's bold typeface, so both typefaces are set
		 * explicitly each time.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Integer batsmen_id = (Integer) getItem(position);
			final Player batsmen = players_by_id.get(batsmen_id);
			final View view;
			if (convertView == null) {
				view = getLayoutInflater().inflate(
						R.layout.set_order_batting_order_row, parent, false);
			} else {
				view = convertView;
			}
			((TextView) view.findViewById(R.id.set_batting_order_player_position))
					.setText("#" + (position + 1));
			((TextView) view.findViewById(R.id.set_batting_order_player_name))
					.setText(batsmen.getDisplayName().toUpperCase());
			// Stripe by position, so stripes stay regular after a drag or removal.
			view.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#4D333333": "#4D777777"));

			if (batsmen.id == batsmen_list_currently_highlighted_player_id) {
				((TextView) view.findViewById(R.id.set_batting_order_player_name))
						.setTypeface(null, Typeface.BOLD);
			} else {
				((TextView) view.findViewById(R.id.set_batting_order_player_name))
						.setTypeface(null, Typeface.NORMAL);
			}
			// A fresh listener is attached on every bind so it captures the batsman now shown in
			// this row.
			view
					.findViewById(R.id.set_batting_order_player_remove_button)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (show_help_section && !batting_lineup_action_performed) {
								batting_lineup_action_performed = true;
							}
							// The cast to Integer picks List.remove(Object); without it the id
							// would be taken as a position and remove the wrong entry or throw.
							playing_11_player_ids.remove((Integer) batsmen.id);
							notifyDataSetChanged();
						}
					});
			return view;
		}

	}

	/*
	 * Set Bowling Order Layout
	 */

	public class BowlersListAdapter extends BaseAdapter {
		/**
		 * Adapter over playing_11_bowler_ids; its row index doubles as the colour index, matching
		 * the index that showCurrentOverNumberSelections looks up for the over buttons.
		 */
		List<Integer> bowlers_ids;
		final int INVALID_ID = -1;

		public BowlersListAdapter(List<Integer> bowlers_ids) {
			this.bowlers_ids = bowlers_ids;
		}

		@Override
		public long getItemId(int position) {
			if (position < 0 || position >= getCount()) {
				return INVALID_ID;
			}
			return ((Integer) getItem(position));
		}

		/**
		 * Always stable: row ids are player ids.
		 */
		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public int getCount() {
			return bowlers_ids.size();
		}

		@Override
		public Object getItem(int position) {
			return bowlers_ids.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Integer bowler_id = (Integer) getItem(position);
			Player bowler = players_by_id.get(bowler_id);
			final View view;
			if (convertView == null) {
				view = getLayoutInflater().inflate(
						R.layout.set_order_bowling_order_row, parent, false);
			} else {
				view = convertView;
			}
			((TextView) view.findViewById(R.id.set_bowling_order_player_name))
					.setText(bowler.getDisplayName().toUpperCase());
			
			// Only the non-highlighted branch sets a stripe background.
			if (bowler.id == bowlers_list_currently_highlighted_player_id) {
				((TextView) view.findViewById(R.id.set_bowling_order_player_name)).setTypeface(null, Typeface.BOLD);
			} else {
				((TextView) view.findViewById(R.id.set_bowling_order_player_name)).setTypeface(null, Typeface.NORMAL);
				view.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#4D333333" : "#4D777777"));
			}

			/*
			 * Render Player Color Indicator
			 */
			int no_of_overs = player_over_numbers.get(bowler.id,
					new ArrayList<Integer>()).size();
			// A quarter circle per over, so 4 overs fill the circle; with 2 overs the sweep is 2 *
			// 90 = 180 degrees. The start of -90 puts the arc's start at the top.
			int percent_angle = no_of_overs * (360 / 4);
			ShapeDrawable pie = new ShapeDrawable(new ArcShape(-90,
					percent_angle));
			// Colour chosen by row position; with eleven rows this uses all eleven colours.
			pie.getPaint().setColor(distinct_colors[position]);
			pie.getPaint().setStyle(Paint.Style.FILL);
			view.findViewById(R.id.set_bowling_order_player_color_indicator)
					.setBackgroundDrawable(pie);
			return view;
		}

	}

	/**
	 * Makes the bowling list from the eleven, sorted by over count descending; Collections.sort is
	 * stable, so ties keep batting order. Tutorial mode keeps batting order unchanged. Overs of
	 * anyone no longer in the eleven are then removed from both maps, so over_number_player may
	 * fall below 20 and block the next step.
	 */
	public void initializeBowlerIds() {
		playing_11_bowler_ids.clear();
		playing_11_bowler_ids.addAll(playing_11_player_ids);
		if (!is_tutorial_lineup) {
			Collections.sort(playing_11_bowler_ids,
					new Comparator<Integer>() {
						@Override
						public int compare(Integer lhs, Integer rhs) {
							// Descending by over count; counts never exceed 20, so the subtraction
							// cannot overflow.
							return player_over_numbers.get(rhs,
									new ArrayList<Integer>()).size()
									- player_over_numbers.get(lhs,
											new ArrayList<Integer>()).size();
						}
					});
		}

		// Ids are collected first and removed after the loop, because deleting while walking by
		// index would shift keyAt positions and skip entries.
		List<Integer> removed_bowler_ids = new ArrayList<Integer>();
		for (int i = 0; i < player_over_numbers.size(); i++) {
			// Example: player 5 held overs [2, 4] and was removed from the eleven, so overs 2 and
			// 4 are deleted from over_number_player and player 5 from player_over_numbers.
			if (playing_11_bowler_ids.indexOf(player_over_numbers.keyAt(i)) == -1) {
				for (Integer over_number : player_over_numbers.valueAt(i)) {
					over_number_player.delete(over_number);
				}
				removed_bowler_ids.add(player_over_numbers.keyAt(i));
			}
		}
		for (Integer id : removed_bowler_ids) {
			player_over_numbers.remove(id);
		}
	}

	final void renderBowlingOrderLayout() {
		// Set before anything else so the tag matches the visible step even when a later step
		// returns early.
		current_screen = "BOWLING_LINEUP";
		set_batting_order_layout.setVisibility(View.GONE);

		// Runs on every entry, before the adapter or colours are used, because the eleven may have
		// changed since the last visit; it refills the same list object the adapter holds.
		initializeBowlerIds();
		/*
		 * Handler for Help Section Popup
		 */
		if (show_help_section) {
			// Same ten-second popup scheme, using slot 2 of help_message_shown.
			help_popup_handler = new Handler();
			if (bowling_lineup_runnable == null) {
				bowling_lineup_runnable = new Runnable() {
					@Override
					public void run() {
						if (!bowling_lineup_action_performed && !help_message_shown[2]) {
							help_message_shown[2] = true;
							showClickInfo("Select Bowlers",
									"Tap on a bowler and then on the overs you want him to bowl",
									Color.parseColor("#FF00397A"));
						}
					}
				};
			}
			help_popup_runnable = bowling_lineup_runnable;
			help_popup_handler.postDelayed(help_popup_runnable, 10000);
		}
		if (set_bowling_order_layout == null) {

			set_bowling_order_layout = (LinearLayout) getLayoutInflater()
					.inflate(R.layout.set_order_bowling_order_layout,
							set_order_page_main_container, false);
			set_order_page_main_container.addView(set_bowling_order_layout);
			// Built over playing_11_bowler_ids, which initializeBowlerIds clears and refills in
			// place, so later entries only need notifyDataSetChanged.
			bowlers_list_adapter = new BowlersListAdapter(playing_11_bowler_ids);
			ListView list = (ListView) findViewById(R.id.set_bowling_order_players_list_container);

			list.setAdapter(bowlers_list_adapter);
			list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					handleBowlingOrderPlayerNameClickEvent(position);
				}
			});
			// Tapping row 0 in code makes the first bowler the one that over taps assign to, so
			// there is always a highlighted bowler.
			list.performItemClick(bowlers_list_adapter.getView(0, null, null),
					0, 0);
			// In the tutorial the bowler card is hidden and the list consumes all touches, so the
			// highlighted bowler comes only from the tutorial code below.
			if (!getCurrentTutorialStepTitle().equals("")) {
				set_bowling_order_layout.findViewById(R.id.set_bowling_order_bowler_card_holder).setVisibility(View.INVISIBLE);
				list.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return true;
					}
				});
			}
			// Position i in this list is over i + 1; showCurrentOverNumberSelections walks the
			// same list in the same order.
			over_view_ids = Arrays.asList(R.id.over_1, R.id.over_2, R.id.over_3, R.id.over_4, R.id.over_5, R.id.over_6, R.id.over_7, R.id.over_8, R.id.over_9, R.id.over_10, R.id.over_11, R.id.over_12, R.id.over_13, R.id.over_14, R.id.over_15, R.id.over_16, R.id.over_17, R.id.over_18, R.id.over_19, R.id.over_20);

			int over_number = 1;
			for (final Integer over_view_id : over_view_ids) {
				// A final copy is needed because the anonymous listener can only capture
				// effectively final locals, and over_number keeps changing.
				final int over_number_final = over_number;
				findViewById(over_view_id).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								int _over_number = over_number_final;


								if (show_help_section && !bowling_lineup_action_performed) {
									bowling_lineup_action_performed = true;
								}
								// The over number reaches the handler fixed when the listener was
								// made.
								handleBowlingOrderOverClickEvent(_over_number);
							}
						});
				over_number++;
			}

			// No back listener in tutorial mode.
			if (getCurrentTutorialStepTitle().equals("")) {
				set_bowling_order_layout.findViewById(R.id.set_bowling_order_back_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Unlike the other back buttons, this one drops the pending bowling popup
						// before leaving.
						if (show_help_section)
							removeHelpSectionCallbacks();
						renderBattingOrderLayout();
					}
				});
			}

			// The keeper list is refreshed before the check, so it is ready for the tactics
			// screen.
			set_bowling_order_layout.findViewById(R.id.set_bowling_order_next_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (show_help_section && !bowling_lineup_action_performed) {
						bowling_lineup_action_performed = true;
					}

					// The keeper list of the tactics step is made of the eleven who bowl no over.
					setWicketKeeperEligiblePlayers();
					// All 20 overs must have a bowler; getUnSelectedOversString would name the
					// missing ones.
					if (over_number_player.size() != 20) {
						Toast.makeText(getApplicationContext(), "Please select bowlers for all overs!", Toast.LENGTH_LONG).show();
					} else {
						removeHelpSectionCallbacks();
						renderSetTacticsLayout();
					}
				}
			});
			// Static help text only; it does not count as an action on the screen.
			set_bowling_order_layout.findViewById(R.id.set_bowling_order_help_tooltip_kickass).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showClickInfo("Select Bowlers", "All players available for bowling are shown in the list below. Use this carousel to pick the right bowling combination for each innings of the match.",
							Color.parseColor("#FF00397A"));
				}
            });
        } else {
            // Rebind rows after initializeBowlerIds may have reordered them.
            set_bowling_order_layout.setVisibility(View.VISIBLE);
            bowlers_list_adapter.notifyDataSetChanged();
        }


		// Runs on every entry so over colours follow the possibly new bowler order.
		showCurrentOverNumberSelections();

		// Tutorial: if the new player is in the eleven, he becomes the highlighted bowler without
		// a tap, since the list ignores touches in this mode.
		if (is_tutorial_lineup) {
			int tutorial_new_player_index = playing_11_bowler_ids.indexOf(tutorial_new_player_id);
			if (tutorial_new_player_index >= 0) {
				// The adapter's list is playing_11_bowler_ids, so the item at this index is the
				// same id that indexOf found.
				int tutorial_new_player_id_local = ((Integer) bowlers_list_adapter
						.getItem(tutorial_new_player_index));
				Player player = players_by_id
						.get(tutorial_new_player_id_local);
				bowlers_list_currently_highlighted_player_id = player.id;
				bowlers_list_currently_highlighted_player_position = tutorial_new_player_index;
				bowlers_list_adapter.notifyDataSetChanged();
			}
			renderForStepThreeTutorial();
		}
	}

	/**
	 * Lists overs 1 to 20 that have no bowler, comma separated; for example, with overs 1 to 18
	 * assigned it returns "19, 20", and with all assigned an empty string.
	 */
	final String getUnSelectedOversString() {
		List<Integer> unselected_overs = new ArrayList<Integer>();
		for (int i = 1; i <= 20; i++) {
			if (over_number_player.indexOfKey(i) < 0)
				unselected_overs.add(i);
		}
		return TextUtils.join(", ", unselected_overs);
	}

	// Players of the playing eleven without any overs can keep wickets.
	final void setWicketKeeperEligiblePlayers() {
		wicket_keeper_eligible_players.clear();
		for (Integer player_id : playing_11_player_ids) {
			// Absence is tested with a null default, which works because player_over_numbers never
			// keeps an empty list: every edit deletes a player whose list becomes empty.
			List<Integer> player_over_numbers_local = player_over_numbers.get(
					player_id, null);
			if (player_over_numbers_local == null) {
				wicket_keeper_eligible_players.add(player_id);
			}
		}
	}

	/**
	 * Paints each over button with its bowler's colour, or transparent when unassigned. For
	 * example, an over bowled by the id at index 2 of playing_11_bowler_ids gets
	 * distinct_colors[2]. The cast assumes every over view's background is a GradientDrawable.
	 */
	private void showCurrentOverNumberSelections() {
		int over_number = 1;
		for (final int over_view_id : over_view_ids) {
			int bowler_id = over_number_player.get(over_number,
					-1);
			GradientDrawable drawable =(GradientDrawable) set_bowling_order_layout.findViewById(
					over_view_id).getBackground();

			if (bowler_id != -1) {
				int bowler_id_index = playing_11_bowler_ids.indexOf(bowler_id);
				drawable.setColor(distinct_colors[bowler_id_index]);
			} else {
				drawable.setColor(Color.TRANSPARENT);
			}
			over_number++;
		}
		// Redraws the pies, whose angles depend on the over counts just changed.
		bowlers_list_adapter.notifyDataSetChanged();
	}
	/**
	 * Assigns the tapped over to the highlighted bowler while keeping both maps in step. Overs
	 * next to it that the same bowler holds are freed, a fifth over frees his latest, and the over
	 * is taken from its previous bowler. Tapping an over the bowler already holds frees it
	 * instead.
	 */
	public void handleBowlingOrderOverClickEvent(final int over_number_final) {
		if(show_help_section && !bowling_lineup_action_performed) {
			bowling_lineup_action_performed = true;
		}
		// A tap that arrives while another is still being handled is dropped.
		if (!processing) {
			processing = true;
		} else {
			return;
		}
		// Outside the tutorial every over responds; in the tutorial only overs 1, 6, 11 and 16 do,
		// and other taps just release the guard.
		if (getCurrentTutorialStepTitle().equals("") || over_number_final == 1 || over_number_final == 6 || over_number_final == 11 || over_number_final == 16) {
			int bowler_id = bowlers_list_currently_highlighted_player_id;
			List<Integer> current_player_over_numbers = player_over_numbers.get(
					bowler_id, new ArrayList<Integer>());
			// Sorted ascending so index 3 is the bowler's highest over when the four-over limit is
			// applied below.
			Collections.sort(current_player_over_numbers);

			// -2 marks an unassigned over; it can never equal the highlighted id, even when that
			// id is still its -1 start value.
			int current_over_bowler_id = over_number_player.get(over_number_final,
					-2);
			if (bowler_id != current_over_bowler_id) {

				/*
				 * handling successive overs
				 */
				if (over_number_final != 1) {
					// Example: the bowler holds [3, 7] and taps over 4, so over 3 is freed and his
					// list becomes [7]; the add below makes it [7, 4], unsorted until the next tap
					// sorts it.
					if (current_player_over_numbers
							.indexOf(over_number_final - 1) != -1) {
						over_number_player.delete(over_number_final - 1);
						current_player_over_numbers
								.remove(current_player_over_numbers
										.indexOf(over_number_final - 1));
					}
				}
				// The same check for the following over, skipped for over 20, which has none.
				if (over_number_final != 20) {
					if (current_player_over_numbers
							.indexOf(over_number_final + 1) != -1) {
						over_number_player.delete(over_number_final + 1);
						current_player_over_numbers
								.remove(current_player_over_numbers
										.indexOf(over_number_final + 1));
					}
				}

				/*
				 * checking whether is in maximum 4 overs
				 */
				if (current_player_over_numbers.size() == 4) {
					// At four overs the highest one is freed. Example: holding [2, 5, 9, 14] and
					// tapping 18 frees 14 and leaves [2, 5, 9, 18].
					over_number_player
							.delete(current_player_over_numbers.get(3));
					current_player_over_numbers.remove(3);
				}

				/*
				 * removing previous assignment of the over_number
				 */
				if (current_over_bowler_id != -1) {
					// The previous bowler loses this over; if that leaves him none his entry is
					// deleted, so setWicketKeeperEligiblePlayers sees him as free to keep.
					List<Integer> previous_player_over_numbers = player_over_numbers
							.get(current_over_bowler_id,
									new ArrayList<Integer>());
					if (previous_player_over_numbers
							.indexOf(over_number_final) != -1) {
						previous_player_over_numbers
								.remove(previous_player_over_numbers
										.indexOf(over_number_final));
						if (previous_player_over_numbers.size() > 0) {
							player_over_numbers.put(current_over_bowler_id,
									previous_player_over_numbers);
						} else {
							player_over_numbers
									.delete(current_over_bowler_id);
						}
					}
				}
				/*
				 * assigning new_player_id to the new over
				 */
				current_player_over_numbers.add(over_number_final);
				// Put back because the list may be the fresh default from get, which was never
				// stored.
				player_over_numbers.put(bowler_id, current_player_over_numbers);
				over_number_player.put(over_number_final, bowler_id);
			} else {
				// Tapping your own over frees it; the bowler's entry is deleted if no overs
				// remain.
				over_number_player.delete(over_number_final);
				current_player_over_numbers = player_over_numbers.get(
						bowler_id, new ArrayList<Integer>());
				current_player_over_numbers.remove(current_player_over_numbers
						.indexOf(over_number_final));
				if (current_player_over_numbers.size() > 0) {
					player_over_numbers.put(bowler_id,
							current_player_over_numbers);
				} else {
					player_over_numbers.delete(bowler_id);
				}
			}
			/* refresh everything */
			showCurrentOverNumberSelections();
			// Released only after both maps and the view are updated.
			processing = false;
			// In the tutorial the twentieth assignment advances the onboarding step, removes the
			// coach mark and highlights the next button.
			if(is_tutorial_lineup && over_number_player.size() == 20) {
				updateOnboardingStep("MATCH_TWO_BOWLING_PAGE_GO_TO_FINAL_MATCH_FULL_SCREEN", match_id);
				removeCoachMarkView();
				tutorialBowlingOrderFinalization();
			}
		} else {
			processing = false;
		}
	}

	/**
	 * Makes the tapped row the assigning bowler: both its id and position are stored, and the list
	 * is redrawn to bold it. The card in the holder is then rebuilt with bowling skills, and form,
	 * fitness and experience are drawn in their colours.
	 */
	final void handleBowlingOrderPlayerNameClickEvent(
			int bowlers_list_currently_highlighted_player_position_local) {
		// The adapter's list is playing_11_bowler_ids, so the row position maps straight to a
		// player id.
		int batsman_id = (Integer) bowlers_list_adapter.getItem(bowlers_list_currently_highlighted_player_position_local);
		Player batsman = players_by_id.get(batsman_id);
		bowlers_list_currently_highlighted_player_id = batsman.id;
		bowlers_list_currently_highlighted_player_position = bowlers_list_currently_highlighted_player_position_local;
		bowlers_list_adapter.notifyDataSetChanged();
		FrameLayout menu_container = (FrameLayout) set_bowling_order_layout.findViewById(R.id.set_bowling_order_bowler_card_holder);
		menu_container.removeAllViews();

		LinearLayout player_card = (LinearLayout) getLayoutInflater().inflate(R.layout.bowling_order_player_card, menu_container, false);
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_name)).setText(batsman.name);
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_bowling_style)).setText(batsman.bowling_style);
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_experience_level)).setText(batsman.experience);
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_experience_level)).setTextColor(Color.parseColor(batsman.getExperienceColor()));
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_form_level)).setText(batsman.form);
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_form_level)).setTextColor(Color.parseColor(batsman.getFormColor()));
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_fitness_level)).setText(batsman.fitness);
		((TextView) player_card.findViewById(R.id.bowling_order_player_card_player_fitness_level)).setTextColor(Color.parseColor(batsman.getFitnessColor()));
		((TextView) player_card.findViewById(R.id.bowling_main_skill_level)).setText(batsman.player_skills.bowling_main);
		((TextView) player_card.findViewById(R.id.bowling_main_skill_level)).setTextColor(Color.parseColor(batsman.player_skills.getBowlingMainColor()));
		((ProgressBar) player_card.findViewById(R.id.bowling_main_progress_bar)).setProgress(batsman.player_skills.getBowlingMainPercentage());
		((TextView) player_card.findViewById(R.id.bowling_variation_skill_level)).setText(batsman.player_skills.bowling_variation);
		((TextView) player_card.findViewById(R.id.bowling_variation_skill_level)).setTextColor(Color.parseColor(batsman.player_skills.getBowlingVariationColor()));
		((ProgressBar) player_card.findViewById(R.id.bowling_variation_progress_bar)).setProgress(batsman.player_skills.getBowlingVariationPercentage());
		// The holder is cleared above, so only one card is ever shown.
		menu_container.addView(player_card);
	}

	/*
	 * Set Tactics Layout
	 */
	public void renderSetTacticsLayout() {
		// Tutorial mode leaves the bowling screen visible and never shows this layout on re-entry;
		// its order is saved automatically at the end of this method.
		current_screen = "TACTICS";
		if(!is_tutorial_lineup) {
			set_bowling_order_layout.setVisibility(View.GONE);
		}
		/*
		 * Handler for Help Section Popup
		 */
		if (show_help_section) {
			// Same ten-second popup scheme, using slot 3 of help_message_shown.
			help_popup_handler = new Handler();
			if (lineup_tactics_runnable == null) {
				lineup_tactics_runnable = new Runnable() {
					@Override
					public void run() {
						if (!lineup_tactics_action_performed && !help_message_shown[3]) {
							help_message_shown[3] = true;
							showClickInfo("Set Tactics",
									"Choose your toss, captain, wicket keeper and powerplay",
									Color.parseColor("#FF00397A"));
						}
					}
				};
			}
			help_popup_runnable = lineup_tactics_runnable;
			help_popup_handler.postDelayed(help_popup_runnable, 10000);
		}
		// Spinners and listeners are set up once; captain and keeper choices are rebuilt on every
		// entry by setAdaptersInCaptainWicketKeeperSpinners.
		if (set_tactics_layout == null) {
			set_tactics_layout = (LinearLayout) getLayoutInflater().inflate(
					R.layout.set_order_set_tactics_layout,
					set_order_page_main_container, false);
			set_order_page_main_container.addView(set_tactics_layout);
			/*
			 * Get the layout elements
			 */
			toss_spinner = (Spinner) set_tactics_layout
					.findViewById(R.id.set_tactics_select_toss);
			captain_spinner = (Spinner) set_tactics_layout
					.findViewById(R.id.set_tactics_select_captain);
			wicket_keeper_spinner = (Spinner) set_tactics_layout
					.findViewById(R.id.set_tactics_select_wicketkeeper);
			powerplay_spinner = (Spinner) set_tactics_layout
					.findViewById(R.id.set_tactics_select_powerplay);
            aft_spinner = (Spinner)set_tactics_layout.findViewById(R.id.set_tactics_select_aft);
			save_as_checkbox = (CheckBox) set_tactics_layout
					.findViewById(R.id.set_tactics_select_save_as_checkbox);
			save_as_spinner = (Spinner) set_tactics_layout
					.findViewById(R.id.set_tactics_select_save_as);

			toss_spinner.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item, toss_options));
			// Position 0 is "Bat First" and 1 is "Bowl First"; saveOrder sends the selected
			// position back as the toss value.
			toss_spinner.setSelection(match_order.toss);
			powerplay_spinner.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_dropdown_item, MatchOrder
							.getPowerplayLabelsArray()));
			// The stored powerplay over is mapped to its spinner position; saveOrder maps the
			// position back through the same values list.
			int power_plays_value_index = MatchOrder.getPowerplayValues()
					.indexOf(match_order.powerplay_over);
			powerplay_spinner.setSelection(power_plays_value_index);

            // The target spinner is filled and shown only for users allowed to set it; otherwise
            // saveOrder sends 0.
            if(can_current_user_set_bat_first_target) {
                (set_tactics_layout.findViewById(R.id.set_tactics_select_aft_wrapper)).setVisibility(View.VISIBLE);
                aft_spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, MatchOrder.getAftLabelsArray()));
                int aft_value_index = MatchOrder.getAftValues().indexOf(match_order.batting_first_target);
                aft_spinner.setSelection(aft_value_index);
            }
			/*
			 * make the save_as discussion apt here
			 */
			if(is_match_youth_cup_type) {
				((TextView)set_tactics_layout.findViewById(R.id.set_tactics_select_save_as_label)).setText("Save as default U20 lineup");
			} else {
				// The save-as spinner appears only when named default types are offered; otherwise
				// only the checkbox is shown and no type is sent.
				if (show_save_as_default_options) {
					save_as_spinner.setAdapter(new ArrayAdapter<>(this,
							android.R.layout.simple_spinner_dropdown_item,
							default_match_order_types));
					save_as_spinner.setVisibility(View.VISIBLE);
				} else {
					((TextView)set_tactics_layout.findViewById(R.id.set_tactics_select_save_as_label)).setText("Save as default lineup");
				}
			}
			// In tutorial mode neither back nor next gets a listener, because that path saves on
			// its own.
			if (getCurrentTutorialStepTitle().equals("")) {
				set_tactics_layout.findViewById(R.id.set_tactics_back_button).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						renderBowlingOrderLayout();
					}
				});
				set_tactics_layout.findViewById(R.id.set_tactics_next_button).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								if (show_help_section && !lineup_tactics_action_performed) {
									lineup_tactics_action_performed = true;
								}
                // With named types on offer, a checked box needs a selected type before saving.
                if (save_as_checkbox.isChecked()) {
                  if (show_save_as_default_options && save_as_spinner.getSelectedItem() == null) {
                    Toast.makeText(getApplicationContext(), "Please specify a save as team!", Toast.LENGTH_LONG).show();
                    return;
                  }
                }

								// saveOrder repeats the player, over and keeper checks before
								// sending.
								saveOrder();
							}
						});

			}
			// The target paragraph is included only for users who can set a target.
			set_tactics_layout
					.findViewById(R.id.set_tactics_help_tooltip_kickass)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showClickInfo(
									"Set Tactics",
									"<b>Select form team</b> : You can directly select the team for the match. Your team will still be ranked according to points for this season</br>"
											+ "<b> Save as default team </b></br> This option will only be available if you have selected 11 players. If you previously saved your team, you can simply select it from the dropdown menu.</br>"
                            + (can_current_user_set_bat_first_target? "<b> Aim for target (only available for the second innings of Semis and Finals)</b>: This is the target you want your team to achieve, in case you're batting second. Your team aims to achieve this total in this particular innings, before going for a quick win. </br> <br/>" : "")
                            + "<img src='" + natasha_file_name + "' />",
									Color.parseColor("#FF00397A"));
						}
					});
			set_tactics_layout.findViewById(R.id.aim_for_target_info).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showClickInfo("Aim For a Target", "This is the target you want your team to achieve, in case you are batting second. Your team will aim to achieve the Aim for target in this particular innings, before going for a quick win",  Color.parseColor("#FF00397A"));
				}
			});
			set_tactics_layout.findViewById(R.id.select_save_as_label_info).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showClickInfo("Save As Default Team", "Using this option will allow you to save your team, with the name you enter. This team will come as an option for you to directly "
                                    + "select the next time you play a match",  Color.parseColor("#FF00397A"));
                }
            });
        } else if(!is_tutorial_lineup){
            set_tactics_layout.setVisibility(View.VISIBLE);
        }

		// While help is on and the user has not acted, any spinner change or checkbox toggle marks
		// the tactics screen as acted on.
		if (show_help_section && !lineup_tactics_action_performed) {
			toss_spinner.setOnItemSelectedListener(getTacticsItemSelectListener());
			captain_spinner.setOnItemSelectedListener(getTacticsItemSelectListener());
			wicket_keeper_spinner.setOnItemSelectedListener(getTacticsItemSelectListener());
			powerplay_spinner.setOnItemSelectedListener(getTacticsItemSelectListener());
            aft_spinner.setOnItemSelectedListener(getTacticsItemSelectListener());
			save_as_spinner.setOnItemSelectedListener(getTacticsItemSelectListener());
			save_as_spinner.setOnItemSelectedListener(getTacticsItemSelectListener());
			save_as_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (show_help_section && !lineup_tactics_action_performed) {
						lineup_tactics_action_performed = true;
					}
				}
			});
		}

		// Rebuilt on every entry because the eleven and the non-bowlers may have changed; it
		// relies on wicket_keeper_eligible_players having been refreshed by the bowling next
		// button.
		setAdaptersInCaptainWicketKeeperSpinners();
		// Tutorial final step: if no saved keeper matched, the first eligible player is chosen,
		// and the order is saved without user input.
		if(is_tutorial_lineup && getCurrentTutorialStepTitle().equals("MATCH_TWO_BOWLING_PAGE_GO_TO_FINAL_MATCH_FULL_SCREEN")) {
			if(wicket_keeper_spinner.getSelectedItem() == null) {
				wicket_keeper_spinner.setSelection(0);
			}
			saveOrder();
		}
	}

	/**
	 * The checks run in order: eleven players, then initializeBowlerIds drops overs of players no
	 * longer picked, then all 20 overs, then at least one non-bowler. Each failed check shows a
	 * toast and closes the loading dialog opened at the start.
	 */
	final void saveOrder() {
		showLoadingDialog("Saving Order..");
		if (playing_11_player_ids.size() != 11) {
			Toast.makeText(
					getApplicationContext(),
					"Please select 11 players first!",
					Toast.LENGTH_LONG).show();
			dismissLoadingDialog();
		} else {
			// Must run before the over count check, since it can free overs of dropped players.
			initializeBowlerIds();
			if (over_number_player.size() != 20) {
				Toast.makeText(
						getApplicationContext(),
						"Please select bowlers for all overs!",
						Toast.LENGTH_LONG).show();
				dismissLoadingDialog();
			} else {
				setWicketKeeperEligiblePlayers();
				if (wicket_keeper_eligible_players.size() == 0) {
					Toast.makeText(
							getApplicationContext(),
							"Atleast one players needs to be left for wicket keeping!",
							Toast.LENGTH_LONG).show();
					dismissLoadingDialog();
				} else {
					Map<String, Integer> batting_order = new HashMap<String, Integer>();
					Map<String, Integer> bowling_order = new HashMap<String, Integer>();
					// Keys are 0-based batting positions, for example eleven [12, 40, ...] gives
					// batting_order[0] = 12 and batting_order[1] = 40.
					for (int i = 0; i < playing_11_player_ids.size(); i++) {
						batting_order.put("batting_order[" + i + "]",
								playing_11_player_ids.get(i));
					}
					// Keys are 1-based over numbers in ascending order: over 1 bowled by id 40
					// gives bowling_order[1] = 40.
					for (int i = 0; i < over_number_player.size(); i++) {

						bowling_order.put("bowling_order["
								+ over_number_player.keyAt(i) + "]",
								over_number_player.valueAt(i));
					}
					int captain_id = ((IdValuePair) captain_spinner
							.getSelectedItem()).id;
					int wicket_keeper_id = ((IdValuePair) wicket_keeper_spinner
							.getSelectedItem()).id;
					// The toss is the spinner position itself: 0 bats first, 1 bowls first.
					int toss = toss_spinner.getSelectedItemPosition();
					int powerplay = MatchOrder.getPowerplayValues()
							.get(powerplay_spinner.getSelectedItemPosition());
	                // Position mapped back to its target value, or 0 for users who cannot set a
	                // target.
	                int batting_first_target = can_current_user_set_bat_first_target ? MatchOrder.getAftValues().get(aft_spinner.getSelectedItemPosition()): 0;
					String save_as = null;
					int save_as_flag = 0;
					// The flag is sent whenever the box is checked; a type name goes with it only
					// when named types are offered, otherwise save_as stays null.
					if (save_as_checkbox.isChecked()) {
						save_as_flag = 1;
						if(show_save_as_default_options)
							save_as = ((DefaultMatchOrderType) save_as_spinner.getSelectedItem()).type;
					}
					callSaveOrder(batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay, batting_first_target, save_as_flag, save_as);

				}
			}
		}
	}

	/**
	 * The normal save posts to the match and, after a success, optionally opens the match and then
	 * always closes this screen; the onboarding save sends no match id or aggression values and
	 * does not close the screen.
	 */
	public void callSaveOrder(final Map<String, Integer> batting_order, final Map<String, Integer> bowling_order, final int captain_id, final int wicket_keeper_id, final int toss, final int powerplay,
			final int batting_first_target, final int save_as_flag, final String save_as) {
		if(getCurrentTutorialStepTitle().equals("")) {
			application.getApiService().saveOrder(match_id, batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay, batting_first_target, save_as_flag, save_as, has_choosen_aggression, aggression_values,
					new Callback<JsonObject>() {
						@Override
						public void success(JsonObject json, Response response) {
							try {
								api_call_failure_count = 0;
								// Errors raised while handling the reply, such as a missing
								// redirect_to_match key, are reported through handleApiFailure
								// like network failures.
								processServerResponse(json, true, null);
								boolean redirect_to_match = json.get("redirect_to_match").getAsBoolean();

								if(redirect_to_match) {
									gotoMatch(match_id);
								}
								dismissLoadingDialog();
								finish();
							} catch (Exception e) {
								handleApiFailure(e);
							}
						}
						@Override
						public void failure(RetrofitError error) {
							// On failure the error is reported and the same request is sent again
							// once with identical arguments.
							if (getApplicationContext() != null) {
								handleApiFailure(error);
								// Post-increment: only a call that finds the counter at 0 resends;
								// the counter is reset to 0 only in onCreate, on successful
								// replies and before a default-lineup load.
								if (api_call_failure_count++ == 0)
									callSaveOrder(batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay, batting_first_target, save_as_flag, save_as);
							}
						}
					});
		} else {
			application.getApiService().actionSaveOrderOnboardingMatch(batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay, batting_first_target, save_as_flag, save_as,
					new Callback<JsonObject>() {
						@Override
						public void success(JsonObject json, Response response) {
							try {
								dismissLoadingDialog();
								api_call_failure_count = 0;
								processServerResponse(json, null, null);
								boolean redirect_to_match = json.get("redirect_to_match").getAsBoolean();
								if(redirect_to_match) {
									gotoMatch(match_id);
								}
							} catch (Exception e) {
								handleApiFailure(e);
							}
						}
						@Override
						public void failure(RetrofitError error) {
							if (getApplicationContext() != null) {
								handleApiFailure(error);
								if (api_call_failure_count++ == 0)
									callSaveOrder(batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay, batting_first_target, save_as_flag, save_as);
							}
						}
					});
		}
	}

	/*
	 * Sets adapter in the captain and wicket keeper spinners in set tactics layout
	 */
	public void setAdaptersInCaptainWicketKeeperSpinners() {
		// Captain choices are the eleven sorted by name, and keeper choices are the non-bowlers
		// sorted by name. Each spinner preselects the saved id from match_order, or gets -1 when
		// that player is not among its choices.
		List<IdValuePair> captain_options = new ArrayList<IdValuePair>();
		for (Integer player_id : playing_11_player_ids) {
			captain_options
					.add(IdValuePair.newIdValuePair(player_id,
							players_by_id.get(player_id).name));
		}
		Collections.sort(captain_options, new Comparator<IdValuePair>() {
			@Override
			public int compare(IdValuePair lhs, IdValuePair rhs) {
				// A case-sensitive String comparison, so uppercase names sort before lowercase
				// ones.
				return lhs.value.compareTo(rhs.value);
			}
		});
		// Both stay -1 unless the saved id is found in its list.
		int captain_index_position = -1, wicket_keeper_index_position = -1;
		for (int i = 0; i < captain_options.size(); i++) {
			IdValuePair captain_option = captain_options.get(i);
			if (match_order.captain_id == captain_option.id) {
				captain_index_position = i;
			}
		}
		captain_spinner
				.setAdapter(new ArrayAdapter<IdValuePair>(
						this,
						android.R.layout.simple_spinner_dropdown_item,
						captain_options
								.toArray(new IdValuePair[captain_options
										.size()])));
		captain_spinner.setSelection(captain_index_position);

		List<IdValuePair> wicket_keeper_options = new ArrayList<IdValuePair>();
		for (Integer player_id : wicket_keeper_eligible_players) {
			wicket_keeper_options.add(IdValuePair.newIdValuePair(player_id,
					players_by_id.get(player_id).name));
		}
		Collections.sort(wicket_keeper_options,
				new Comparator<IdValuePair>() {
					@Override
					public int compare(IdValuePair lhs, IdValuePair rhs) {
						return lhs.value.compareTo(rhs.value);
					}
				});
		for (int i = 0; i < wicket_keeper_options.size(); i++) {
			IdValuePair wicket_keeper_option = wicket_keeper_options.get(i);
			if (match_order.wicket_keeper_id == wicket_keeper_option.id) {
				wicket_keeper_index_position = i;
			}
		}
		wicket_keeper_spinner
				.setAdapter(new ArrayAdapter<IdValuePair>(
						this,
						android.R.layout.simple_spinner_dropdown_item,
						wicket_keeper_options
								.toArray(new IdValuePair[wicket_keeper_options
										.size()])));
		wicket_keeper_spinner.setSelection(wicket_keeper_index_position);
	}

	/*
	 * Toggles the selection of a player in the playing eleven
	 */
	final void handleSelectPlayersPlayerNameClickEvent(final View view, final Player player, final Boolean is_alternate_row) {
		// A tap on an unselected player adds him only while fewer than 11 are picked. The row
		// turns to the opaque colour with a check icon, while a tap on a picked player removes him
		// and restores the half-transparent colour.
		int index = playing_11_player_ids.indexOf(player.id);
		if (index == -1) {
			if (playing_11_player_ids.size() < 11) {
				// In the tutorial the new player goes to position 0, so he bats first.
				if (is_tutorial_lineup) {
					// Add the newly onboarded player at the top
					playing_11_player_ids.add(0, player.id);
				} else {
					playing_11_player_ids.add(player.id);
				}
				view.setBackgroundColor(Color.parseColor(is_alternate_row ? "#FF002E5B" : "#FF001A33"));
				((TextView) view.findViewById(R.id.players_name))
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.set_order_selected_player, 0);
			} else {
				Toast.makeText(
						getApplicationContext(),
						"11 Players already selected! Please uncheck a player and then select new player to replace.",
						Toast.LENGTH_LONG).show();
			}
		} else {
			// The Integer cast selects removal by value, not by index.
			playing_11_player_ids.remove((Integer) player.id);
			view.setBackgroundColor(Color.parseColor(is_alternate_row ? "#80002E5B" : "#80001A33"));
			((TextView) view.findViewById(R.id.players_name))
					.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		((TextView) select_players_layout
				.findViewById(R.id.set_order_selected_players_count))
				.setText("" + playing_11_player_ids.size());
	}

	/**
	 * Rebinds rows in place by index instead of inflating new ones; it assumes the columns were
	 * built from this same players list. That list can only be reordered, never resized, here.
	 */
	public void reRenderPlayersList() {
		final LinearLayout player_names_list = (LinearLayout) select_players_layout
        .findViewById(R.id.set_order_player_names_list);
		final LinearLayout player_skills_list = (LinearLayout) select_players_layout
        .findViewById(R.id.set_order_player_skills_list);

		Boolean is_alternate_row = false;
		int i = 0;
		for (final Player player : players) {
			// Row i now shows whoever is at players.get(i) after a sort; renderPlayerName
			// reattaches the click listener for that player.
			View player_names_row = player_names_list.getChildAt(i);
			renderPlayerName(player_names_row, player, is_alternate_row);
			View player_skills_row = player_skills_list.getChildAt(i);
			renderPlayerSkills(player_skills_row, player);
			is_alternate_row = !is_alternate_row;
			i++;
		}
	}

	/**
	 * Sets name, classification icon and selected look from playing_11_player_ids. The click
	 * listener is replaced on every call, so after a sort the row toggles the player it now shows.
	 */
	public void renderPlayerName(View player_names_row, final Player player,
			final Boolean is_alternate_row) {
		((TextView) player_names_row.findViewById(R.id.players_name))
				.setText(player.getDisplayName().toUpperCase());
		((ImageView) player_names_row.findViewById(R.id.skill_image))
		.setImageResource(player.getClassificationDrawable());

		if (playing_11_player_ids.indexOf(player.id) != -1) {
			((TextView) player_names_row.findViewById(R.id.players_name))
					.setCompoundDrawablesWithIntrinsicBounds(0, 0,
							R.drawable.set_order_selected_player, 0);
			player_names_row
					.setBackgroundColor(Color.parseColor(is_alternate_row ? "#AA002E5B"
							: "#AA001A33"));
		} else {
			((TextView) player_names_row.findViewById(R.id.players_name))
					.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			player_names_row
					.setBackgroundColor(Color.parseColor(is_alternate_row ? "#80002E5B"
							: "#80001A33"));
		}
		player_names_row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View player_names_row) {
				handleSelectPlayersPlayerNameClickEvent(player_names_row, player, is_alternate_row);
			}
		});

	}

	/**
	 * Fills one skills row: each skill text is drawn in the colour its player getter returns,
	 * followed by batting style, bowling style and age.
	 */
	public void renderPlayerSkills(
			View player_skills_row,
			final Player player) {
		((TextView) player_skills_row
      .findViewById(R.id.set_order_player_skill_batting_seam))
				.setText(player.player_skills.batting_seam);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_batting_seam))
				.setTextColor(Color
						.parseColor(player.player_skills.getBattingSeamColor()));

		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_batting_spin))
				.setText(player.player_skills.batting_spin);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_batting_spin))
				.setTextColor(Color
						.parseColor(player.player_skills.getBattingSpinColor()));

		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_bowling_main))
				.setText(player.player_skills.bowling_main);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_bowling_main))
				.setTextColor(Color
						.parseColor(player.player_skills.getBowlingMainColor()));

		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_bowling_variation))
				.setText(player.player_skills.bowling_variation);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_bowling_variation))
				.setTextColor(Color
						.parseColor(player.player_skills
								.getBowlingVariationColor()));

		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_wicket_keeping))
				.setText(player.player_skills.wicket_keeping);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_wicket_keeping))
				.setTextColor(Color
						.parseColor(player.player_skills.getWicketKeepingColor()));

		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_fielding))
				.setText(player.player_skills.fielding);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_fielding))
				.setTextColor(Color
						.parseColor(player.player_skills.getFieldingColor()));

		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_form)).setText(player.form);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_form))
				.setTextColor(Color.parseColor(player.getFormColor()));

		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_fitness))
				.setText(player.fitness);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_fitness))
				.setTextColor(Color.parseColor(player.getFitnessColor()));
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_experience))
				.setText(player.experience);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_experience))
				.setTextColor(Color.parseColor(player.getExperienceColor()));
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_batting_type))
				.setText(player.getBattingStyleShortForm());
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_bowling_type))
				.setText(player.bowling_style);
		((TextView) player_skills_row
				.findViewById(R.id.set_order_player_skill_age))
				.setText(player.getdisplayAge());

	}

	/**
	 * Clears all twelve sort headers, hiding chevrons and resetting labels to white, before
	 * orderPlayers marks the active one.
	 */
	public void removeSortLabelIcons() {
		select_players_layout.findViewById(R.id.setorder_select_players_batting_seam_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_batting_spin_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_bowling_main_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_bowling_variation_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_wicket_keeping_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_fielding_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_form_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_fitness_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_experience_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_batting_type_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_bowling_type_chevron).setVisibility(View.GONE);

		select_players_layout.findViewById(R.id.setorder_select_players_age_chevron).setVisibility(View.GONE);


		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_batting_seam_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_batting_spin_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_bowling_main_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_bowling_variation_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_wicket_keeping_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_fielding_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_form_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_fitness_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_experience_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_batting_type_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_bowling_type_text)).setTextColor(Color.parseColor("#FFFFFF"));

		((TextView) select_players_layout.findViewById(R.id.setorder_select_players_age_text)).setTextColor(Color.parseColor("#FFFFFF"));
	}

	/**
	 * Sorts players in place, highest first. For example, skill values 7 and 4 give 4 - 7 = -3, so
	 * the player with 7 comes first, and equal skill values fall back to names in ascending order.
	 * With a null view only the list is sorted.
	 */
	public void orderPlayers(final View view,
			final String current_sort_skill_local, final View chevron,
			final View sort_text) {
		// A header tap counts as acting on the selection screen even when the sort is skipped.
		if(show_help_section) {
			playing_eleven_action_performed = true;
		}
		if (currently_sorting || (current_sort_skill != null &&  current_sort_skill.equals(current_sort_skill_local)))
			return;
		else currently_sorting = true;

		Collections.sort(players,
				new Comparator<Player>() {
					@Override
					public int compare(Player lhs, Player rhs) {
						if(current_sort_skill_local.equals("experience")) {
							return rhs.getexperienceIndex().compareTo(lhs.getexperienceIndex());
						} else if(current_sort_skill_local.equals("form")) {
							return rhs.getformIndex().compareTo(lhs.getformIndex());
						} else if(current_sort_skill_local.equals("fitness")) {
							return rhs.getfitnessIndex().compareTo(lhs.getfitnessIndex());
						} else {
							int lhs_skill = lhs.getSkillValue(current_sort_skill_local);
							int rhs_skill = rhs.getSkillValue(current_sort_skill_local);
							if (lhs_skill == rhs_skill)
								return lhs.name.compareTo(rhs.name);
							else
								return rhs_skill - lhs_skill;
						}
					}
				});

		// Rows are rebound in place, then only the chosen header shows its chevron and the
		// highlight colour.
		if (view != null) {
			reRenderPlayersList();
			removeSortLabelIcons();
			chevron.setVisibility(View.VISIBLE);
			((TextView) sort_text).setTextColor(Color.parseColor("#FFFFCC"));
		}

		current_sort_skill = current_sort_skill_local;
		currently_sorting = false;
	}

	/**
	 * Tutorial form of the selection screen: back button, counts and tooltip are hidden, and a
	 * hint fades in over 4000 ms from alpha 0 to 1.
	 */
	public void renderForStepOneTutorial() {
		findViewById(R.id.select_players_back_button).setVisibility(View.GONE);
		findViewById(R.id.set_order_selected_players_count).setVisibility(View.GONE);
		findViewById(R.id.player_selected_count).setVisibility(View.GONE);
		findViewById(R.id.set_order_selected_players_label).setVisibility(View.GONE);

		findViewById(R.id.help_message_tutorial).setAlpha(0);
		findViewById(R.id.help_message_tutorial).setVisibility(View.VISIBLE);
		findViewById(R.id.setorder_help_tooltip_kickass).setVisibility(View.GONE);

		((TextView)findViewById(R.id.help_message_tutorial)).setText("Tap on a player to select him");
		findViewById(R.id.help_message_tutorial).animate().setDuration(4000).alphaBy(1);

		renderHighlightPlayerForTutorial();
	}

	/**
	 * After 900 ms, finds the tutorial player's row index in players, highlights that row in both
	 * columns and scrolls the names column to it. getTop only gives a real offset once the rows
	 * are laid out, which the delay allows for.
	 */
	public void renderHighlightPlayerForTutorial() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				LinearLayout player_names_list = (LinearLayout) select_players_layout.findViewById(R.id.set_order_player_names_list);
				LinearLayout player_skills_list = (LinearLayout) select_players_layout.findViewById(R.id.set_order_player_skills_list);
				int index = 0;
				for (final Player player : players) {
					if(player.id == tutorial_new_player_id) {
						View player_name_view = player_names_list.getChildAt(index);
						player_name_view.setBackgroundColor(Color.parseColor("#FF002E5B"));

						View player_skills_row = player_skills_list.getChildAt(index);
						player_skills_row.setBackgroundColor(Color.parseColor("#FF002E5B"));

						((ScrollView) select_players_layout.findViewById(R.id.set_order_player_names_list_scrollview)).smoothScrollTo(0, player_name_view.getTop());
						break;
					}
					index++;
				}
			}
		}, 900);
	}

	/**
	 * After 900 ms, switches the selection next button to its selected background; nothing happens
	 * if the button is not in the view tree.
	 */
	public void renderHighlightPlayingElevenNextButton() {
		final View playing_eleven_next_button = findViewById(R.id.select_players_next_button);
		if(playing_eleven_next_button != null) {
			LinearLayout popup = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_popup, coach_mark_view, false);
			popup.findViewById(R.id.okay_button).setVisibility(View.GONE);
			((TextView) popup.findViewById(R.id.tut_pop_content)).setText("Let us proceed to the next section.");

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					playing_eleven_next_button.setBackground(getResources().getDrawable(R.drawable.red_blue_gradient_button_selected_background));
				}
			}, 900);
		}
	}

	/**
	 * After 500 ms, measures the bowler list's on-screen rectangle and places a coach mark over
	 * its first row. This needs at least one row to be drawn, since getChildAt(0) supplies the
	 * height.
	 */
	public void renderForStepThreeTutorial() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Rect location = new Rect();
				findViewById(R.id.set_bowling_order_players_list_container).getGlobalVisibleRect(location);
				renderCoachMark(location, "STEP_THREE_FIRST_TOOLTIP", false, ((ListView) findViewById(R.id.set_bowling_order_players_list_container)).getChildAt(0).getHeight(), true, true, false);
			}
		}, 500);
	}

	/**
	 * Filled from the reply in handleData; -1 until then, which no player id here matches.
	 */
	public int tutorial_new_player_id = -1;

	/**
	 * After 500 ms, switches the bowling next button to its selected background so the tutorial
	 * points to it.
	 */
	public void tutorialBowlingOrderFinalization() {
		final View next_button = findViewById(R.id.set_bowling_order_next_button);
		if(next_button != null) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					next_button.setBackground(getResources().getDrawable(R.drawable.red_blue_gradient_button_selected_background));
				}
			}, 500);
		}
	}

	/**
	 * Returns a new listener per spinner; any selection marks the tactics screen as acted on while
	 * help is on.
	 */
	public AdapterView.OnItemSelectedListener getTacticsItemSelectListener() {
		return new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				if (show_help_section && !lineup_tactics_action_performed) {
					lineup_tactics_action_performed = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		};
	}

  /**
   * Reports a failed or unreadable reply. The save calls resend their request themselves; the
   * flag makes a tutorial screen restart on resume.
   */
  public void handleApiFailure(Exception error) {
	  dismissLoadingDialog();
	  // onResume acts on this flag only in tutorial mode, where it restarts the screen.
	  reload_on_activity_resume = true;
	  Toast.makeText(getApplicationContext(), "Something went wrong, please check your internet connection!", Toast.LENGTH_LONG).show();
  }

  /**
   * Help popup of a screen section: the title on a band of the given colour over the HTML text.
   */
  public void showClickInfo(String title, String message, int color) {
	  // The title band uses the given colour, with 12 dp padding converted to pixels; the message
	  // is parsed as HTML so <b> and <br/> tags render.
	  TextView title_view = new TextView(this);
	  title_view.setText(title);
	  title_view.setTextColor(Color.WHITE);
	  title_view.setBackgroundColor(color);
	  title_view.setPadding(getPxFromDp(12), getPxFromDp(12), getPxFromDp(12), getPxFromDp(12));
	  new AlertDialog.Builder(this).setCustomTitle(title_view).setMessage(Html.fromHtml(message)).setPositiveButton("Okay", null).show();
  }

  /**
   * Lays a coach mark over the top target_height pixels of location (window coordinates) with the
   * tutorial popup for tooltip_key below or above it.
   */
  public void renderCoachMark(Rect location, String tooltip_key, boolean show_okay_button, int target_height, boolean popup_below, boolean lock_scroll, boolean show_natasha) {
	  // Inflated without a parent because the CoachMarkView holds the popup; only the
	  // "STEP_THREE_FIRST_TOOLTIP" key sets text here.
	  LinearLayout popup = (LinearLayout) getLayoutInflater().inflate(R.layout.tutorial_popup, null, false);
	  popup.findViewById(R.id.okay_button).setVisibility(show_okay_button ? View.VISIBLE : View.GONE);
	  popup.findViewById(R.id.natasha).setVisibility(show_natasha ? View.VISIBLE : View.GONE);
	  if (tooltip_key.equals("STEP_THREE_FIRST_TOOLTIP"))
		  ((TextView) popup.findViewById(R.id.tut_pop_content)).setText("Tap to add the new player we just bought!");
	  // The coach mark spans location horizontally and covers from its top down target_height
	  // pixels; it is added to the window's decor view so it lies over the whole screen.
	  coach_mark_view = new CoachMarkView(this, location.left, location.top, location.right, location.top + target_height, popup, popup_below ? "BOTTOM" : "TOP");
	  ((ViewGroup) getWindow().getDecorView()).addView(coach_mark_view);
	  // With lock_scroll the screen's scrolling is switched off through setScrollLayout(false).
	  if (lock_scroll) setScrollLayout(false);
  }

  /**
   * Cancels only the runnable stored in help_popup_runnable, then clears the handler reference so
   * repeated calls do nothing.
   */
  public void removeHelpSectionCallbacks() {
	  if (help_popup_handler != null) {
		  help_popup_handler.removeCallbacks(help_popup_runnable);
		  help_popup_handler = null;
	  }
  }

	/**
	 * Rows are inflated in getView, so the resource id given to the base class is 0; the row of
	 * the lineup currently loaded carries the check icon.
	 */
	public class LoadDefaultListAdapter extends
			ArrayAdapter<DefaultMatchOrderType> {
		public LoadDefaultListAdapter(Context context,
				List<DefaultMatchOrderType> default_match_order_types) {
			super(context, 0, default_match_order_types);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DefaultMatchOrderType default_match_order_type = getItem(position);
			// Recycled rows are reused, and the row's root view is the TextView itself.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.lineup_load_from_default_row, parent, false);
			}
			((TextView) convertView).setText(default_match_order_type.label);
			// Compared with default_order_type each time a row is bound, so the mark follows the
			// lineup currently loaded.
			if (default_match_order_type.type.equals(default_order_type)) {
				((TextView) convertView)
						.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.set_order_selected_player, 0);
			} else {
				((TextView) convertView)
						.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			return convertView;
		}
	}
}
