/*
 * Edits a cricket match lineup in steps: fetch the squad and its saved order, pick eleven players,
 * order the batsmen, assign a bowler to each over, set tactics, then post the order back.
 * playing_11_player_ids holds the chosen eleven in batting order. player_over_numbers (player to
 * overs) and over_number_player (over to player) describe the same over assignment and are updated
 * together on every edit. Each step's layout is inflated on its first visit and then only shown or
 * hidden, so returning to a step refreshes it from these shared fields. In tutorial mode the fetch
 * and save use onboarding endpoints, some controls are hidden, and the tactics step saves on its
 * own. Failed calls retry through one shared counter.
 */
package com.evrira;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.BattingPosition;
import com.evrira.models.BowlingPosition;
import com.evrira.models.DefaultMatchOrderType;
import com.evrira.models.IdValuePair;
import com.evrira.models.MatchOrder;
import com.evrira.models.Player;
import com.evrira.views.ArrowView;
import com.evrira.views.DynamicListView;

import java.lang.reflect.Type;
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
 * Uses inherited state and helpers: application, activity_layout, api_call_failure_count,
 * reload_on_activity_resume, the loading dialog methods and the tutorial step lookups. The four
 * step layouts sit in one container and replace each other by visibility: select players, then
 * batting order, then bowling order, then tactics.
 */
public class MatchSetOrderActivity extends BaseActivity {
  /**
   * Read from the intent extra "id", and -1 when the extra is missing. callSaveOrder checks for -1
   * in tutorial mode to choose the onboarding save endpoint.
   */
  public int match_id;
  public List<Player> players;
  /**
   * Lookup by player id, rebuilt from players in initializeWithLineup. Adapters, spinners and
   * comparators resolve the ids stored in the lists below through it, so an id missing here would
   * give a null player.
   */
  public SparseArray<Player> players_by_id = new SparseArray<>();
  PlayerViewHelper player_view_helper;
  /**
   * Order returned by the server, or the one loaded from a saved default. Supplies the starting
   * batting and bowling positions, toss, powerplay, target, captain, keeper and aggression values.
   */
  public MatchOrder match_order;
  public List<DefaultMatchOrderType> default_match_order_types;
  public List<DefaultMatchOrderType> available_load_from_default_options;
  /**
   * Type of the lineup now loaded. Choosing the same type again in the load list skips the server
   * call, and that list marks this entry with a check icon.
   */
  public String default_order_type;
  public BatsmenListAdapter batsmen_list_adapter;
  public BowlersListAdapter bowlers_list_adapter;
  // Layouts for eleven, batting and bowling
  public LinearLayout set_order_page_main_container;
  public LinearLayout load_from_default_layout;
  public LinearLayout select_players_layout;
  public LinearLayout set_batting_order_layout;
  public LinearLayout set_bowling_order_layout;
  public LinearLayout set_tactics_layout;
  /**
   * True when match_type equals "f5", ignoring case. It limits the match to five overs and one
   * over per bowler, hides over views 6 to 20, and drops the load-from-default and save-as-default
   * features.
   */
  public boolean is_f5_match;
  public boolean show_load_from_default_options;
  public Boolean show_autopick_button = false;
  public Boolean show_save_as_default_options;
  public Boolean can_current_user_set_bat_first_target;
  public Boolean can_current_user_set_bat_second_lineup = false;
  public Boolean is_match_youth_cup_type;
  public Boolean can_set_aggression_order;
  public Boolean can_choose_secondary_aggression_value;
  public Boolean first_time_aggression;
  public String stadium_name;
  public String pitch_type;
  public Boolean is_start_immediate_type = false;

  private CheckBox save_as_checkbox;
  private CheckBox aggression_checkBox;

  /**
   * Squad players outside the eleven, in squad order. Filled only by initializeWithLineup.
   */
  public List<Integer> non_playing_11_player_ids = new ArrayList<>();
  /**
   * The chosen eleven, and its order is the batting order. The select step caps it at 11 entries.
   * The batting adapter and DynamicListView are handed this same list object.
   */
  public List<Integer> playing_11_player_ids = new ArrayList<>();
  /**
   * The eleven re-sorted by bowling stars by initializeBowlerIds. A player's index in this list
   * picks his colour in distinct_colors for both his row arc and his over cells.
   */
  public List<Integer> playing_11_bowler_ids = new ArrayList<>();
  /**
   * One value for each of five groups of four overs, starting at 2. Unchecking the aggression box
   * resets every value to 2. The list is sent with the save request.
   */
  public List<Integer> aggression_values = Arrays.asList(2, 2, 2, 2, 2);
  /**
   * Maps a player id to the overs he bowls. An entry is deleted, not left empty, when its last
   * over goes, because setWicketKeeperEligiblePlayers treats "no entry" as "bowls no over".
   */
  public SparseArray<List<Integer>> player_over_numbers = new SparseArray<>();
  /**
   * Maps an over number to its bowler id. SparseIntArray.get returns 0 for a missing over unless a
   * default is passed, which is why some checks test for a value of 0 or less.
   */
  public SparseIntArray over_number_player = new SparseIntArray();
  public List<Integer> wicket_keeper_eligible_players = new ArrayList<>();
  /**
   * Bowler selected in the bowling list, or -1 for none. Clicking an over while no bowler is
   * selected clears that over instead of assigning it.
   */
  public Integer bowlers_list_currently_highlighted_player_id = -1;
  /**
   * Set while an over click is being applied, so a second click is ignored until the first one has
   * updated both maps and repainted.
   */
  public boolean processing = false;
  public boolean currently_sorting = false;
  public String match_started_or_simulated_message;

  public boolean is_tutorial_lineup;
  public boolean should_shake_next_button = true;
  public boolean shaking_next_button = false;
  public boolean should_shake_next_button_batting = true;
  public boolean should_shake_next_button_bowling = true;
  /**
   * Player bought in the tutorial. In tutorial mode he must be picked, bat first and bowl first.
   * -1 lifts these checks.
   */
  public int tutorial_new_player_id = -1;
  public ArrowView arrow_view = null;
  public boolean bowling_over_arrow_shown = false;
  public ObjectAnimator arrow_animation;
  private ObjectAnimator bowler_list_arrow_animation;
  /**
   * Eleven colours, one for each possible index in playing_11_bowler_ids.
   */
  public final int[] distinct_colors = {
          Color.parseColor("#0d7300"),Color.parseColor("#d70042"),Color.parseColor("#009cd6"),Color.parseColor("#F5D04C"),Color.parseColor("#4C2AA2"),
          Color.parseColor("#967477"),Color.parseColor("#9CC106"),Color.parseColor("#d936a0"),Color.parseColor("#ff8400"),Color.parseColor("#ffbfc7"),Color.parseColor("#a9f1fe"),
  };
  /**
   * Set in renderBowlingOrderLayout. Index i holds the view for over i + 1.
   */
  public List<Integer> over_view_ids;
  public String[] toss_options = { "Bat First", "Bowl First" };
  /**
   * Parallel to sort_keys: spinner position i sorts by sort_keys[i], so both arrays must keep the
   * same length and order.
   */
  public String[] sort_options = { "Batting Seam", "Batting Spin", "Bowling Main", "Bowling Variation", "Wicket Keeping", "Fielding", "Form", "Fitness", "Experience", "Age", "Batting Type", "Bowling Type" };
  public String[] sort_keys = { "BATTING_SEAM", "BATTING_SPIN", "BOWLING_MAIN", "BOWLING_VARIATION", "WICKET_KEEPING", "FIELDING", "FORM", "FITNESS", "EXPERIENCE", "AGE", "BATTING_TYPE", "BOWLING_TYPE" };
  public String current_sort_skill;
  public Spinner toss_spinner;
  public Spinner captain_spinner;
  public Spinner wicket_keeper_spinner;
  public Spinner powerplay_spinner;
  public Spinner aft_spinner;
  public Spinner save_as_spinner;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Layout and chrome flags are assigned before the base onCreate runs. Keep them above that
    // call.
    inflator_layout_resource = R.layout.main_inflator_without_scrollview;
    show_top_menu = false;
    show_bottom_menu = false;
    show_drawers = false;
    super.onCreate(savedInstanceState);
    activity_layout = getActivityInflater(R.layout.match_set_order_page);
    match_id = getIntent().getIntExtra("id", -1);
    // Tutorial mode is on when the current tutorial step title is not empty. The flag is fixed for
    // the life of the activity.
    is_tutorial_lineup = !getCurrentTutorialStepTitle().equals("");
    // The retry counter is shared by every server call on this page, so it is reset before the
    // first fetch.
    api_call_failure_count = 0;
    player_view_helper = PlayerViewHelper.helper(this);
    // Nothing is rendered until this fetch succeeds and handleData builds the first step.
    callMatchNewSetOrder();
  }

  @Override
  protected void onDestroy() {
    // The pointer animators repeat forever, so they are cancelled here to stop them running after
    // the activity is gone.
    if (arrow_animation != null) arrow_animation.cancel();
    if (bowler_list_arrow_animation != null) bowler_list_arrow_animation.cancel();
    super.onDestroy();
  }

  /**
   * Tutorial mode calls the onboarding endpoint, which takes no match id. Both branches send
   * success to handleData and failure to handleApiFailure, whose retry calls this method again.
   */
  public void callMatchNewSetOrder() {
    if (!is_tutorial_lineup) {
      application.getApiService().matchNewSetOrder(
          match_id, new Callback<JsonObject>() {
        @Override
        public void success(JsonObject deserialized_object, Response response) {
          handleData(deserialized_object);
        }
        @Override
        public void failure(RetrofitError error) {
          handleApiFailure(error);
        }
          });
    }
    else {
      application.getApiService().onboardingMatchNewSetOrder(
          new Callback<JsonObject>() {
        @Override
        public void success(JsonObject deserialized_object, Response response) {
          handleData(deserialized_object);
        }

        @Override
        public void failure(RetrofitError error) {
          handleApiFailure(error);
        }
      });
    }
  }

  /**
   * processServerResponse runs on every reply before the status check. Only the status "SUCCESS"
   * goes on to parse the data and render a step.
   */
  public void handleData(JsonObject response) {
    processServerResponse(response, true, null);
    String status = response.get("status").getAsString();
    if (status.equals("SUCCESS")) {
      // A redirect calls gotoMatch but does not return, so the rest of the reply is still parsed
      // and rendered.
      boolean should_redirect = response.get("redirect_to_match").getAsBoolean();
      if (is_tutorial_lineup) {
        updateOnboardingStep("MATCH_SET_ORDER");
      }
      if (should_redirect) {
        if (is_tutorial_lineup) {
        }
        gotoMatch(match_id);
      }
      Gson gson = new Gson();
      // The TypeToken keeps the generic element type, so Gson builds Player objects rather than
      // untyped maps.
      Type listType = new TypeToken<List<Player>>(){}.getType();
      players = (List<Player>) gson.fromJson(response.get("players"), listType);
      is_match_youth_cup_type = response.get("is_match_youth_cup_type").getAsBoolean();
      can_current_user_set_bat_first_target = response.get("can_current_user_set_bat_first_target").getAsBoolean();
      can_set_aggression_order = response.get("can_set_aggression_order").getAsBoolean();
      can_choose_secondary_aggression_value = response.get("can_choose_secondary_aggression_value").getAsBoolean();
      stadium_name = response.get("stadium_name").getAsString();
      pitch_type = response.get("pitch_type").getAsString();
      Type listType1 = new TypeToken<List<DefaultMatchOrderType>>(){}.getType();
      default_match_order_types = (List<DefaultMatchOrderType>) gson.fromJson(response.get("default_match_order_types"), listType1);
      show_save_as_default_options = response.get("show_save_as_default_options").getAsBoolean();
      match_order = gson.fromJson(response.get("match_order"), MatchOrder.class);
      default_order_type = response.get("default_order_type").getAsString();
      is_start_immediate_type = response.get("is_start_immediate_type").getAsBoolean();
      can_current_user_set_bat_second_lineup = response.get("can_current_user_set_bat_second_lineup").getAsBoolean();
      is_f5_match = response.get("match_type").getAsString().equalsIgnoreCase("f5");
      // This is the only key read here that may be absent, so it is null-checked. Every other key
      // is read straight through get().
      show_autopick_button = response.get("show_autopick_button") != null && response.get("show_autopick_button").getAsBoolean();
      show_load_from_default_options = response.get("show_load_from_default_options").getAsBoolean();
      // The server sends -1 when no bought player has to be enforced in the tutorial.
      tutorial_new_player_id = response.get("tutorial_new_player_id").getAsInt();
      Type listType2 = new TypeToken<List<DefaultMatchOrderType>>(){}.getType();
      available_load_from_default_options = (List<DefaultMatchOrderType>) gson.fromJson(response.get("available_load_from_default_options"), listType2);
      // Must run before any step renders, because every layout reads the id lists and over maps
      // that it derives.
      initializeWithLineup();
      set_order_page_main_container = (LinearLayout) activity_layout.findViewById(R.id.match_set_order_page_main_container);
      showContentLayout();
      // The tutorial always starts at player selection, even if the server offers saved lineups.
      if (is_tutorial_lineup) {
        show_load_from_default_options = false;
      }
      // Saved lineups are offered only for non-F5 matches. Otherwise the flow starts directly at
      // player selection.
      if (show_load_from_default_options && !is_f5_match) {
        renderLoadFromDefaultLayout();
      }
      else {
        renderSelectPlayersLayout();
      }
    }
  }

  /**
   * Rebuilds every derived structure from players and match_order. Everything is cleared first, so
   * calling it again after a saved lineup loads starts from scratch rather than merging.
   */
  final void initializeWithLineup() {
    players_by_id.clear();
    non_playing_11_player_ids.clear();
    playing_11_player_ids.clear();
    player_over_numbers.clear();
    over_number_player.clear();
    for (Player player : players) {
      players_by_id.append(player.id, player);
    }
    // Positions are sorted by number so that playing_11_player_ids comes out in batting order. For
    // example, positions 3, 1, 2 become 1, 2, 3.
    Collections.sort(match_order.batting_positions, new Comparator<BattingPosition>() {
      @Override
      public int compare(BattingPosition first_position, BattingPosition second_position) {
        return Integer.compare(first_position.position, second_position.position);
      }
    });
    for (BattingPosition batting_position : match_order.batting_positions) {
      // Positions with no player id, or with an id missing from this squad, are skipped. The
      // eleven can therefore start with fewer than 11 players.
      if (batting_position.player_id > 0 && players_by_id.indexOfKey(batting_position.player_id) >= 0) {
        playing_11_player_ids.add(batting_position.player_id);
      }
    }
    for (Player player : players) {
      if (!playing_11_player_ids.contains(player.id)) {
        non_playing_11_player_ids.add(player.id);
      }
    }
    // Each valid bowling position is written into both maps. F5 matches ignore overs above 5. If
    // two positions name the same over, over_number_player keeps the later player while both
    // players' lists include that over.
    for (BowlingPosition bowling_position : match_order.bowling_positions) {
      if (bowling_position.player_id > 0 && players_by_id.indexOfKey(bowling_position.player_id) >= 0) {
        if (!is_f5_match || bowling_position.over_number <= 5) {
          // get with a default returns a new list that is not stored, so the put below is what
          // records it.
          List<Integer> over_numbers = player_over_numbers.get(bowling_position.player_id, new ArrayList<Integer>());
          over_numbers.add(bowling_position.over_number);
          player_over_numbers.put(bowling_position.player_id, over_numbers);
          over_number_player.put(bowling_position.over_number, bowling_position.player_id);
        }
      }
    }
    // Trims each F5 bowler to the first over listed for him. For example, overs [2, 4, 5] give two
    // passes: over 5 is removed, then over 4, leaving [2]. Both removed overs are also deleted
    // from over_number_player.
    if (is_f5_match) {
      // a five over match allows only one over per bowler
      for (Player player : players) {
        List<Integer> player_overs = player_over_numbers.get(player.id, new ArrayList<Integer>());
        if (player_overs != null && player_overs.size() > 1) {
          for (int i = 0, len = player_overs.size() - 1; i < len; i++) {
            over_number_player.delete(player_overs.get(player_overs.size() - 1));
            player_overs.remove(player_overs.size() - 1);
          }
          player_over_numbers.put(player.id, player_overs);
        }
      }
    }
  }

  /**
   * Lists the saved lineups. Tapping one goes to handleLoadFromDefaultSelection, and the back
   * button leaves to the user's matches.
   */
  private void renderLoadFromDefaultLayout() {
    load_from_default_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.match_set_order_load_from_default_layout, set_order_page_main_container, false);
    set_order_page_main_container.addView(load_from_default_layout);
    load_default_list_adapter = new LoadDefaultListAdapter(this, available_load_from_default_options);
    ListView load_default_options_view = (ListView) load_from_default_layout.findViewById(R.id.load_from_default_options_container);
    load_default_options_view.setAdapter(load_default_list_adapter);
    load_default_options_view.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    load_default_options_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DefaultMatchOrderType order_type = load_default_list_adapter.getItem(position);
        handleLoadFromDefaultSelection(order_type.type);
      }
    });
    load_from_default_layout.findViewById(R.id.load_from_default_back_button).setVisibility(View.VISIBLE);
    load_from_default_layout.findViewById(R.id.load_from_default_back_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        gotoOwnMatches();
      }
    });
  }

  /**
   * Picking the type already loaded reuses the current match_order and goes straight to player
   * selection. Any other type is fetched, with the retry counter reset for that request.
   */
  final void handleLoadFromDefaultSelection(String order_type) {
    if (order_type.equals(default_order_type)) {
      renderSelectPlayersLayout();
    }
    else {
      showLoadingDialog("Loading Saved Lineup");
      api_call_failure_count = 0;
      callGetDefaultMatchOrderAttributes(order_type);
    }
  }

  /**
   * On SUCCESS with an empty redirect message, the fetched order replaces match_order and the
   * lineup is re-derived before player selection shows. A non-empty message is only toasted. On
   * failure the same order_type is retried with a waiting message.
   */
  public void callGetDefaultMatchOrderAttributes(final String order_type) {
    application.getApiService().getDefaultMatchOrderAttributes(
        match_id, order_type, new Callback<JsonObject>() {
      @Override
      public void success(JsonObject deserialized_object, Response response) {
        processServerResponse(deserialized_object, false, null);
        String status = deserialized_object.get("status").getAsString();
        String redirect_to_match_message = deserialized_object.get("redirect_to_match_message").getAsString();
        if (status.equals("SUCCESS")) {
          if (redirect_to_match_message.equals("")) {
            match_order = new Gson().fromJson(deserialized_object.get("match_order"), MatchOrder.class);
            initializeWithLineup();
            renderSelectPlayersLayout();
          }
          else {
            toast(redirect_to_match_message);
          }
        }
      }

      @Override
      public void failure(RetrofitError error) {
        handleApiFailure(error,
            "Trying to Load Saved Lineup, please wait...",
            new Runnable() {
          @Override
          public void run() {
            callGetDefaultMatchOrderAttributes(order_type);
          }
        });
      }
    });
  }

  /**
   * Inflates and wires the step on first use, and only shows it afterwards. Both player lists are
   * rebuilt from players on every call, so calling this again also redraws the rows after a sort.
   */
  public void renderSelectPlayersLayout() {
    if (load_from_default_layout != null) {
      load_from_default_layout.setVisibility(View.GONE);
    }
    boolean new_layout = select_players_layout == null;
    if (new_layout) {
      select_players_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.match_set_order_select_players_layout, set_order_page_main_container, false);
      set_order_page_main_container.addView(select_players_layout);
      if (is_tutorial_lineup) {
        select_players_layout.findViewById(R.id.tutorial_full_screen_help_message_in_eleven_selection).setVisibility(View.VISIBLE);
      }
      else {
        select_players_layout.findViewById(R.id.tutorial_full_screen_help_message_in_eleven_selection).setVisibility(View.GONE);
      }
      // In tutorial mode the first tap starts a delayed shake and sets shaking_next_button. A
      // later tap goes on to batting. Clearing should_shake_next_button stops a shake that has not
      // fired yet.
      select_players_layout.findViewById(R.id.select_players_next_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (is_tutorial_lineup && !shaking_next_button){
            shaking_next_button = true;
            shakeNextButtonView(10);
          }
          else {
            should_shake_next_button = false;
            renderBattingOrderLayout();
          }
        }
      });
      // The bottom next button behaves exactly like the top one, so changes to that flow must be
      // made in both handlers.
      select_players_layout.findViewById(R.id.next_button_bottom).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (is_tutorial_lineup && !shaking_next_button){
            shaking_next_button = true;
            shakeNextButtonView(10);
          }
          else {
            should_shake_next_button = false;
            renderBattingOrderLayout();
          }
        }
      });
      if (is_tutorial_lineup) {
        select_players_layout.findViewById(R.id.select_players_back_button).setVisibility(View.GONE);
      }
      else {
        select_players_layout.findViewById(R.id.select_players_back_button).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Goes back to the saved-lineup list only when that list was shown. Otherwise it
            // leaves to the user's matches.
            if (show_load_from_default_options && !is_f5_match) {
              if (load_from_default_layout != null) {
                select_players_layout.setVisibility(View.GONE);
                load_from_default_layout.setVisibility(View.VISIBLE);
              }
            } else {
              gotoOwnMatches();
            }
          }
        });
      }
      // A Spinner reports its starting selection once it is laid out, so the list is first sorted
      // by the first key without any tap.
      if (!is_tutorial_lineup) {
        Spinner order_spinner = (Spinner) select_players_layout.findViewById(R.id.select_players_order_spinner);
        order_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sort_options));
        order_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String sort_key = sort_keys[position];
            orderPlayers(sort_key);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {
          }
        });

      }
      else {
        select_players_layout.findViewById(R.id.select_players_order_spinner).setVisibility(View.GONE);
      }
    }
    else {
      select_players_layout.setVisibility(View.VISIBLE);
    }
    final LinearLayout playing_list = (LinearLayout) select_players_layout.findViewById(R.id.playing_eleven_list);
    final LinearLayout not_playing_list = (LinearLayout) select_players_layout.findViewById(R.id.not_playing_eleven_list);
    playing_list.removeAllViews();
    not_playing_list.removeAllViews();
    // Every row is inflated fresh on each render. Its click handler captures both the row and the
    // player, so it can move itself between the two lists.
    for (final Player player : players) {
      final View player_view = getLayoutInflater().inflate(R.layout.setorder_select_players_player_row, null, false);
      renderPlayerName(player_view, player, false);
      player_view.findViewById(R.id.select_remove_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // In the tutorial, once a bought player is set, only that player can be toggled.
          if (is_tutorial_lineup && (tutorial_new_player_id != -1 && tutorial_new_player_id != player.id)) {
            toast("Playing with existing players is not recommended!");
          }
          else {
            // Removing a player also deletes his overs from both maps and rebuilds the bowler
            // list, so no over points at someone outside the eleven.
            if (playing_11_player_ids.contains(player.id)) { // current player is present in eleven and we are removing him
              playing_11_player_ids.remove((Integer) player.id);
              if (playing_list.getChildCount() > 0) {
                playing_list.removeView(player_view);
                not_playing_list.addView(player_view);
                ((ImageButton) v).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.select_res_player_plus));
                // bowling teams related:
                if (player_over_numbers.get(player.id) != null) {
                  List<Integer> over_numbers = player_over_numbers.get(player.id);
                  for (Integer over_number : over_numbers) {
                    over_number_player.delete(over_number);
                  }
                  player_over_numbers.remove(player.id);
                }
                initializeBowlerIds();
              }
            }
            else { // current player is not present in eleven and we are adding him
              // A player is added only while fewer than 11 are selected. Otherwise the user gets a
              // toast and nothing changes.
              if (playing_11_player_ids.size() < 11) {
                playing_11_player_ids.add(player.id);
                not_playing_list.removeView(player_view);
                playing_list.addView(player_view);
                ((ImageButton) v).setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.select_res_player_minus));
              }
              else {
                toast("You can't select more than 11 players!");
              }
            }
            ((TextView) select_players_layout.findViewById(R.id.set_order_selected_players_count)).setText("" + playing_11_player_ids.size());
          }
        }
      });
      // Starting placement follows the current eleven, and the rows keep the order of players,
      // which may be sorted.
      if (playing_11_player_ids.contains(player.id)) {
        playing_list.addView(player_view);
      }
      else {
        not_playing_list.addView(player_view);
      }
    }
    // Only on the first tutorial render: after layout the scroll view moves to the bottom, since
    // post waits for layout, and a pointer bounces 20 px up and down every 700 ms.
    if (new_layout && is_tutorial_lineup) {
      select_players_layout.findViewById(R.id.match_setorder_select_players_scroll_view).post(new Runnable() {
        @Override
        public void run() {
          ((ScrollView) select_players_layout.findViewById(R.id.match_setorder_select_players_scroll_view)).fullScroll(ScrollView.FOCUS_DOWN);
        }
      });
      select_players_layout.findViewById(R.id.target_view_pointer).setVisibility(View.VISIBLE);
      arrow_animation = ObjectAnimator.ofFloat(select_players_layout.findViewById(R.id.target_view_pointer), "translationY", 20).setDuration(700);
      arrow_animation.setRepeatMode(Animation.REVERSE);
      arrow_animation.setRepeatCount(Animation.INFINITE);
      arrow_animation.start();
    }
    ((TextView) select_players_layout.findViewById(R.id.set_order_selected_players_count)).setText("" + playing_11_player_ids.size());
  }

  /**
   * Shakes the select-players next button i + 500 ms later. For example, i = 10 fires at 510 ms.
   * The flag is checked when the shake fires, so a tap that clears it before then cancels the
   * shake.
   */
  public void shakeNextButtonView(int i) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (should_shake_next_button) {
          Animation shake = AnimationUtils.loadAnimation(MatchSetOrderActivity.this, R.anim.animation_shake);
          findViewById(R.id.select_players_next_button).startAnimation(shake);
        }
      }
    }, i + 500);
  }

  /**
   * Same delayed shake for the batting step's next button, controlled by
   * should_shake_next_button_batting.
   */
  public void shakeNextButtonViewBatting(int i) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (should_shake_next_button_batting) {
          Animation shake = AnimationUtils.loadAnimation(MatchSetOrderActivity.this, R.anim.animation_shake);
          findViewById(R.id.set_batting_order_next_button).startAnimation(shake);
        }
      }
    }, i + 500);
  }

  /**
   * Same delayed shake for the bowling step's next button, controlled by
   * should_shake_next_button_bowling.
   */
  public void shakeNextButtonViewBowling(int i) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (should_shake_next_button_bowling) {
          Animation shake = AnimationUtils.loadAnimation(MatchSetOrderActivity.this, R.anim.animation_shake);
          findViewById(R.id.set_bowling_order_next_button).startAnimation(shake);
        }
      }
    }, i + 500);
  }


  public void orderPlayers(final String sort_key) {
    // && binds tighter than ||. This reads as: sort when (not currently sorting and no key used
    // yet) or when the key differs from the last one.
    if (!currently_sorting && current_sort_skill == null || !current_sort_skill.equals(sort_key)) {
      currently_sorting = true;
      Collections.sort(players, new Comparator<Player>() {
        // AGE is parsed as a number. Rating words score from 10 for "excellent" down to 7.5 for
        // "hopeless" in steps of 0.5, ignoring case. Role codes score WK 10, BAT 9, BowlBAT 8,
        // BOWL 7 and BowlWK 6, matched exactly. Anything else scores 0.
        double getRating(Player player) {
          String value = player.getSkillRating(sort_key);
          if (sort_key.equals("AGE")) {
            return Double.parseDouble(value);
          }
          if (value.equalsIgnoreCase("excellent")) {
            return 10;
          }
          if (value.equalsIgnoreCase("good")) {
            return 9.5;
          }
          if (value.equalsIgnoreCase("decent")) {
            return 9.0;
          }
          if (value.equalsIgnoreCase("unreliable")) {
            return 8.5;
          }
          if (value.equalsIgnoreCase("poor")) {
            return 8.0;
          }
          if (value.equalsIgnoreCase("hopeless")) {
            return 7.5;
          }
          if (value.equals("WK")) {
            return 10;
          } else if (value.equals("BAT")) {
            return 9;
          } else if (value.equals("BowlBAT")) {
            return 8;
          } else if (value.equals("BOWL")) {
            return 7;
          } else if (value.equals("BowlWK")) {
            return 6;
          }
          return 0;
        }

        @Override
        public int compare(Player first_player, Player second_player) {
          double first_player_value = getRating(first_player);
          double second_player_value = getRating(second_player);
          if (second_player_value > first_player_value) return 1;
          else if (first_player_value == second_player_value) return 0;
          return -1;
        }
      });

      // The players list is sorted in place and then re-rendered. The key is recorded afterwards,
      // so choosing the same key again does nothing.
      renderSelectPlayersLayout();
      current_sort_skill = sort_key;
      currently_sorting = false;
    }
  }


  /**
   * With simple false, fills name, styles, icons and stars. The selected marker and name colour
   * are set in every case, from membership in the eleven at the time of the call.
   */
  public void renderPlayerName(View view, final Player player, boolean simple) {
    if (!simple) {
      ((TextView) view.findViewById(R.id.players_name)).setText(player.getDisplayName());
      player.short_bowling_style = null;
      ((TextView) view.findViewById(R.id.player_batting_and_bowling_type)).setText("(" + player.getBattingStyleShortForm() + "/" + player.getBowlingStyleShortForm() + ")");
      // Tutorial rows hide the form and fitness icons. Other rows show them, and tapping an icon
      // or the name opens the skills popup paged over players.
      if (is_tutorial_lineup) {
        view.findViewById(R.id.form_icon).setVisibility(View.GONE);
        view.findViewById(R.id.fitness_icon).setVisibility(View.GONE);
      }
      else {
        ((ImageView) view.findViewById(R.id.form_icon)).setImageResource(getNewFormDrawable(player.getFormValue()));
        ((ImageView) view.findViewById(R.id.fitness_icon)).setImageResource(getNewFitnessDrawable(player.getFitnessValue()));
        view.findViewById(R.id.form_icon).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showPlayerPopupSkills(player, "SELECT_PLAYERS");
          }
        });
        view.findViewById(R.id.fitness_icon).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showPlayerPopupSkills(player, "SELECT_PLAYERS");
          }
        });
      }
      if (!is_tutorial_lineup) {
        view.findViewById(R.id.players_name).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showPlayerPopupSkills(player, "SELECT_PLAYERS");
          }
        });
      }
      setPlayerStars(view, player);
    }
    if (playing_11_player_ids.indexOf(player.id) != -1) {
      view.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#ffc926"));
    }
    else {
      view.findViewById(R.id.player_selected_for_playing_eleven).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.players_name)).setTextColor(Color.parseColor("#eeeeee"));
    }

  }

  /**
   * Shows stars by classification. BATSMAN shows batting only, BOWLER shows bowling only,
   * ALL_ROUNDER shows both. WICKET_KEEPER shows batting plus keeping stars in the bowling slot
   * with a glove image. Any other classification leaves the row as inflated.
   */
  public void setPlayerStars(View view, final Player player) {
    if (player.getClassification().equals("BATSMAN")) {
      ((TextView) view.findViewById(R.id.batting_power_value)).setText("" + player.batting_stars);
      view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toast("Batting Power");
        }
      });
      view.findViewById(R.id.bowling_logo_stars).setVisibility(View.GONE);
    }
    else if (player.getClassification().equals("BOWLER")) {
      ((TextView) view.findViewById(R.id.bowling_power_value)).setText("" + player.bowling_stars);
      view.findViewById(R.id.bowling_power_value).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toast("Bowling Power");
        }
      });
      view.findViewById(R.id.batting_logo_stars).setVisibility(View.GONE);
    }
    else if (player.getClassification().equals("ALL_ROUNDER")) {
      ((TextView) view.findViewById(R.id.batting_power_value)).setText("" + player.batting_stars);
      view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toast("Batting Power");
        }
      });
      ((TextView) view.findViewById(R.id.bowling_power_value)).setText("" + player.bowling_stars);
      view.findViewById(R.id.bowling_power_value).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toast("Bowling Power");
        }
      });
    }
    else if (player.getClassification().equals("WICKET_KEEPER")) {
      ((TextView) view.findViewById(R.id.batting_power_value)).setText("" + player.batting_stars);
      view.findViewById(R.id.batting_power_value).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toast("Batting Power");
        }
      });
      ((ImageView) view.findViewById(R.id.bowl_image)).setImageResource(R.drawable.glove_new);
      ((TextView) view.findViewById(R.id.bowling_power_value)).setText(""+player.wicket_keeping_stars);
      view.findViewById(R.id.bowling_power_value).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          toast("Wicket Keeping Power");
        }
      });
    }
  }

  /**
   * Fitness 1 and 2 map to grey, 3 to light green, 4 to green, 5 to yellow and 6 to red. Other
   * values stay grey.
   */
  public int getFitnessDrawable(int fitness_value) {
    int to_return = R.drawable.training_grey;
    if (fitness_value == 1 || fitness_value == 2) {
      to_return = R.drawable.training_grey; }
    else if (fitness_value == 3) {
      to_return = R.drawable.training_light_green; }
    else if (fitness_value == 4) {
      to_return = R.drawable.training_green; }
    else if (fitness_value == 5) {
      to_return = R.drawable.training_yellow; }
    else if (fitness_value == 6) {
      to_return = R.drawable.training_red; }
    return to_return;
  }

  /**
   * Fitness 1 to 5 map to hopeless, poor, unreliable, decent and good. Every other value falls
   * back to superb_fitness.
   */
  public int getNewFitnessDrawable(int fitness_value) {
    int to_return = R.drawable.superb_fitness;
    if (fitness_value == 1) {
      to_return = R.drawable.hopeless_fitness; }
    else if (fitness_value == 2) {
      to_return = R.drawable.poor_fitness; }
    else if (fitness_value == 3) {
      to_return = R.drawable.unreliable_fitness; }
    else if (fitness_value == 4) {
      to_return = R.drawable.decent_fitness; }
    else if (fitness_value == 5) {
      to_return = R.drawable.good_fitness; }
    return to_return;
  }

  /**
   * Form 2 to 5 map to poor, unreliable, decent and good. Every other value falls back to
   * superb_form.
   */
  public int getNewFormDrawable(int form_value) {
    int to_return = R.drawable.superb_form;
    if (form_value == 2) {
      to_return = R.drawable.poor_form; }
    else if (form_value == 3) {
      to_return = R.drawable.unreliable_form; }
    else if (form_value == 4) {
      to_return = R.drawable.decent_form; }
    else if (form_value == 5) {
      to_return = R.drawable.good_form; }

    return to_return;
  }

  /**
   * Ids 3 to 6 each get their own colour. Ids 1, 2 and any unmatched id share the grey default.
   */
  public String getNewSecondaryColour(int secondary_colour_id) {
    String secondary_colour = "#B3B3B3";
    if (secondary_colour_id == 1)
    { secondary_colour = "#B3B3B3"; }
    else if (secondary_colour_id == 2)
    { secondary_colour = "#B3B3B3"; }
    else if (secondary_colour_id == 3)
    { secondary_colour = "#C7FCAE"; }
    else if (secondary_colour_id == 4)
    { secondary_colour = "#33CC33"; }
    else if (secondary_colour_id == 5)
    { secondary_colour = "#F5C039"; }
    else if (secondary_colour_id == 6)
    { secondary_colour = "#F76140"; }
    return secondary_colour;
  }

  /**
   * Opens a dialog with a pager over the list the player was tapped in. SELECT_PLAYERS pages over
   * players in their current order, BOWLING_LINE_UP over the bowler list, and any other side over
   * the eleven. The pager starts on the tapped player.
   */
  public void showPlayerPopupSkills(Player player, final String select_side) {
    View player_skills_popup_view = getLayoutInflater().inflate(R.layout.match_set_order_player_details_popup, null, false);
    final ViewPager banner_pager = (ViewPager) player_skills_popup_view.findViewById(R.id.banner_pager);
    banner_pager.setAdapter(new PagerAdapter() {
      // These two lists are parallel: the string resource at index i names the skill whose value
      // goes into the view id at index i.
      List<Integer> playing_keys = Arrays.asList(R.string.Batting_Seam_value, R.string.Batting_Spin_value, R.string.Bowling_Main_value, R.string.Bowling_Variation_value, R.string.Wicket_Keeping_value, R.string.Fielding_value);
      List<Integer> playing_attributes_values = Arrays.asList(R.id.batting_seam_value, R.id.batting_spin_value, R.id.bowling_main_value, R.id.bowling_variation_value, R.id.wicket_keeping_value, R.id.fielding_value);

      @Override
      public Object instantiateItem(ViewGroup collection, int position) {
        Player player;
        switch (select_side) {
          case "SELECT_PLAYERS":
            player = players.get(position);
            break;
          case "BOWLING_LINE_UP":
            player = players_by_id.get(playing_11_bowler_ids.get(position));
            break;
          default:
            player = players_by_id.get(playing_11_player_ids.get(position));
            break;
        }
        View player_skills_page_view = getLayoutInflater().inflate(R.layout.match_set_order_player_details_layout, collection, false);
        player_skills_page_view.findViewById(R.id.select_players_popup_batting_and_bowling_type).setVisibility(View.GONE);
        ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_player_name)).setText(player.name);
        if (player.jersey_number > 0) {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_jersey_view)).setText(player.jersey_number+"");
        }
        else {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_jersey_view)).setText("");
        }
        ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_jersey_view)).setTextColor(Color.parseColor(player.getJerseyColor()));
        ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_batting_and_bowling_type)).setText("(" + player.getBattingStyleShortForm() + "/" + player.getBowlingStyleShortForm() + ")");
        // i walks playing_keys in step with the view ids of the loop.
        int i = 0;
        for (int id : playing_attributes_values) {
          // The skill key is the text of the string resource, not its id.
          String attribute_value = player.getSkillRating(getString(playing_keys.get(i)));
          ((TextView) player_skills_page_view.findViewById(id)).setText(attribute_value);
          // Colours by the exact upper-case rating word. A word not listed keeps the layout's
          // default text colour.
          if (attribute_value.equals("EXCELLENT"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#3BD00D"));
          }
          else if (attribute_value.equals("SUPERB"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#37BD0C"));
          }
          else if (attribute_value.equals("GOOD"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#16C000"));
          }
          else if (attribute_value.equals("DECENT"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#F2C00C"));
          }
          else if (attribute_value.equals("POOR"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#F27A0C"));
          }
          else if (attribute_value.equals("UNRELIABLE"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#F2500C"));
          }
          else if (attribute_value.equals("HOPELESS"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#E44F2F"));
          }
          else if (attribute_value.equals("NONE"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#E4552F"));
          }
          else if (attribute_value.equals("WK"))
          {
            ((TextView) player_skills_page_view.findViewById(id)).setTextColor(Color.parseColor("#9C9C9C"));
          }
          i++;
        }
        ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setText(player.getFormRating());
        if (player.getFormRating().equals("EXCELLENT"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#3BD00D"));
        }
        else if (player.getFormRating().equals("SUPERB"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#37BD0C"));
        }
        else if (player.getFormRating().equals("GOOD"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#16C000"));
        }
        else if (player.getFormRating().equals("DECENT"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#F2C00C"));
        }
        else if (player.getFormRating().equals("POOR"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#F27A0C"));
        }
        else if (player.getFormRating().equals("UNRELIABLE"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#F2500C"));
        }
        else if (player.getFormRating().equals("HOPELESS"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#E44F2F"));
        }
        else if (player.getFormRating().equals("NONE"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#E4552F"));
        }
        else if (player.getFormRating().equals("WK"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_form_value)).setTextColor(Color.parseColor("#9C9C9C"));
        }
        ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setText(player.getFitnessRating());
        if (player.getFitnessRating().equals("EXCELLENT"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#3BD00D"));
        }
        else if (player.getFitnessRating().equals("SUPERB"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#37BD0C"));
        }
        else if (player.getFitnessRating().equals("GOOD"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#16C000"));
        }
        else if (player.getFitnessRating().equals("DECENT"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#F2C00C"));
        }
        else if (player.getFitnessRating().equals("POOR"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#F27A0C"));
        }
        else if (player.getFitnessRating().equals("UNRELIABLE"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#F2500C"));
        }
        else if (player.getFitnessRating().equals("HOPELESS"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#E44F2F"));
        }
        else if (player.getFitnessRating().equals("NONE"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#E4552F"));
        }
        else if (player.getFitnessRating().equals("WK"))
        {
          ((TextView) player_skills_page_view.findViewById(R.id.select_players_popup_fitness_value)).setTextColor(Color.parseColor("#9C9C9C"));
        }
        // The page view is added to the container and returned as the page key, which is why
        // isViewFromObject compares by identity.
        collection.addView(player_skills_page_view);
        return player_skills_page_view;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
      }

      @Override
      public void destroyItem(ViewGroup viewPager, int position, Object view) {
        viewPager.removeView((View) view);
      }

      @Override
      public int getCount() {
        switch (select_side) {
          case "SELECT_PLAYERS": return players.size();
          case "BOWLING_LINE_UP": return playing_11_bowler_ids.size();
          default: return playing_11_player_ids.size();
        }
      }
    });
    // BATTING_LINE_UP and any unknown side both look the player up in the eleven, matching the
    // pages the default branch of instantiateItem builds.
    int position;
    switch (select_side) {
      case "SELECT_PLAYERS": position = players.indexOf(player); break;
      case "BATTING_LINE_UP": position = playing_11_player_ids.indexOf(player.id); break;
      case "BOWLING_LINE_UP": position = playing_11_bowler_ids.indexOf(player.id); break;
      default: position = playing_11_player_ids.indexOf(player.id); break;
    }
    banner_pager.setCurrentItem(position);
    player_skills_popup_view.findViewById(R.id.previous_banner).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int current_position = banner_pager.getCurrentItem();
        // The previous and next buttons stop at the first and last page instead of wrapping
        // around.
        if (current_position > 0) {
          banner_pager.setCurrentItem(current_position - 1);
        }
      }
    });
    player_skills_popup_view.findViewById(R.id.next_banner).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int current_position = banner_pager.getCurrentItem();
        if (current_position < (banner_pager.getAdapter().getCount() - 1)) {
          banner_pager.setCurrentItem(current_position + 1);
        }
      }
    });

    AlertDialog.Builder alert_builder = new AlertDialog.Builder(this);
    alert_builder.setView(player_skills_popup_view);
    AlertDialog player_details_dialog = alert_builder.create();
    // The dialog closes on a tap outside it. It has no buttons of its own.
    player_details_dialog.setCanceledOnTouchOutside(true);
    player_details_dialog.show();
  }

  /**
   * Feeds the draggable batting list. It is handed playing_11_player_ids itself, and setItemsList
   * receives that same list, so both refer to one list object.
   */
  public class BatsmenListAdapter extends BaseAdapter {
    final int INVALID_ID = -1;

    List<Integer> batsmen_ids;

    public BatsmenListAdapter(List<Integer> data) {
      super();
      batsmen_ids = data;
    }

    @Override
    public boolean hasStableIds() {
      // Ids are reported as stable only below Lollipop.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        return false;
      }
      return true;
    }

    @Override
    public int getCount() {
      return batsmen_ids.size();
    }

    @Override
    public Object getItem(int position) {
      return batsmen_ids.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The item id is the player id, or -1 for an out-of-range position. The batting click
      // handler relies on this to look players up.
      return (position >= 0) && (position < getCount()) ? (Integer) getItem(position) : INVALID_ID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // holder pattern implementation for faster and affective listview management

      View rowView = convertView;
      BattingListViewHolder holder;
      // The player is looked up before inflation because a new row's jersey drawable and colour
      // depend on him.
      Player player = players_by_id.get((Integer) getItem(position));
      if (rowView == null) {
        rowView = getLayoutInflater().inflate(R.layout.match_setorder_batting_lineup_row, parent, false);
        holder = new BattingListViewHolder();
        holder.position_view = (TextView)rowView.findViewById(R.id.set_batting_order_player_position);
        holder.jersey_view = (TextView) rowView.findViewById(R.id.jersey);
        holder.batsman_name_view = (TextView)rowView.findViewById(R.id.set_batting_order_player_name);
        holder.batting_style_view = (TextView)rowView.findViewById(R.id.player_batting_type);
        holder.bat_power_view = (TextView)rowView.findViewById(R.id.batting_power_value);
        holder.form_icon_view = (ImageView)rowView.findViewById(R.id.form_icon);
        holder.fitness_icon_view = (ImageView)rowView.findViewById(R.id.fitness_icon);

        // Finds the drawable by the name jersey_big_ plus the jersey type, at run time.
        holder.jersey_view.setBackgroundResource(getResources().getIdentifier("jersey_big_" + player.jersey_type, "drawable", getPackageName()));
        holder.jersey_view.setTextColor(Color.parseColor(player.getJerseyColor()));
        rowView.setTag(holder);
      }
      else {
        holder = (BattingListViewHolder)rowView.getTag();
      }

      // In the tutorial, tapping the first row's position number only shows a hint.
      if (position == 0 && is_tutorial_lineup) {
        ((TextView)rowView.findViewById(R.id.set_batting_order_player_position)).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            toast("Please select a player!");
          }
        });
      }

      holder.position_view.setText((position + 1) + ".");

      if (player.jersey_number > 0) {
        holder.jersey_view.setText(""+player.jersey_number);
      }
      else {
        holder.jersey_view.setText("");
      }

      holder.batsman_name_view.setText(player.getDisplayName());
      holder.batting_style_view.setText("(" + player.getBattingStyleShortForm() + ")");
      holder.bat_power_view.setText(player.batting_stars+"");
      if (is_tutorial_lineup) {
        holder.form_icon_view.setVisibility(View.GONE);
        holder.fitness_icon_view.setVisibility(View.GONE);
      }
      else {
        int form_value = player.getFormValue();
        int fitness_value = player.getFitnessValue();
        // The holder remembers the last form and fitness values, so the icon resources are reset
        // only when a value changes. A new holder starts at 0, so any real value loads its icon.
        if (holder.form_value != form_value) {
          holder.form_icon_view.setImageResource(getNewFormDrawable(form_value));
          holder.form_value = form_value;
        }
        if (holder.fitness_value != fitness_value) {
          holder.fitness_icon_view.setImageResource(getNewFitnessDrawable(fitness_value));
          holder.fitness_value = fitness_value;
        }
      }
      return rowView;
    }
  }

  /**
   * Caches the row's views and the form and fitness values last drawn, so recycled rows skip
   * findViewById and redundant image loads.
   */
  static class BattingListViewHolder {
    ImageView fitness_icon_view;
    ImageView form_icon_view;
    int fitness_value;
    int form_value;
    TextView position_view;
    TextView jersey_view;
    TextView batsman_name_view;
    TextView batting_style_view;
    TextView bat_power_view;
  }

  /**
   * Hides player selection and shows batting order. On later visits it only shows the layout and
   * notifies the adapter, because the adapter already holds the eleven list object. Tutorial mode
   * records the step and schedules a shake of the next button.
   */
  final void renderBattingOrderLayout() {
    if (is_tutorial_lineup) {
      updateOnboardingStep("MATCH_SET_ORDER_RENDER_BATTING_ORDER_LAYOUT");
    }
    select_players_layout.setVisibility(View.GONE);
    if (set_batting_order_layout == null) {
      set_batting_order_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.match_set_order_batting_order_layout, set_order_page_main_container, false);
      set_order_page_main_container.addView(set_batting_order_layout);
      batsmen_list_adapter = new BatsmenListAdapter(playing_11_player_ids);
      DynamicListView batting_player_list = (DynamicListView) findViewById( R.id.set_batting_order_players_list_container);
      // This cast holds because playing_11_player_ids is created as an ArrayList.
      batting_player_list.setItemsList((ArrayList<Integer>) playing_11_player_ids);
      batting_player_list.setAdapter(batsmen_list_adapter);
      if (is_tutorial_lineup) {
        set_batting_order_layout.findViewById(R.id.tutorial_full_screen_help_message_in_batting).setVisibility(View.VISIBLE);
      }
      else {
        set_batting_order_layout.findViewById(R.id.tutorial_full_screen_help_message_in_batting).setVisibility(View.GONE);
      }

      if (!is_tutorial_lineup) {
        batting_player_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Player player = players_by_id.get((int) id);
            showPlayerPopupSkills(player, "BATTING_LINE_UP");
          }
        });
      }
      batting_player_list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
      // The back button appears only outside the tutorial. Going back re-renders player selection
      // from the current eleven.
      if (getCurrentTutorialStepTitle().equals("")) {
        set_batting_order_layout.findViewById(R.id.set_batting_order_back_button).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            set_batting_order_layout.setVisibility(View.GONE);
            renderSelectPlayersLayout();
          }
        });

      } else {
        set_batting_order_layout.findViewById(R.id.set_batting_order_back_button).setVisibility(View.GONE);
      }
      set_batting_order_layout.findViewById(R.id.set_batting_order_next_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // In the tutorial, the bought player must be at batting position 1 (index 0) before the
          // user can move on.
          if (is_tutorial_lineup && (tutorial_new_player_id != -1 && !(playing_11_player_ids.get(0).equals(tutorial_new_player_id)))) {
            toast("Kindly bat your bought player batting first.");
          }
          else {
            if (is_tutorial_lineup && !shaking_next_button){
              shaking_next_button = true;
              shakeNextButtonViewBatting(10);
            }
            else {
              should_shake_next_button_batting = false;
              renderBowlingOrderLayout();
            }
          }
        }
      });
    }
    else {
      if (is_tutorial_lineup) {
        set_batting_order_layout.findViewById(R.id.set_batting_order_back_button).setVisibility(View.GONE);
      }
      set_batting_order_layout.setVisibility(View.VISIBLE);
      batsmen_list_adapter.notifyDataSetChanged();
    }
    if (is_tutorial_lineup) {
      shakeNextButtonViewBatting(0);
    }
  }

  /**
   * Rebuilds the bowler list on every entry, since the eleven may have changed. It then applies
   * the tutorial adjustments, inflates or shows the layout, and repaints the over cells.
   */
  public void renderBowlingOrderLayout() {
    set_batting_order_layout.setVisibility(View.GONE);
    initializeBowlerIds();
    if (is_tutorial_lineup) {
      updateOnboardingStep("MATCH_SET_ORDER_RENDER_BOWLING_ORDER_LAYOUT");
      if (over_number_player.get(1, -1) == -1) {
        // move the first bowler without overs to the top and give him overs 6, 11 and 16 where free
        boolean over_1_completed = false;
        for (Integer bowler: playing_11_bowler_ids) {
          if (player_over_numbers.get(bowler) == null) {
            // Removing by Integer removes by value. The break right after the move ends the loop
            // before the list changes under the iterator.
            playing_11_bowler_ids.remove(bowler);
            playing_11_bowler_ids.add(0, bowler);
            over_1_completed = true;
            break;
          }
        }
        if (over_1_completed) {
          // A missing over reads as 0 here, so 0 or less means over 6 is free.
          if (over_number_player.get(6) <= 0) {
            over_number_player.put(6, playing_11_bowler_ids.get(0));
            player_over_numbers.put(playing_11_bowler_ids.get(0), new ArrayList<Integer>());
            player_over_numbers.get(playing_11_bowler_ids.get(0)).add(6);
          }
          if (!is_f5_match) {
            if (over_number_player.get(11) <= 0) {
              over_number_player.put(11, playing_11_bowler_ids.get(0));
              if (player_over_numbers.get(playing_11_bowler_ids.get(0), null) == null) {
                player_over_numbers.put(playing_11_bowler_ids.get(0), new ArrayList<Integer>());
              }
              player_over_numbers.get(playing_11_bowler_ids.get(0)).add(11);
            }
            if (over_number_player.get(16) <= 0) {
              over_number_player.put(16, playing_11_bowler_ids.get(0));
              if (player_over_numbers.get(playing_11_bowler_ids.get(0), null) == null) {
                player_over_numbers.put(playing_11_bowler_ids.get(0), new ArrayList<Integer>());
              }
              player_over_numbers.get(playing_11_bowler_ids.get(0)).add(16);
            }
          }
        }
      }
      else {
        // Over 1 is already taken. That bowler gives up over 1, keeping his other overs in both maps,
        // and is moved to the top, and over 1 is cleared, so the user must assign over 1 themselves.
        if (player_over_numbers.get(over_number_player.get(1)).size() > 1) {
          // The cast to Integer removes the over number 1 by value, not the element at index 1.
          player_over_numbers.get(over_number_player.get(1)).remove((Integer) 1);

        } else {
          player_over_numbers.remove(over_number_player.get(1));
        }
        // The cast to Integer makes this remove by player id, not by index.
        playing_11_bowler_ids.remove((Integer) over_number_player.get(1));
        playing_11_bowler_ids.add(0, over_number_player.get(1));
        over_number_player.delete(1);
      }
      // In the tutorial, bowlers below the top row who bowl no over are hidden. They are collected
      // first and removed afterwards, so the index loop is not changed while it runs.
      List<Integer> bowlers_to_remove = new ArrayList<>();
      for (int i = 1; i < playing_11_bowler_ids.size(); i++) {
        if (player_over_numbers.get(playing_11_bowler_ids.get(i)) == null || player_over_numbers.get(playing_11_bowler_ids.get(i)).size() <= 0) {
          bowlers_to_remove.add(playing_11_bowler_ids.get(i));
        }
      }
      for (Integer bowler: bowlers_to_remove) {
        playing_11_bowler_ids.remove(bowler);
      }
    }
    if (set_bowling_order_layout == null) {
      set_bowling_order_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.match_set_order_bowling_order_layout, set_order_page_main_container, false);
      set_order_page_main_container.addView(set_bowling_order_layout);
      if (!is_tutorial_lineup) {
        // Outside the tutorial the top bowler, who has the most bowling stars, starts highlighted.
        // The tutorial starts with no bowler highlighted, so the user must tap one.
        bowlers_list_currently_highlighted_player_id = playing_11_bowler_ids.get(0);
      }
      // The adapter wraps playing_11_bowler_ids itself, so initializeBowlerIds refreshes it in
      // place and notifyDataSetChanged is enough on later visits.
      bowlers_list_adapter = new BowlersListAdapter(playing_11_bowler_ids);
      if (is_tutorial_lineup) {
        set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message).setVisibility(View.GONE);
      }
      else {
        set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message).setVisibility(View.VISIBLE);
      }
      ListView bowling_player_list = (ListView) findViewById( R.id.set_bowling_order_players_list_container);
      bowling_player_list.setAdapter(bowlers_list_adapter);
      bowling_player_list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
      bowling_player_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          bowlers_list_currently_highlighted_player_id = playing_11_bowler_ids.get(position);
          bowlers_list_adapter.notifyDataSetChanged();
        }
      });
      if (is_tutorial_lineup) {
        bowling_player_list.setScrollContainer(false);
        // In the tutorial, the first finger lift on the list starts a sideways pointer animation
        // just once, guarded by the null check. Returning false lets the list still handle the
        // touch.
        bowling_player_list.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && bowler_list_arrow_animation == null) {
              ObjectAnimator arrbowl = ObjectAnimator.ofFloat(set_bowling_order_layout.findViewById(R.id.target_view_pointer), "translationX", -200, 0).setDuration(700);
              arrbowl.setRepeatCount(Animation.INFINITE);
              bowler_list_arrow_animation = arrbowl;
              arrbowl.start();
            }
            return false;
          }
        });
      }
      if (is_tutorial_lineup) {
        set_bowling_order_layout.findViewById(R.id.target_view_pointer).setVisibility(View.VISIBLE);
        arrow_animation = ObjectAnimator.ofFloat(set_bowling_order_layout.findViewById(R.id.target_view_pointer), "translationY", 20).setDuration(700);
        arrow_animation.setRepeatMode(Animation.REVERSE);
        arrow_animation.setRepeatCount(Animation.INFINITE);
        arrow_animation.start();
      }
      if (is_tutorial_lineup)
      {
        set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message).setVisibility(View.VISIBLE);
        ((TextView)set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("First Click on the Bowler to select him. Stars indicate ability of the players.");
      }
      else
      {
        set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message).setVisibility(View.GONE);
      }
      over_view_ids = Arrays.asList(R.id.over_1, R.id.over_2, R.id.over_3, R.id.over_4, R.id.over_5, R.id.over_6, R.id.over_7, R.id.over_8, R.id.over_9, R.id.over_10,
          R.id.over_11, R.id.over_12, R.id.over_13, R.id.over_14, R.id.over_15, R.id.over_16, R.id.over_17, R.id.over_18, R.id.over_19, R.id.over_20);
      // over_number tracks which over each view stands for. It is copied into a final local so
      // each listener keeps its own over.
      int over_number = 1;
      for (final int over_view_id: over_view_ids) {
        final int clicked_over_number = over_number;
        if (is_f5_match && over_number > 5) {
          findViewById(over_view_id).setVisibility(View.GONE);
        }
        else {
          findViewById(over_view_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              handleBowlingOrderOverClickEvent(clicked_over_number);
            }
          });
        }
        over_number++;
      }
      if (is_f5_match) {
        set_bowling_order_layout.findViewById(R.id.over_6_10).setVisibility(View.GONE);
        set_bowling_order_layout.findViewById(R.id.over_11_15).setVisibility(View.GONE);
        set_bowling_order_layout.findViewById(R.id.over_16_20).setVisibility(View.GONE);
        // In F5 matches the overs box shrinks to 300 by 50 dp and is centred, since only one row
        // of overs is left.
        LinearLayout.LayoutParams set_bowling_order_layout_params = new LinearLayout.LayoutParams(getPxFromDp(300), getPxFromDp(50));
        set_bowling_order_layout_params.gravity = Gravity.CENTER;
        set_bowling_order_layout.findViewById(R.id.overs_wrap).setLayoutParams(set_bowling_order_layout_params);
      }
      if (getCurrentTutorialStepTitle().equals("")) {
        set_bowling_order_layout.findViewById(R.id.set_bowling_order_back_button).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            set_bowling_order_layout.setVisibility(View.GONE);
            renderBattingOrderLayout();
          }
        });

      } else {
        set_bowling_order_layout.findViewById(R.id.set_bowling_order_back_button).setVisibility(View.GONE);
      }
      // In the tutorial the bought bowler must be at the top. After that, keeper eligibility is
      // worked out and every over must have a bowler. For example, free overs 3 and 7 give the
      // toast "Please select bowler for over number 3, 7".
      set_bowling_order_layout.findViewById(R.id.set_bowling_order_next_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (is_tutorial_lineup && (tutorial_new_player_id != -1 && tutorial_new_player_id != playing_11_bowler_ids.get(0))) {
            toast("Do not forget your bought bowler!");
          }
          else {
            if (is_tutorial_lineup && !shaking_next_button){
              shaking_next_button = true;
              shakeNextButtonViewBowling(10);
            }
            else {
              should_shake_next_button_bowling = false;
              // The keeper list of the tactics step is made of the eleven who bowl no over.
              setWicketKeeperEligiblePlayers();
              String unselected_overs_string = getUnSelectedOversString();
              if (!unselected_overs_string.equals("")) {
                toast("Please select bowler for over number " + unselected_overs_string);
              }
              else {
                renderSetTacticsLayout();
              }
            }
          }
        }
      });
    }
    else {
      if (is_tutorial_lineup) {
        set_bowling_order_layout.findViewById(R.id.set_bowling_order_back_button).setVisibility(View.GONE);
      }
      set_bowling_order_layout.setVisibility(View.VISIBLE);
      // The highlight is dropped if that bowler has left the eleven since the last visit.
      if (!playing_11_bowler_ids.contains(bowlers_list_currently_highlighted_player_id)) {
        bowlers_list_currently_highlighted_player_id = -1;
      }
      bowlers_list_adapter.notifyDataSetChanged();
    }
    if (is_tutorial_lineup) {
      shakeNextButtonViewBowling(0);
    }
    // Runs on every entry so the over colours match the current maps and bowler order.
    showCurrentOverNumberSelections();
  }

  /**
   * Copies the eleven and sorts it by bowling stars, highest first: stars 5, 3, 4 become 5, 4, 3.
   * It then deletes, from both maps, the overs of any player who is no longer in the eleven. Ids
   * are collected first so the sparse array is not changed while it is read by index.
   */
  public void initializeBowlerIds() {
    playing_11_bowler_ids.clear();
    playing_11_bowler_ids.addAll(playing_11_player_ids);
    Collections.sort(playing_11_bowler_ids, new Comparator<Integer>() {
      public int compare(Integer player1Id, Integer player2Id) {
        Player player1 = players_by_id.get(player1Id);
        Player player2 = players_by_id.get(player2Id);
        int bowling_order_1, bowling_order_2;
        bowling_order_1 = player1.bowling_stars;
        bowling_order_2 = player2.bowling_stars;
        return bowling_order_2 - bowling_order_1;
      }
    });
    List<Integer> player_ids_to_remove = new ArrayList<>();
    for (int i = 0; i < player_over_numbers.size(); i++) {
      if (playing_11_bowler_ids.indexOf(player_over_numbers.keyAt(i)) == - 1) {
        for (Integer over_number : player_over_numbers.valueAt(i)) {
          over_number_player.delete(over_number);
        }
        player_ids_to_remove.add(player_over_numbers.keyAt(i));
      }
    }
    for (int player_id_to_remove: player_ids_to_remove) {
      player_over_numbers.remove(player_id_to_remove);
    }
  }

  /**
   * In the tutorial only over 1 can be set, and only once a bowler is highlighted. Otherwise, if
   * the highlighted bowler differs from the over's owner, the over is given to him under the rules
   * below. If he already owns it, or no bowler is highlighted, the over is cleared.
   */
  public void handleBowlingOrderOverClickEvent(final int over_number) {
    if (is_tutorial_lineup && over_number > 1) {
      if (bowlers_list_currently_highlighted_player_id == -1) {
      }
      Toast.makeText(this, "You can change this for the next match.", Toast.LENGTH_LONG).show();
    }
    else if (is_tutorial_lineup && over_number == 1 && bowlers_list_currently_highlighted_player_id == -1) {
      Toast.makeText(this, "Please select the player first to assign the over to that player.", Toast.LENGTH_LONG).show();
    }
    else {
      if (is_tutorial_lineup) {
        set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message).setVisibility(View.GONE);
      }
      if (is_tutorial_lineup && arrow_view!=null) {
        updateOnboardingStep("MATCH_SET_ORDER_BOWLING_OVER_CLICKED");
        ViewGroup vg = (ViewGroup) (getWindow().getDecorView());
        vg.removeView(arrow_view);
        arrow_view=null;
      }

      if (!processing) {
        if (!is_f5_match || over_number <= 5) {
          processing = true;
          int current_bowler_id = bowlers_list_currently_highlighted_player_id;
          // The bowler's overs are sorted so that index 3 below is his latest over.
          List<Integer> persons_previous_overs = player_over_numbers.get(current_bowler_id, new ArrayList<Integer>());
          Collections.sort(persons_previous_overs);
          // -2 marks a free over, so it never matches the -1 used for "no highlight".
          int over_bowler_id = over_number_player.get(over_number, -2);
          if (current_bowler_id != over_bowler_id && current_bowler_id != -1) {
            // a bowler cannot bowl consecutive overs
            if (over_number != 1 && persons_previous_overs.indexOf(over_number - 1) != -1) {
              over_number_player.delete(over_number - 1);
              persons_previous_overs.remove(persons_previous_overs.indexOf(over_number - 1));
            }
            if (over_number != 20 && persons_previous_overs.indexOf(over_number + 1) != -1) {
              over_number_player.delete(over_number + 1);
              persons_previous_overs.remove(persons_previous_overs.indexOf(over_number + 1));
            }
            // In a 20-over match a bowler keeps at most four overs. Example: [2, 5, 9, 14] plus a
            // tap on 18 drops 14 and gives [2, 5, 9, 18].
            if (persons_previous_overs.size() == 4 && !is_f5_match) {
              over_number_player.delete(persons_previous_overs.get(3));
              persons_previous_overs.remove(3);
            }
            // In F5 a bowler has one over, so tapping another over moves him there.
            if (persons_previous_overs.size() == 1 && is_f5_match) {
              over_number_player.delete(persons_previous_overs.get(0));
              persons_previous_overs.remove(0);
            }
            // Takes the over from its former bowler and deletes his entry if it becomes empty, so
            // the "no entry" test used for keeper eligibility stays correct.
            if (over_bowler_id != -1) {
              List<Integer> previous_bowlers_overs = player_over_numbers.get(over_bowler_id, new ArrayList<Integer>());
              if (previous_bowlers_overs.indexOf(over_number) != -1) {
                previous_bowlers_overs.remove(previous_bowlers_overs.indexOf(over_number));
                if (previous_bowlers_overs.size() > 0) {
                  player_over_numbers.put(over_bowler_id, previous_bowlers_overs);
                }
                else {
                  player_over_numbers.delete(over_bowler_id);
                }
              }
            }
            persons_previous_overs.add(over_number);
            player_over_numbers.put(current_bowler_id, persons_previous_overs);
            over_number_player.put(over_number, current_bowler_id);
          }
          else {
            // With no highlight, the owner comes from the over map. A missing over reads as 0,
            // which the check below skips.
            if (current_bowler_id == -1) {
              current_bowler_id = over_number_player.get(over_number);
            }
            if (current_bowler_id > 0) {
              over_number_player.delete(over_number);
              List<Integer> persons_overs = player_over_numbers.get(current_bowler_id, new ArrayList<Integer>());
              // indexOf gives an index, so this removes that element rather than a value.
              persons_overs.remove(persons_overs.indexOf(over_number));
              if (persons_overs.size() > 0) {
                player_over_numbers.put(current_bowler_id, persons_overs);
              }
              else {
                player_over_numbers.delete(current_bowler_id);
              }
            }
          }
          showCurrentOverNumberSelections();
          processing = false;
        }
        else {
          if (!processing) {
            Toast.makeText(this, "You cannot select this over for a five over match!", Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  /**
   * Colours each over cell with its bowler's index in playing_11_bowler_ids, the same index the
   * bowler row's arc uses, so the cell matches his row. Free overs get colour 0. It then refreshes
   * the bowler rows so their arcs redraw.
   */
  private void showCurrentOverNumberSelections() {
    int over_number = 1;
    for (int over_view_id : over_view_ids) {
      Integer bowling_player = over_number_player.get(over_number, -1);
      GradientDrawable over_drawable = (GradientDrawable) set_bowling_order_layout.findViewById(over_view_id).getBackground();
      if (bowling_player != -1) {
        over_drawable.setColor(distinct_colors[playing_11_bowler_ids.indexOf(bowling_player)]);
      }
      else {
        over_drawable.setColor(0);
      }
      over_number++;
    }
    bowlers_list_adapter.notifyDataSetChanged();
  }

  /**
   * Feeds the bowling list from playing_11_bowler_ids itself. Item ids are player ids.
   */
  public class BowlersListAdapter extends BaseAdapter {
    final int INVALID_ID = -1;
    List<Integer> bowlers_ids;

    public BowlersListAdapter(List<Integer> data) {
      this.bowlers_ids = data;
    }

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
    public long getItemId(int position) {
      return (position >= 0) && (position < getCount()) ? (Integer) getItem(position) : INVALID_ID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View rowView = convertView;
      final Player player = players_by_id.get((Integer) getItem(position));
      if (rowView == null) {
        rowView = getLayoutInflater().inflate(R.layout.match_set_order_bowler_player_row, parent, false);
        ((TextView) rowView.findViewById(R.id.jersey)).setTextColor(Color.parseColor(player.getJerseyColor()));
        (rowView.findViewById(R.id.jersey)).setBackgroundResource(getResources().getIdentifier("jersey_big_" + player.jersey_type, "drawable", getPackageName()));
      }
      if (player.jersey_number > 0) {
        ((TextView) rowView.findViewById(R.id.jersey)).setText(""+player.jersey_number);
      }
      else {
        ((TextView) rowView.findViewById(R.id.jersey)).setText("");
      }
      ((TextView) rowView.findViewById(R.id.set_bowling_order_player_name)).setText(player.getDisplayName());
      ((TextView) rowView.findViewById(R.id.player_bowling_type)).setText("(" + player.getBowlingStyleShortForm() + ")");
      ((TextView) rowView.findViewById(R.id.bowling_power_value)).setText(""+player.bowling_stars);
      // The row's button opens the skills popup, paged over the bowler list.
      rowView.findViewById(R.id.select_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          showPlayerPopupSkills(player, "BOWLING_LINE_UP");
        }
      });
      if (is_tutorial_lineup) {
        rowView.findViewById(R.id.form_icon).setVisibility(View.GONE);
        rowView.findViewById(R.id.fitness_icon).setVisibility(View.GONE);
      }
      else {
        ((ImageView) rowView.findViewById(R.id.form_icon)).setImageResource(getNewFormDrawable(player.getFormValue()));
        ((ImageView) rowView.findViewById(R.id.fitness_icon)).setImageResource(getNewFitnessDrawable(player.getFitnessValue()));
      }
      // The highlighted bowler gets dark text on a purple background. Other rows are reset to
      // light text, which recycled rows need.
      if (player.id == bowlers_list_currently_highlighted_player_id) {
        ((TextView) rowView.findViewById(R.id.set_bowling_order_player_name)).setTextColor(Color.parseColor("#111111"));
        ((TextView) rowView.findViewById(R.id.player_bowling_type)).setTextColor(Color.parseColor("#111111"));
        (rowView.findViewById(R.id.bowler_info_wrap)).setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(MatchSetOrderActivity.this, R.drawable.scorecard_purple));
      }
      else {
        ((TextView) rowView.findViewById(R.id.set_bowling_order_player_name)).setTextColor(Color.parseColor("#eeeeee"));
        ((TextView) rowView.findViewById(R.id.player_bowling_type)).setTextColor(Color.parseColor("#eeeeee"));
        // setBackground needs API 16. Older devices use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          (rowView.findViewById(R.id.bowler_info_wrap)).setBackground(android.support.v4.content.ContextCompat.getDrawable(MatchSetOrderActivity.this, R.drawable.match_header_black));
        }
        else {
          (rowView.findViewById(R.id.bowler_info_wrap)).setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(MatchSetOrderActivity.this, R.drawable.match_header_black));
        }
      }
      // arc indicator grows with the number of overs assigned to the bowler
      int number_of_overs = player_over_numbers.get(player.id, new ArrayList<Integer>()).size();
      int degrees;
      if (is_f5_match) {
        degrees = 360;
      }
      else {
        degrees = 90;
      }
      // The arc starts at the top and sweeps 90 degrees per over in a 20-over match, so 3 overs
      // draw 270 and 4 overs a full circle. In F5 one over fills the circle.
      ArcShape sh = new ArcShape(-90, degrees * number_of_overs);
      ShapeDrawable arc = new ShapeDrawable(sh);
      // The colour comes from the row position, the same index showCurrentOverNumberSelections
      // uses for this bowler's overs.
      arc.getPaint().setColor(distinct_colors[position]);
      arc.getPaint().setStyle(Paint.Style.FILL);

      (rowView.findViewById(R.id.set_bowling_order_player_color_indicator)).setBackgroundDrawable(arc);
      return rowView;
    }
  }

  /**
   * Lists, comma-separated, every over from 1 to 20 (or 1 to 5 in F5) that has no bowler. For
   * example, free overs 3 and 7 give "3, 7". It returns an empty string when every over is set.
   */
  final String getUnSelectedOversString() {
    List<Integer> selectable_over_numbers = new ArrayList<>();
    int maximum_over_number = 20;
    if (is_f5_match) {
      maximum_over_number = 5;
    }
    for (int i = 1; i <= maximum_over_number; i++) {
      if (over_number_player.indexOfKey(i) < 0) {
        selectable_over_numbers.add(i);
      }
    }
    String unselected_overs_string = "";
    unselected_overs_string = TextUtils.join(", ", selectable_over_numbers);
    return unselected_overs_string;
  }

  /**
   * Players from the eleven who bowl no over, in batting order. The check only works because empty
   * over lists are deleted from player_over_numbers.
   */
  final void setWicketKeeperEligiblePlayers() {
    wicket_keeper_eligible_players.clear();
    for (Integer player_id : playing_11_player_ids) {
      if (player_over_numbers.get(player_id, null) == null) {
        wicket_keeper_eligible_players.add(player_id);
      }
    }
  }

  /**
   * Builds the tactics step on first use, and only shows it afterwards. The captain and keeper
   * spinners are refilled on every entry, since the eleven and the bowlers may have changed. In
   * the tutorial this step stays hidden and saves at once.
   */
  public void renderSetTacticsLayout() {
    if (!is_tutorial_lineup) {
      set_bowling_order_layout.setVisibility(View.GONE);
    }
    if (set_tactics_layout == null) {
      set_tactics_layout = (LinearLayout) getLayoutInflater().inflate(R.layout.match_set_order_tactics_layout, set_order_page_main_container, false);
      set_order_page_main_container.addView(set_tactics_layout);

      toss_spinner = (Spinner) set_tactics_layout.findViewById(R.id.set_tactics_select_toss);
      captain_spinner = (Spinner) set_tactics_layout.findViewById(R.id.set_tactics_select_captain);
      wicket_keeper_spinner = (Spinner) set_tactics_layout.findViewById(R.id.set_tactics_select_wicketkeeper);
      powerplay_spinner = (Spinner) set_tactics_layout.findViewById(R.id.set_tactics_select_powerplay);
      aft_spinner = (Spinner) set_tactics_layout.findViewById(R.id.set_tactics_select_aft);
      save_as_checkbox = (CheckBox) set_tactics_layout.findViewById(R.id.set_tactics_select_save_as_checkbox);

      save_as_spinner = (Spinner) set_tactics_layout.findViewById(R.id.set_tactics_select_save_as);

      toss_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, toss_options));
      // The toss value doubles as the spinner position: 0 is bat first, 1 is bowl first.
      toss_spinner.setSelection(match_order.toss);
      aggression_checkBox = (CheckBox) set_tactics_layout.findViewById(R.id.aggression_checkbox);

      if (is_f5_match) {
        powerplay_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[] { "Over 1", "Over 2", "Over 3", "Over 4", "Over 5" }));
        ((TextView)set_tactics_layout.findViewById(R.id.set_tactics_select_powerplay_label)).setText("Take Powerplay in");
      }
      else {
        powerplay_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MatchOrder.getPowerplayLabelsArray()));
      }
      // An F5 order with a saved powerplay over above 5 leaves the spinner on its first entry.
      if (!is_f5_match || match_order.powerplay_over <= 5) {
        powerplay_spinner.setSelection(MatchOrder.getPowerplayValues().indexOf(match_order.powerplay_over));
      }

      // The target spinner appears only when the user may set it and aggression is not available.
      // saveOrder reads it under the same condition and sends 0 otherwise.
      if (can_current_user_set_bat_first_target && !can_set_aggression_order) {
        set_tactics_layout.findViewById(R.id.set_tactics_select_aft_wrapper).setVisibility(View.VISIBLE);
        aft_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, MatchOrder.getAftLabelsArray()));
        aft_spinner.setSelection(MatchOrder.getAftValues().indexOf(match_order.batting_first_target));
      }
      // Aggression bars are offered only in non-F5 matches that allow them.
      if (can_set_aggression_order && !is_f5_match) { renderAggressionOrder(); }
      // Youth-cup matches get a relabelled checkbox and no type spinner. Otherwise the type
      // spinner appears only when the server offers types.
      if (is_match_youth_cup_type) {
        ((TextView)set_tactics_layout.findViewById(R.id.set_tactics_select_save_as_label)).setText("Save as default U20 lineup");
      }
      else {
        if (show_save_as_default_options) {
          save_as_spinner.setAdapter(new ArrayAdapter<DefaultMatchOrderType>(this, android.R.layout.simple_list_item_1, default_match_order_types));
          save_as_spinner.setVisibility(View.VISIBLE);
        }
        else {
          ((TextView)set_tactics_layout.findViewById(R.id.set_tactics_select_save_as_label)).setText("Save as default lineup");
        }
      }

      if (is_f5_match) {
        set_tactics_layout.findViewById(R.id.set_tactics_select_save_as_wrapper).setVisibility(View.GONE);
      }

      // Back, next and save are wired only outside the tutorial, where the user finishes this step
      // by hand.
      if (!is_tutorial_lineup) {
        set_tactics_layout.findViewById(R.id.set_tactics_back_button).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            set_tactics_layout.setVisibility(View.GONE);
            renderBowlingOrderLayout();
          }
        });
        set_tactics_layout.findViewById(R.id.set_tactics_next_button).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            saveOrder();
          }
        });
        set_tactics_layout.findViewById(R.id.tactics_save_order).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            saveOrder();
          }
        });
      }
      set_tactics_layout.findViewById(R.id.aim_for_target_info).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new AlertDialog.Builder(MatchSetOrderActivity.this)
                  .setCancelable(true)
                  .setTitle("Aim Target")
                  .setMessage(getString(R.string.aft_info))
                  .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.cancel();
                    }
                  })
                  .show();
        }
      });
      set_tactics_layout.findViewById(R.id.select_save_as_label_info).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          new AlertDialog.Builder(MatchSetOrderActivity.this)
                  .setCancelable(true)
                  .setTitle("Set Default")
                  .setMessage(getString(R.string.default_info))
                  .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                      dialog.cancel();
                    }
                  })
                  .show();
        }
      });
    }
    else {
      set_tactics_layout.setVisibility(View.VISIBLE);
    }
    setAdaptersInCaptainWicketKeeperSpinners();
    if (is_tutorial_lineup) {
      set_tactics_layout.setVisibility(View.GONE);
      // Makes sure a keeper is selected before the automatic tutorial save reads it.
      if (wicket_keeper_spinner.getSelectedItem() == null) {
        wicket_keeper_spinner.setSelection(0);
      }
      saveOrder();
    }
  }

  /**
   * If the saved order has aggression (group 1 not -1), the box is checked and the bars are drawn
   * from the saved values, and only that first render copies them in. The box is checked before
   * its listener is attached, so checking it does not fire the listener.
   */
  public void renderAggressionOrder() {
    first_time_aggression = true;
    aggression_checkBox = (CheckBox) set_tactics_layout.findViewById(R.id.aggression_checkbox);
    if (match_order.aggression_order_group_1 != -1) {
      aggression_checkBox.setChecked(true);
      renderAggressionOrderOptions(first_time_aggression);
      first_time_aggression = false;
    }
    aggression_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          renderAggressionOrderOptions(first_time_aggression);
        }
        else {
          // Unchecking resets all five groups to 2 and removes the bars. Checking again rebuilds
          // them from aggression_values.
          for (int i = 0; i < 5; i++) {
            aggression_values.set(i, 2);
          }
          set_tactics_layout.findViewById(R.id.aggression_level_selector).setVisibility(View.GONE);
          LinearLayout aggression_order_wrapper = (LinearLayout) set_tactics_layout.findViewById(R.id.aggression_order_main_wrapper);
          aggression_order_wrapper.removeAllViews();
        }
      }
    });

    set_tactics_layout.findViewById(R.id.aggression_label_info).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new AlertDialog.Builder(MatchSetOrderActivity.this)
                .setCancelable(true)
                .setTitle("Aggression Level")
                .setMessage(!can_choose_secondary_aggression_value ? getString(R.string.aggression_info) : getString(R.string.aggression_info_ultra))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                  }
                })
                .show();
      }
    });
    set_tactics_layout.findViewById(R.id.aggression_order_overall_wrapper).setVisibility(View.VISIBLE);
  }

  /**
   * Builds five bars titled Overs 1-4, 5-8, 9-12, 13-16 and 17-20. In 3-level mode a bar runs 0 to
   * 2 and stores progress + 1. In 5-level mode it stores progress as it is. Example: a saved 3 in
   * 3-level mode sets progress 2 and shows "aggressive".
   */
  public void renderAggressionOrderOptions(boolean first_time) {
    List<Integer> aggression_order_values = match_order.getAggressionOrderValues();
    if (match_order.aggression_order_group_1 != -1 && first_time) {
      aggression_values = aggression_order_values;
    }
    LinearLayout aggression_order_wrapper = (LinearLayout) set_tactics_layout.findViewById(R.id.aggression_order_main_wrapper);
    // one bar per group of four overs
    for (int i = 1; i < 6; i++) {
      // Captured as final so each bar's listener writes its own group.
      final int group_index = i - 1;
      final LinearLayout aggression_bar = (LinearLayout) getLayoutInflater().inflate(R.layout.aggression_order, aggression_order_wrapper, false);
      TextView title = (TextView) aggression_bar.findViewById(R.id.title);
      title.setText("Overs " + ((i - 1) * 4 + 1) + "-" + (i * 4));
      SeekBar aggression_value_view = (SeekBar) aggression_bar.findViewById(R.id.aggression_order_bar);
      if (!can_choose_secondary_aggression_value) {
        aggression_value_view.setMax(2);
        aggression_value_view.setProgress(1);
      }
      if (match_order.aggression_order_group_1 != -1) {
        if (!can_choose_secondary_aggression_value) {
          aggression_value_view.setProgress(aggression_order_values.get(i-1)-1);
        }
        else {
          aggression_value_view.setProgress(aggression_order_values.get(i-1));
        }
        setAggressionText(aggression_bar, aggression_value_view.getProgress());
      }
      aggression_value_view.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // The stored value changes on every move of the bar, but the label changes only when the
          // finger lifts.
          aggression_values.set(group_index, can_choose_secondary_aggression_value ? progress : progress + 1);
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          setAggressionText(aggression_bar, seekBar.getProgress());
        }
      });
      aggression_order_wrapper.addView(aggression_bar);
    }
    if (can_choose_secondary_aggression_value) {
      ((TextView) set_tactics_layout.findViewById(R.id.levels_text)).setText("Aggression[5 levels]");
    }
    else {
      ((TextView) set_tactics_layout.findViewById(R.id.levels_text)).setText("Aggression[3 levels]");
    }
    set_tactics_layout.findViewById(R.id.aggression_level_selector).setVisibility(View.VISIBLE);
  }

  /**
   * Shows one label for the progress. In 5-level mode 0 to 4 mean ultra defensive, defensive,
   * neutral, aggressive, ultra aggressive. In 3-level mode 0 to 2 mean defensive, neutral,
   * aggressive. Progress 3 and 4 arise only in 5-level mode.
   */
  public void setAggressionText(View view, int progress) {
    if (progress == 0) {
      if (can_choose_secondary_aggression_value) {
        ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.GONE);
      } else {
        ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.GONE);
      }
    }
    else if (progress == 1) {
      if (can_choose_secondary_aggression_value) {
        ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.GONE);
      } else {
        ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.GONE);
      }
    }
    else if (progress == 2) {
      if (can_choose_secondary_aggression_value) {
        ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.GONE);
      } else {
        ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.GONE);
      }
    } else if (progress == 3) {
      ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.VISIBLE);
      ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.GONE);
    }
    else if (progress == 4) {
      ((TextView) view.findViewById(R.id.aggression_order_ultra_defensive)).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.aggression_order_neutral)).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.aggression_order_defensive)).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.aggression_order_aggressive)).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.aggression_order_ultra_aggressive)).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Both spinners list names sorted case-insensitively: captains from the eleven, keepers from the
   * eligible players. Each spinner preselects the saved id, or -1 when that player is not in its
   * list.
   */
  public void setAdaptersInCaptainWicketKeeperSpinners() {
    List<IdValuePair> captain_values = new ArrayList<>();
    for (int player_id : playing_11_player_ids) {
      captain_values.add(IdValuePair.newIdValuePair(player_id, players_by_id.get(player_id).name));
    }
    Collections.sort(captain_values, new Comparator<IdValuePair>() {
      @Override
      public int compare(IdValuePair lhs, IdValuePair rhs) {
        return lhs.value.compareToIgnoreCase(rhs.value);
      }
    });
    int initial_captain_position = -1;
    for (int i = 0; i < captain_values.size(); i++) {
      IdValuePair idValuePair = captain_values.get(i);
      if (match_order.captain_id == idValuePair.id) {
        initial_captain_position = i;
      }
    }
    captain_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this, android.R.layout.simple_list_item_1, captain_values.toArray(new IdValuePair[captain_values.size()])));
    captain_spinner.setSelection(initial_captain_position);

    List<IdValuePair> wicket_keeper_values = new ArrayList<>();
    for (int player_id : wicket_keeper_eligible_players) {
      wicket_keeper_values.add(IdValuePair.newIdValuePair(player_id, players_by_id.get(player_id).name));
    }
    Collections.sort(wicket_keeper_values, new Comparator<IdValuePair>() {
      @Override
      public int compare(IdValuePair lhs, IdValuePair rhs) {
        return lhs.value.compareToIgnoreCase(rhs.value);
      }
    });
    int initial_wicket_keeper_position = -1;
    for (int i = 0; i < wicket_keeper_values.size(); i++) {
      IdValuePair idValuePair = wicket_keeper_values.get(i);
      if (match_order.wicket_keeper_id == idValuePair.id) {
        initial_wicket_keeper_position = i;
      }
    }
    wicket_keeper_spinner.setAdapter(new ArrayAdapter<IdValuePair>(this, android.R.layout.simple_list_item_1, wicket_keeper_values.toArray(new IdValuePair[wicket_keeper_values.size()])));
    wicket_keeper_spinner.setSelection(initial_wicket_keeper_position);
  }

  /**
   * Checks run in order: exactly 11 players, every over assigned (5 or 20), and at least one
   * non-bowler left to keep wicket. Each failure toasts and closes the loading dialog. Only a
   * lineup that passes all three is sent.
   */
  final void saveOrder() {
    showLoadingDialog("Saving Order..");
    if (playing_11_player_ids.size() != 11) {
      Toast.makeText(getApplicationContext(), "Please select 11 players first!", Toast.LENGTH_LONG).show();
      Toast.makeText(getApplicationContext(), "Please select 11 players first!", Toast.LENGTH_LONG).show();
      dismissLoadingDialog();
    }
    else {
      // Rebuilt first, so overs held by players who left the eleven are removed before the overs
      // are counted.
      initializeBowlerIds();
      if (is_f5_match && over_number_player.size() != 5 || over_number_player.size() != 20 && !is_f5_match) {
        Toast.makeText(getApplicationContext(), "Please select bowlers for all overs!", Toast.LENGTH_LONG).show();
        dismissLoadingDialog();
      }
      else {
        setWicketKeeperEligiblePlayers();
        if (wicket_keeper_eligible_players.size() == 0) {
          Toast.makeText(getApplicationContext(), "Atleast one players needs to be left for wicket keeping!", Toast.LENGTH_LONG).show();
          dismissLoadingDialog();
        }
        else {
          // Batting keys use the 0-based batting index. Bowling keys use the over number. For
          // example, bowler 42 in over 1 is sent as bowling_order[1] = 42.
          final Map <String, Integer> batting_order = new HashMap<>();
          final Map <String, Integer> bowling_order = new HashMap<>();
          for (int i = 0; i < playing_11_player_ids.size(); i++) {
            batting_order.put("batting_order[" + i + "]", playing_11_player_ids.get(i));
          }
          for (int i = 0; i < over_number_player.size(); i++) {
            bowling_order.put("bowling_order[" + over_number_player.keyAt(i) + "]", over_number_player.valueAt(i));
          }
          final int captain_id = ((IdValuePair) captain_spinner.getSelectedItem()).id;
          final int wicket_keeper_id = ((IdValuePair) wicket_keeper_spinner.getSelectedItem()).id;
          final int toss = toss_spinner.getSelectedItemPosition();
          // The spinner position is turned into an over through MatchOrder's value list.
          final int powerplay_over = MatchOrder.getPowerplayValues().get(powerplay_spinner.getSelectedItemPosition());
          int aft_value;
          if (can_current_user_set_bat_first_target && !can_set_aggression_order) {
            aft_value = MatchOrder.getAftValues().get(aft_spinner.getSelectedItemPosition());
          } else { aft_value = 0; }
          boolean save_as_default;
          String save_as_type = null;
          // Saving as default applies only to non-F5 matches. A type is sent only when the type
          // spinner was shown, that is, for non-youth matches with options.
          if (save_as_checkbox.isChecked() && !is_f5_match) {
            save_as_default = true;
            if (show_save_as_default_options && !is_match_youth_cup_type) {
              save_as_type = ((DefaultMatchOrderType) save_as_spinner.getSelectedItem()).type;
            }
          }
          else {
            save_as_default = false;
          }
          final int save_as_flag = save_as_default ? 1 : 0;
          final int aggression_checkbox_flag = aggression_checkBox.isChecked() ? 1 : 0;
          callSaveOrder(batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay_over, aft_value, save_as_flag, save_as_type, aggression_checkbox_flag, aggression_values);
        }
      }
    }
  }

  /**
   * The tutorial with no match id uses the onboarding save, which takes no aggression arguments.
   * Both paths go to the match on SUCCESS and pass the same arguments to the failure handler, so a
   * retry repeats the identical request.
   */
  public void callSaveOrder(final Map<String, Integer> batting_order, final Map<String, Integer> bowling_order, final int captain_id, final int wicket_keeper_id, final int toss, final int powerplay_over, final int aft_value,
                            final int save_as_flag, final String save_as_type, final int aggression_checkbox_flag, final List<Integer> aggression_values) {
    if (is_tutorial_lineup && match_id == -1) {
      application.getApiService().actionSaveOrderOnboardingMatch(
          batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay_over, aft_value, save_as_flag, save_as_type, new Callback<JsonObject>() {
        @Override public void success(JsonObject deserialized_object, Response response) {
          processServerResponse(deserialized_object, false, null);
          String status = deserialized_object.get("status").getAsString();
          if (status.equals("SUCCESS")) {
            gotoMatch(match_id);
          }
        }
        @Override public void failure(RetrofitError error) {
          handleApiSaveOrderFailure(error, batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay_over, aft_value, save_as_flag, save_as_type,
              aggression_checkbox_flag, aggression_values);
        }
      });
    }
    else {
        application.getApiService().saveOrder(
          match_id, batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay_over, aft_value, save_as_flag, save_as_type, aggression_checkbox_flag, aggression_values,
          new Callback<JsonObject>() {
              @Override public void success(JsonObject deserialized_object, Response response) {
                  processServerResponse(deserialized_object, false, null);
                  String status = deserialized_object.get("status").getAsString();
                  if (status.equals("SUCCESS")) {
                    gotoMatch(match_id);
                  }
              }
              @Override public void failure(RetrofitError error) {
                  handleApiSaveOrderFailure(error,batting_order, bowling_order, captain_id,wicket_keeper_id, toss, powerplay_over, aft_value, save_as_flag, save_as_type, aggression_checkbox_flag, aggression_values);
              }
          });
    }
  }

  /**
   * Uses the application context and the long duration.
   */
  public void toast(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
  }

  /**
   * Any failure of the initial fetch retries the whole page fetch.
   */
  public void handleApiFailure(RetrofitError error) {
    handleApiFailure(error, null, new Runnable() {
      @Override
      public void run() {
        callMatchNewSetOrder();
      }
    });
  }

  /**
   * Up to 3 retries (the counter is shared with the other calls), then the page is marked for
   * reload on resume.
   */
  public void handleApiFailure(RetrofitError error, String retry_message, Runnable retry) {
    // The dialog is closed first so a retry can open one with its own message. Without a message,
    // a toast is shown instead.
    dismissLoadingDialog();
    api_call_failure_count++;
    if (api_call_failure_count <= 3) {
      if (retry_message != null) showLoadingDialog(retry_message);
      else toast("Something went wrong, retrying...");
      retry.run();
    } else {
      reload_on_activity_resume = true;
      toast("Something went wrong, please check your internet connection!");
    }
  }

  /**
   * Shares the page's retry counter, so failures from earlier calls count against the save. The
   * loading dialog stays open while retrying. After the limit it is closed only outside the
   * tutorial.
   */
  public void handleApiSaveOrderFailure(RetrofitError error, Map<String, Integer> batting_order, Map<String, Integer> bowling_order, int captain_id, int wicket_keeper_id, int toss, int powerplay_over, int aft_value,
                                        int save_as_flag, String save_as_type, int aggression_checkbox_flag, List<Integer> aggression_values) {
    api_call_failure_count++;
    if (api_call_failure_count <= 3) {
      toast("Something went wrong, retrying...");
      callSaveOrder(batting_order, bowling_order, captain_id, wicket_keeper_id, toss, powerplay_over, aft_value, save_as_flag, save_as_type, aggression_checkbox_flag, aggression_values);
    } else {
      if (getCurrentTutorialStepTitle().equals("")) {
        dismissLoadingDialog();
      }
      reload_on_activity_resume = true;
      toast("Something went wrong, please check your internet connection!");
    }
  }

  /**
   * The resource id is 0 because getView inflates its own row, whose root is a TextView. The entry
   * matching default_order_type gets a check icon on its right.
   */
  public class LoadDefaultListAdapter extends ArrayAdapter<DefaultMatchOrderType> {
    public LoadDefaultListAdapter(Context context, List<DefaultMatchOrderType> objects) {
      super(context, 0, objects);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      DefaultMatchOrderType order_type = getItem(position);
      if (convertView == null) {
        convertView = getLayoutInflater().inflate(R.layout.lineup_load_from_default_row, parent, false);
      }
      ((TextView) convertView).setText(order_type.label);
      if (order_type.type.equals(default_order_type)) {
        ((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.set_order_selected_player, 0);
      }
      else {
        ((TextView) convertView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
      return convertView;
    }
  }

  /**
   * Assigned in renderLoadFromDefaultLayout and read by that list's click handler to map a tapped
   * position to its type.
   */
  public LoadDefaultListAdapter load_default_list_adapter;
}
