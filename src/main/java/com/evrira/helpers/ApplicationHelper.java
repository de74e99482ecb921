/*
 * Static helpers shared by the app's screens: formatting money, times, ordinals and skill labels,
 * routing the user to the right activity, reacting to non-success server replies, and building or
 * saving bitmaps and animations. Tutorial routing works through the "com.evrira" shared
 * preferences. startActivityWithLogin asks the server for the correct tutorial step and stores
 * "current_tutorial_step_title", "using_tutorial_a" and "tutorial_step_action_id". Only after that
 * does it call getAfterLoginOrSignupActivityIntent, which reads those keys back through
 * getCurrentTutorialStepTitle. Process-wide state lives in static fields: the cached API level,
 * and the one loader view that displayLoaderAtBottom moves and undisplayLoader restores.
 */
package com.evrira.helpers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.gson.JsonObject;
import com.evrira.AuctionCenterActivity;
import com.evrira.BaseActivity;
import com.evrira.F5PoolActivity;
import com.evrira.FillerBeforeNetSessionActivity;
import com.evrira.EvriraApplication;
import com.evrira.EvriraAuthUtil;
import com.evrira.LandingActivity;
import com.evrira.LeagueSelectionActivity;
import com.evrira.LeagueViewActivity;
import com.evrira.LoginPageActivity;
import com.evrira.ManagerLevelUpActivity;
import com.evrira.MatchSetOrderActivity;
import com.evrira.MatchViewActivity;
import com.evrira.NetSessionActivity;
import com.evrira.OnboardingAfterMatchNewspaperActivity;
import com.evrira.OnboardingSendContractActivity;
import com.evrira.R;
import com.evrira.ReclaimLeagueActivity;
import com.evrira.SquadSelectionActivity;
import com.evrira.TeamMatchesActivity;
import com.evrira.TeamPlayersActivity;
import com.evrira.TeamStadiumActivity;
import com.evrira.TeamTrainingActivity;
import com.evrira.TeamViewActivity;
import com.evrira.TeamYouthScoutActivity;
import com.evrira.TicketGooseCenterViewActivity;
import com.evrira.TourMapActivity;
import com.evrira.TutorialManagerLevelUpActivity;
import com.evrira.UpdateAppActivity;
import com.evrira.UserDashboardActivity;
import com.evrira.models.CurrentUserData;
import com.evrira.models.User;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Application wide helpers
 */
public class ApplicationHelper {

  /**
   * Cached SDK level; -1 means it has not been read yet, since no real API level is negative.
   */
  private static int current_api_version = -1;

  /**
   * Get current API version
   *
   * @return
   */
  public static int getCurentApiVersion() {
    // The first call copies Build.VERSION.SDK_INT and later calls return the cached value. The
    // level cannot change while the process runs, so the cache never goes stale.
    if (current_api_version == -1) {
      current_api_version = Build.VERSION.SDK_INT;
    }
    return current_api_version;
  }

  /**
   * Removes NULL and blank entries from an array
   *
   * @param parameters
   * @return
   */
  public static String[] removeNullAndEmpty(String[] parameters) {
    // Copies only non-null, non-empty strings, in their original order: {"a", null, "", "b"} gives
    // {"a", "b"}. The input array is left untouched, but a null array itself throws.
    List<String> output = new ArrayList<String>();
    for (String str : parameters) {
      if (str != null && str.length() > 0) {
        output.add(str);
      }
    }

    // Passing a correctly sized array lets toArray fill it directly instead of allocating a second
    // one.
    return output.toArray(new String[output.size()]);
  }

  /**
   * Sets a string to a textview by highlighting part of the text
   *
   * @param textview      View to set the text
   * @param str           String to set
   * @param part_to_color String to colorize, should be a part of the main str
   */
  public static void setTextWithStyles(TextView textview, String str, String part_to_color) {
    // SPANNABLE makes getText return a Spannable, which is what makes the cast on the next line
    // valid.
    textview.setText(str, TextView.BufferType.SPANNABLE);
    Spannable s = (Spannable) textview.getText();

    // part_to_color must occur in str, because a -1 from indexOf is not a valid span start. Only
    // its first occurrence is colored: for "Buy now, buy" with "buy", the span covers index 9 to
    // 12.
    s.setSpan(new ForegroundColorSpan(Color.parseColor("#428bca")), str.indexOf(part_to_color), str.indexOf(part_to_color) + part_to_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * Sets a string to a textview by highlighting part of the text
   *
   * @param textview           View to set the text
   * @param str                String to set
   * @param part_to_color      String to colorize, should be a part of the main str
   * @param part_to_make_bolid String to make bold, should be a part of the main str
   */
  public static void setTextWithStyles(TextView textview, String str, String part_to_color, String part_to_make_bolid) {
    textview.setText(str, TextView.BufferType.SPANNABLE);
    Spannable s = (Spannable) textview.getText();

    // The bold and color spans are independent and may overlap or coincide. As with the
    // two-argument form, each part must be found in str, and only its first occurrence is styled.
    s.setSpan(new StyleSpan(Typeface.BOLD), str.indexOf(part_to_make_bolid), str.indexOf(part_to_make_bolid) + part_to_make_bolid.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    s.setSpan(new ForegroundColorSpan(Color.parseColor("#428bca")), str.indexOf(part_to_color), str.indexOf(part_to_color) + part_to_color.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * Remove html tags and hyperlinks from an HTML string
   *
   * @param html
   * @return
   */
  public static Spannable stripLinksFromHtmlString(String html) {
    // Html.fromHtml returns styled text with links as URLSpans. Copying it into a Spannable from
    // the factory gives a mutable copy whose spans can be removed.
    Spannable s = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(html));
    // Removing each URLSpan keeps the link text and any bold or italic styling, but the text is no
    // longer clickable.
    for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
      s.removeSpan(u);
    }

    return s;
  }

  /**
   * Gets the current app version
   *
   * @param context
   * @return
   */
  public static int getAppVersion(Context context) {
    try {
      // Reads the integer versionCode of this app's own package, with flags 0 because no extra
      // package data is needed.
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // The app is always installed when it asks about its own package, so this checked exception
      // is rethrown unchecked and callers need no try block.
      throw new RuntimeException("Could not get package name: " + e);
    }
  }

  /**
   * Gets the version name of app
   *
   * @param context
   * @return
   */
  public static String getAppVersionName(Context context) {
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      // Same lookup as getAppVersion, but returns the human-readable versionName string.
      return packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      throw new RuntimeException("Could not get package name: " + e);
    }
  }

  /**
   * Returns manager level color based on his level
   *
   * @param manager_level
   * @return
   */
  public static String getManagerLevelColor(int manager_level) {
    // This default is what remains for levels above 18. Each band below covers three levels.
    String color = "#FF3300";
    // The first band also takes zero and negative levels. Level 7 fails the checks for 3 and 6 and
    // stops at 9, so it gets "#0099FF".
    if (manager_level <= 3) {
      color = "#BBBBBB";
    } else if (manager_level <= 6) {
      color = "#009900";
    } else if (manager_level <= 9) {
      color = "#0099FF";
    } else if (manager_level <= 12) {
      color = "#CC9966";
    } else if (manager_level <= 15) {
      color = "#FF9966";
    } else if (manager_level <= 18) {
      color = "#FF6633";
    }

    return color;
  }

  /**
   * Returns manager_row drawable ID based on a numeric level
   *
   * @param manager_level
   * @return
   */
  public static int getManagerLevelBackground(int manager_level) {
    // This default applies to levels above 18.
    int id = R.drawable.mrp_level_6_bg;

    // Unlike getManagerLevelColor, the first band spans levels up to 6, so levels 1 and 5 share
    // the same background. Level 13 gets mrp_level_4_bg.
    if (manager_level <= 6) {
      id = R.drawable.mrp_level_1_bg;
    } else if (manager_level <= 9) {
      id = R.drawable.mrp_level_2_bg;
    } else if (manager_level <= 12) {
      id = R.drawable.mrp_level_3_bg;
    } else if (manager_level <= 15) {
      id = R.drawable.mrp_level_4_bg;
    } else if (manager_level <= 18) {
      id = R.drawable.mrp_level_5_bg;
    }

    return id;
  }

  /**
   * Formats numeric string with commas dynamically
   *
   * @param number
   * @return
   */
  public static String formatNumber(long number) {
    // Locale.US fixes the grouping separator to a comma whatever the device locale is: 1234567
    // becomes "1,234,567", and negative numbers keep their minus sign.
    NumberFormat formatter = NumberFormat.getInstance(Locale.US);
    return formatter.format(number);
  }


  /**
   * Helper to start an activity with login
   *
   * @param current_user_data
   * @param activity
   */
  public static void startActivityWithLogin(final CurrentUserData current_user_data, final Activity activity) {
    // The application object is needed for its shared API service.
    final EvriraApplication app = (EvriraApplication) activity.getApplication();
    // Null user data, a finished tutorial, or the old onboarding system all go straight to the
    // dashboard without a network call.
    if (current_user_data == null || current_user_data.has_completed_tutorial || current_user_data.isUsingOldOnboardingSystem()) {
      activity.startActivity(new Intent(activity, UserDashboardActivity.class));
      activity.finish();
    } else {
      //Check if step number is correct
      String step_title = ApplicationHelper.getCurrentTutorialStepTitle(null, activity);
      // Sends the locally stored step title so the server can answer with the step it considers
      // current. The local value may be stale, for example after playing on another device.
      app.getApiService().getCorrectStepTitle(step_title, new Callback<JsonObject>() {
        @Override
        public void success(JsonObject dashboard_data, Response response) {
          // Any status other than "SUCCESS" does nothing: no preferences are written and the
          // current activity stays open.
          if (dashboard_data.get("status").getAsString().equals("SUCCESS")) {
            // The server's answer overwrites the locally stored step title and tutorial variant,
            // which getCurrentTutorialStepTitle and getIsTutorialTypeA read later.
            activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putString("current_tutorial_step_title", dashboard_data.get("step_title").getAsString()).apply();
            activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putBoolean("using_tutorial_a", dashboard_data.get("using_tutorial_a").getAsBoolean()).apply();
            // -1 from the server means there is no next match, so the previously stored action id
            // is kept instead of being overwritten.
            if (dashboard_data.get("next_match_id").getAsInt() != -1) {
              activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit().putInt("tutorial_step_action_id", dashboard_data.get("next_match_id").getAsInt()).apply();
            }
            // This must run after the preference writes above. getAfterLoginOrSignupActivityIntent
            // reads the step title and action id from those same preferences, and apply() updates
            // the in-memory values at once.
            activity.startActivity(ApplicationHelper.getAfterLoginOrSignupActivityIntent(activity, current_user_data));
            activity.finish();
          }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
          // On a network or parsing failure the user only sees a toast and stays on the current
          // screen.
          Toast.makeText(activity, "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  /**
   * Whether a fake match should be shown
   *
   * @param current_user_data
   * @return
   */
  public static boolean showFakeMatch(CurrentUserData current_user_data) {
    // Null user data counts as false.
    return current_user_data != null && current_user_data.show_fake_match;
  }

  /**
   * Helper to get activity to open after sign up or login
   *
   * @param context
   * @param current_user_data
   * @return
   */
  public static Intent getAfterLoginOrSignupActivityIntent(Context context, CurrentUserData current_user_data) {
    // The dashboard is the fallback when the stored step title matches nothing below, including
    // the empty title.
    Intent i = new Intent(context, UserDashboardActivity.class);

    // getCurrentTutorialStepTitle is passed a null auth helper, so each comparison rereads the
    // stored title from shared preferences. This first chain picks at most one target per group of
    // step titles.
    if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CONTRACT_SENT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CHECKLIST_1")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CAPTAIN_SKILLS_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CAPTAIN_INTRO_FULL_SCREEN")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CAPTAIN_PAGE_YOUR_TEAM_MENU_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CAPTAIN_PAGE_YOUR_TEAM_MENU_PLAYERS_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PLAYERS_PAGE_BAD_PLAYER_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PLAYERS_PAGE_FIRST_TIME_FULL_SCREEN")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("BAD_PLAYER_PAGE_REASON_FIRE_FULL_SCREEN") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("BAD_PLAYER_PAGE_FIRE_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("AFTER_FIRE_POPUP") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CHECKLIST_2")) {
      // The "id" extra carries the stored tutorial_step_action_id, or -1 if none was ever stored.
      i = new Intent(context, NetSessionActivity.class);
      i.putExtra("id", context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_step_action_id", -1));
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SET_ORDER_SCROLL_INTRO_FULL_SCREEN") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SET_ORDER_SORT_PLAYERS_BY_BAT_SEAM") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SET_ORDER_SELECT_THREE_BATSMEN") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_ONE_GO_TO_MATCH_FULLSCREEN")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("WAITING_FOR_MATCH_ONE_START") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("WATCHING_MATCH_ONE") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_ONE_PAGE_GO_TO_AUCTION_HIGHLIGHT")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("AUCTION_PAGE_CHOOSE_A_BOWLER") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("AUCTION_PAGE_BID_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("AUCTION_PAGE_SUBMITTED_BID")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("AUCTION_PAGE_GO_TO_MATCH") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_ONE_PAGE_END_MATCH_SHOWCASE")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_ONE") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_ONE_Q_ONE") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_ONE_Q_TWO") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CHECKLIST_3")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_ONE_Q_THREE") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SPONSOR_MEETING_SCREEN_2")) {
      // These two steps resume on the filler screen rather than the net session screen.
      i = new Intent(context, FillerBeforeNetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("TRAINING_PAGE_INTRO_FULL_SCREEN") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("TRAINING_PAGE_FACILITIES_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("TRAINING_PAGE_TRAIN_PLAYERS_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("TRAINING_SESSION_COMPLETED_FULL_SCREEN") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CHECKLIST_7")) {
      // These training-page steps resume on the league selection screen.
      i = new Intent(context, LeagueSelectionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("TUTORIAL_TRAINING_PAGE_GO_TO_MATCH")) {
      i = new Intent(context, FillerBeforeNetSessionActivity.class);
      i.putExtra("id", context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_step_action_id", -1));
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_TWO_NEW_PLAYER_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_TWO_GO_TO_BOWLING_LINEUP_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_TWO_BOWLING_PAGE_EXPLAIN_FULL_SCREEN") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_TWO_BOWLING_PAGE_NEW_PLAYER_HIGHLIGHT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_TWO_BOWLING_PAGE_HIGHLIGHT_OVERS") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_TWO_BOWLING_PAGE_GO_TO_FINAL_MATCH_FULL_SCREEN")) {
      // All match-two lineup and bowling steps resume on the filler screen, carrying the stored
      // action id.
      i = new Intent(context, FillerBeforeNetSessionActivity.class);
      i.putExtra("id", context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_step_action_id", -1));
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("FILLER_PAGE_GO_TO_TRAINING_PAGE")) {
      i = new Intent(context, FillerBeforeNetSessionActivity.class);
      i.putExtra("id", context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_step_action_id", -1));
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("WAITING_FOR_MATCH_TWO_START") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("WATCHING_MATCH_TWO") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("MATCH_TWO_PAGE_END_MATCH_CLICKED") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CHECKLIST_4")) {
      // A stored tutorial_match_id of -1 means there is no match to show, so the after-match
      // newspaper screen opens instead of the match view.
      if (context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_match_id", -1) == -1) {
        i = new Intent(context, OnboardingAfterMatchNewspaperActivity.class);
      } else {
        i = new Intent(context, MatchViewActivity.class);
      }
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CHECKLIST_5")) {
      i = new Intent(context, OnboardingAfterMatchNewspaperActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_TWO") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_TWO_Q_ONE") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_TWO_Q_TWO") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("PRESS_CONFERENCE_MATCH_TWO_Q_THREE") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("CHECKLIST_6") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SHOW_NEW_CHECKLIST")) {
      i = new Intent(context, LeagueSelectionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("LEAGUE_SELECTION") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("FILLER_PAGE_GO_TO_LEAGUE_SELECTION") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("JOIN_LEAGUE")) {
      i = new Intent(context, LeagueSelectionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("TUTORIAL_MANAGER_LEVEL_UP_BEFORE_MATCH_TWO")) {
      // The "activity" extra names the screen the filler page should go on to. The two level-up
      // steps differ only in this extra and in the target.
      i = new Intent(context, FillerBeforeNetSessionActivity.class);
      i.putExtra("activity", "set_match_lineup");
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("TUTORIAL_MANAGER_LEVEL_UP_BEFORE_TRAINING_PAGE")) {
      i = new Intent(context, LeagueSelectionActivity.class);
      i.putExtra("activity", "press_conference");
    }

    // This second chain runs after the first one and overrides its choice. Titles from the two
    // chains do not overlap, so in practice each title is decided by only one chain.
    if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SQUAD_SELECTION_INIT") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SQUAD_SELECTION_CLICKED_ADD_PLAYER") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SQUAD_SELECTION_CLICKED_BUY_PLAYER") || ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("SQUAD_SELECTION_GOTO_FILLER_PAGE_NATASHA")) {
      i = new Intent(context, SquadSelectionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals("FILLER_PAGE_BEFORE_NET_SESSION")) {
      i = new Intent(context, FillerBeforeNetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).contains("NET_SESSION")) {
      i = new Intent(context, NetSessionActivity.class);
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).contains("MATCH_SET_ORDER")) {
      // Titles containing "MATCH_SET_ORDER" open the lineup screen for the match whose id was
      // stored as tutorial_step_action_id.
      i = new Intent(context, MatchSetOrderActivity.class);
      i.putExtra("id", context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getInt("tutorial_step_action_id", -1));
    } else if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).contains("FACEBOOK_OR_GUEST_PAGE")) {
      i = new Intent(context, OnboardingSendContractActivity.class);
    }

    // For an empty or unknown title the dashboard intent from the start is returned unchanged.
    return i;
  }

  /**
   * Helper for logout
   *
   * @param context
   * @return
   */
  public static Intent getAfterLogoutIntent(Context context) {
    // CLEAR_TOP removes any activities above an existing login page in the task. The "EXIT" extra
    // is passed along for the login page to read.
    Intent i = new Intent(context, LoginPageActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    i.putExtra("EXIT", true);
    return i;
  }

  /**
   * Common to process other responses from server
   *
   * @param string
   * @param activity
   * @param show_as_toast
   * @param textview_to_display_error
   * @param h
   */
  public static void processOtherServerResponse(String string, Activity activity, Boolean show_as_toast, TextView textview_to_display_error, EvriraAuthUtil h) {
    try {
      // Parses the raw response body. Bad JSON, or a reply without "status", lands in the
      // JSONException handler below.
      JSONObject o = new JSONObject(string);
      // Each redirecting branch finishes the current activity and then starts the next one, so the
      // user cannot navigate back to the screen that got this reply. A status that matches no
      // branch does nothing at all.
      if (o.getString("status").equals("UPDATE_REQUIRED")) {
        activity.finish();
        Intent i = new Intent(activity.getApplicationContext(), UpdateAppActivity.class);
        // The server may attach a message for the update screen to show; if it is missing, no
        // extra is added.
        if (o.has("message")) {
          i.putExtra("message", o.getString("message"));
        }
        activity.startActivity(i);
      } else if (o.getString("status").equals("LEAGUE_SELECTION")) {
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), LeagueSelectionActivity.class));
      } else if (o.getString("status").equals("RECLAIM_LEAGUE")) {
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), ReclaimLeagueActivity.class));
      } else if (o.getString("status").equals("MANAGER_LEVEL_UP")) {
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), ManagerLevelUpActivity.class));
      } else if (o.getString("status").equals("TUTORIAL_MANAGER_LEVEL_UP")) {
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), TutorialManagerLevelUpActivity.class));
      } else if (o.getString("status").equals("TG_REDIRECT")) {
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), TicketGooseCenterViewActivity.class));
      } else if (o.getString("status").equals("QUALIFIER_LEAGUE_SELECTION")) {
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), LeagueSelectionActivity.class));
      } else if (o.getString("status").equals("STATUS_DEACTIVATED")) {
        //The manager has been deactivated!
        activity.finish();
        // Without an auth helper the activity is only finished. The logout, account removal and
        // return to the login page all need it.
        if (h != null) {
          h.logout();
          h.removeAccount();
          activity.startActivity(ApplicationHelper.getAfterLogoutIntent(activity.getApplicationContext()));
        }
      } else if (o.getString("status").equals("ALLIANCE_ALL_STAR_MATCH_SET_ORDER_REDIRECT")) {
        // These matches cannot be set up in the app, so the user is told and sent to the team
        // matches list.
        Toast.makeText(activity.getApplicationContext(), "You can only set line up for Alliance Allstar matches from Web", Toast.LENGTH_LONG).show();
        activity.finish();
        activity.startActivity(new Intent(activity.getApplicationContext(), TeamMatchesActivity.class));
      } else if (o.getString("status").equals("AUTH_ERROR")) {
        //Token is probably invalid
        activity.finish();
        // An auth error clears the task down to the landing page, with the same "EXIT" extra the
        // logout intent uses.
        Intent i = new Intent(activity.getApplicationContext(), LandingActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("EXIT", true);
        activity.startActivity(i);
      } else if (o.getString("status").equals("ERROR")) {
        //Some error occured
        if (o.has("errors")) {
          // The error strings are joined with HTML line breaks, and fromHtml turns those into
          // newlines. The replace calls then strip out escaped and plain double quotes, such as
          // any quotes left around the strings by join.
          String msg = Html.fromHtml(o.getJSONArray("errors").join("<br />")).toString().replace("\\\"", "").toString().replace("\"", "");
          // show_as_toast is unboxed here, so it must not be null when the reply carries errors.
          if (show_as_toast) {
            Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
          } else {
            // When inline display is requested but no text view is given, the error is not shown
            // at all.
            if (textview_to_display_error != null) {
              textview_to_display_error.setText(msg);
              textview_to_display_error.setVisibility(View.VISIBLE);
            }
          }
        } else if (o.has("message")) {
          // Without an "errors" array, a single "message" is toasted; with neither, the generic
          // text is shown.
          Toast.makeText(activity.getApplicationContext(), o.getString("message"), Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
        }
      }
    } catch (JSONException e) {
      // The activity stays open after a parse failure; the toast is the only feedback the user
      // gets.
      Toast.makeText(activity.getApplicationContext(), "Something went wrong, please try again later!", Toast.LENGTH_LONG).show();
      e.printStackTrace();
    }
  }

  /**
   * Get the description for page locked from pagename
   *
   * @param pagename
   * @return
   */
  public static String getPageLockedDescription(String pagename) {
    // An unknown page name gives an empty description, while a null name throws. "Players" and
    // "Player" deliberately share the same text.
    String description = "";
    if (pagename.equals("Team")) {
      description = "Your club page has all the information and achievements about your club and it's history!";
    } else if (pagename.equals("League")) {
      description = "Compete with Friends and users from all over the globe for supremacy!";
    } else if (pagename.equals("Players")) {
      description = "Keep an eye on your players, see where your team's strengths lie and where you need to improve.";
    } else if (pagename.equals("Player")) {
      description = "Keep an eye on your players, see where your team's strengths lie and where you need to improve.";
    } else if (pagename.equals("Stadium")) {
      description = "Sell tickets at your Stadium for League matches and earn money! The more matches your team consistantly wins, the more tickets you will sell. ";
    } else if (pagename.equals("Youth")) {
      description = "Inject youth into you team by scouting a young player every week! ";
    } else if (pagename.equals("Finances")) {
      description = "Managing Finances will be one of the toughest challenges you will face as a manager. A financially strong team can afford to buy the best players and dominate the League. Can you do it? ";
    } else if (pagename.equals("Auction")) {
      description = "Strengthen your team by buying top talents from the auction market. You can even choose to sell the players that you don't need to generate profit. ";
    } else if (pagename.equals("Forum")) {
      description = "The community is a HUGE part of Evrira. Make friends from all over the world or even from your own city! ";
    } else if (pagename.equals("Training")) {
      description = "Train your players to improve their skills every week. Investing in young players and training them to be superstars will be the key to your team's success! ";

    }

    return description;
  }

  /**
   * Helper to get display time left from seconds
   *
   * @param time_in_seconds
   * @return 00:00
   */
  public static String getDisplayTimeLeftFromSeconds(int time_in_seconds) {
    // Zero or negative input gives the empty string, so callers can hide the countdown.
    String str = "";
    if (time_in_seconds <= 0) {
      return str;
    } else {
      // Minutes are not capped at 60: 125 gives "02:05", but 3725 gives "62:05".
      int minutes = time_in_seconds / 60;
      int seconds = time_in_seconds % 60;

      str = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);

    }

    return str;
  }

  /**
   * Helper to get display time left from seconds
   *
   * @param time_in_seconds
   * @return 00:00
   */
  public static String getHoursMinutesDisplayTimeLeftFromSeconds(int time_in_seconds) {
    String str = "";
    if (time_in_seconds <= 0) {
      return str;
    } else {
      // Seconds are dropped rather than rounded: 3725 gives "01:02", and 59 gives "00:00".
      int hours = time_in_seconds / 3600;
      time_in_seconds = time_in_seconds % 3600;

      int minutes = time_in_seconds / 60;

      // Hours are not capped at 24, so 90000 gives "25:00".
      str = String.format("%02d", hours) + ":" + String.format("%02d", minutes);

    }

    return str;
  }

  /**
   * Helper to get display time left from seconds
   *
   * @param time_in_seconds
   * @return 00:00:00
   */
  public static String getHoursDisplayTimeLeftFromSeconds(int time_in_seconds) {
    String str = "";
    if (time_in_seconds <= 0) {
      return str;
    } else {
      // Splits the total into hours, minutes and seconds by successive remainders: 3725 gives 1 h,
      // 125 s left, then 2 min, 5 s, so "01:02:05".
      int hours = time_in_seconds / 3600;
      time_in_seconds = time_in_seconds % 3600;

      int minutes = time_in_seconds / 60;
      time_in_seconds = time_in_seconds % 60;

      // Zero or negative input gives the empty string, as in the other countdown formatters.
      str = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", time_in_seconds);

    }

    return str;
  }

  /**
   * Get days hourse string for display time left from seconds
   *
   * @param time_in_seconds
   * @return
   */
  public static String getDaysHoursDisplayTimeLeftFromSeconds(int time_in_seconds) {
    String str = "";
    if (time_in_seconds <= 0) {
      return str;
    } else {

      // Days are taken off first, then hours, then minutes: 90061 gives 1 day, 1 h, 1 min, 1 s.
      int days = time_in_seconds / (24 * 3600);
      time_in_seconds = time_in_seconds % (24 * 3600);

      int hours = time_in_seconds / 3600;
      time_in_seconds = time_in_seconds % 3600;

      int minutes = time_in_seconds / 60;
      time_in_seconds = time_in_seconds % 60;

      // "%2d" pads days with a space rather than a zero, so 90061 gives " 1 Days 01:01:01". The
      // word stays plural for one day.
      str = String.format("%2d", days) + " Days " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", time_in_seconds);

    }

    return str;
  }

  /**
   * Get days hourse string for display time left from seconds
   *
   * @param time_in_seconds
   * @return
   */
  public static String getDisplayTimeLeftforNextLeagueMatch(int time_in_seconds) {
    String str = "";
    // Only totals of a full day or more get the days part; below that the hours form is used.
    if (time_in_seconds >= (24 * 3600)) {

      int days = time_in_seconds / (24 * 3600);
      time_in_seconds = time_in_seconds % (24 * 3600);

      int hours = time_in_seconds / 3600;
      time_in_seconds = time_in_seconds % 3600;

      int minutes = time_in_seconds / 60;
      time_in_seconds = time_in_seconds % 60;

      str = String.format("%2d", days) + " Days " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", time_in_seconds);

    } else {

      // Unlike the countdown helpers above, there is no empty-string case here: 0 gives
      // "00:00:00", and 3725 gives "01:02:05".
      int hours = time_in_seconds / 3600;
      time_in_seconds = time_in_seconds % 3600;

      int minutes = time_in_seconds / 60;
      time_in_seconds = time_in_seconds % 60;

      str = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", time_in_seconds);

    }

    return str;
  }

  /**
   * Helper to directly scroll a scrollview to the bottom, by default it scrolls slowly
   *
   * @param scrollview
   */
  public static void scrollToBottom(final ScrollView scrollview) {
    // The scroll is posted so it runs after the pending layout pass. Children added just before
    // this call are then measured, and the scroll reaches the true bottom.
    scrollview.post(new Runnable() {
      @Override
      public void run() {
        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
      }
    });
  }

  /**
   * Animate two screen wrappers
   *
   * @param context
   * @param wrapper_to_reveal
   * @param wrapper_to_hide
   * @param scroll_when_showing_third_wrapper
   * @param scrollview_to_handle_scrolling    main scrollview for scrolling to bottom
   */
  public static void animateWrappers(final Context context, final View wrapper_to_reveal, final View wrapper_to_hide, final Boolean scroll_when_showing_third_wrapper, final ScrollView scrollview_to_handle_scrolling) {
    //Animate first wrapper out, and second wrapper in!
    Animation slide_up = AnimationUtils.loadAnimation(context, R.anim.slide_up_animation);
    // The hand-over waits for the end of the slide-up. Hiding and revealing at once would cut the
    // outgoing animation short.
    slide_up.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The hidden wrapper becomes GONE before the new one fades in, so the two never take up
        // layout space together.
        wrapper_to_hide.setVisibility(View.GONE);
        ApplicationHelper.fadeInAnimation(context, wrapper_to_reveal);
        // The flag is unboxed, so it must not be null. The scroll view is only used when the flag
        // is true.
        if (scroll_when_showing_third_wrapper) {
          ApplicationHelper.scrollToBottom(scrollview_to_handle_scrolling);
        }
      }
    });
    // The animation runs on the outgoing wrapper; the revealed one is handled entirely in the end
    // callback.
    wrapper_to_hide.startAnimation(slide_up);
  }

  /**
   * Fade in animation for views
   *
   * @param context
   * @param view_to_animate
   */
  public static void fadeInAnimation(Context context, final View view_to_animate) {
    // Loads the fade-in resource and runs it on the given view.
    Animation fade_in = AnimationUtils.loadAnimation(context, R.anim.fade_in_animation);
    fade_in.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // A view that starts out GONE or INVISIBLE would animate unseen, so it is made visible as
        // the fade starts. The end callback repeats this so the view stays visible afterwards.
        view_to_animate.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view_to_animate.setVisibility(View.VISIBLE);
      }
    });
    view_to_animate.startAnimation(fade_in);
  }

  /**
   * Show loading dialog
   *
   * @param string
   */
  public static void showLoadingDialog(String string, ProgressDialog loading_dialog) {
    // The caller owns the dialog and must dismiss it. Making it non-cancelable stops the back
    // button from hiding it while the work is still running.
    loading_dialog.setMessage(string);
    loading_dialog.setCancelable(false);
    loading_dialog.show();
  }

  /**
   * Helper to show star ratings in android, this helps passing different colors
   *
   * @param ratingBar
   * @param rating
   */
  public static void showStars(RatingBar ratingBar, float rating, int color) {
    // A 0.1 step lets fractional ratings such as 3.4 draw a partly filled star.
    ratingBar.setStepSize(0.1f);
    // The number of stars shown follows the rounded rating: 3.4 shows three full stars, and 3.6
    // shows four stars with 3.6 of them filled.
    ratingBar.setNumStars(Math.round(rating));
    ratingBar.setRating(rating);

    // A rating bar's progress drawable is a LayerDrawable with background, secondary progress and
    // progress layers. Index 2 is the filled part, so only filled stars are tinted.
    LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
    Drawable star_front = stars.getDrawable(2);
    // SRC_ATOP keeps the star's shape and alpha and replaces its colour with the given one.
    star_front.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  }

  /**
   * Helper to get a downsampled bitmap from a selected URI
   *
   * @param context
   * @param selectedImage
   * @param maxSize
   * @return
   * @throws FileNotFoundException
   */
  public static Bitmap getBitmapFromSelectedUri(Context context, Uri selectedImage, int maxSize) throws FileNotFoundException {
    // The first pass decodes only the bounds, filling outWidth and outHeight without allocating
    // pixels, so a huge photo costs no memory here.
    BitmapFactory.Options o1 = new BitmapFactory.Options();
    o1.inJustDecodeBounds = true;
    // Can throw FileNotFoundException, which propagates to the caller. Each stream is closed in a
    // finally block even if decoding fails.
    InputStream bounds_stream = context.getContentResolver().openInputStream(selectedImage);
    try {
      BitmapFactory.decodeStream(bounds_stream, null, o1);
    } finally {
      closeQuietly(bounds_stream);
    }

    // The scale doubles while both halved sides stay at least maxSize. For 4000x3000 with maxSize
    // 500 it goes 2000x1500, then 1000x750, then stops because 375 is below 500, giving scale 4.
    // If the bounds are unknown, the loop stops at once with scale 1.
    int width_tmp = o1.outWidth, height_tmp = o1.outHeight;
    int scale = 1;
    while (true) {
      if (width_tmp / 2 < maxSize || height_tmp / 2 < maxSize) {
        break;
      }
      width_tmp /= 2;
      height_tmp /= 2;
      scale *= 2;
    }

    BitmapFactory.Options o2 = new BitmapFactory.Options();
    // inSampleSize 4 makes the decoder keep every fourth pixel in each direction, so the example
    // above decodes to about 1000x750.
    o2.inSampleSize = scale;

    // The stream is opened again because the bounds pass has already consumed the first one.
    InputStream image_stream = context.getContentResolver().openInputStream(selectedImage);
    try {
      return BitmapFactory.decodeStream(image_stream, null, o2);
    } finally {
      closeQuietly(image_stream);
    }
  }

  /**
   * Close failures are ignored because the data has already been read and nothing useful can be
   * done about them. A null stream is skipped.
   */
  private static void closeQuietly(InputStream stream) {
    if (stream == null)
      return;
    try {
      stream.close();
    } catch (IOException e) {
    }
  }

  /**
   * Shows a big star for ratings of 10 or more, and small stars for the rest
   *
   * @param max_number
   * @param container
   * @param activity
   */
  public static void displayAllStarPlayersStars(float max_number, View container, Context activity) {
    // Zero or negative ratings change nothing in the container.
    if (max_number > 0) {
      if (max_number >= 10) {
        container.findViewById(R.id.big_star).setVisibility(View.VISIBLE);
        // Ratings of 10 or more show the big star, plus red small stars for the excess in
        // half-star units: 12.5 leaves 2.5, and Math.round(2.5 * 2) gives 5 segments.
        float number_of_small_stars = max_number - 10;
        // An excess below a quarter star would round to no segments, so the small-star image is
        // left as it is.
        if (number_of_small_stars >= .25) {
          ImageView small_stars_wrap = (ImageView) container.findViewById(R.id.small_stars);
          Bitmap mask = ApplicationHelper.createStarImage(activity, R.drawable.red_stars_battlepage, 20, Math.round(number_of_small_stars * 2));
          small_stars_wrap.setImageBitmap(mask);
        }
      } else {
        ImageView small_stars_wrap = (ImageView) container.findViewById(R.id.small_stars);
        // Below 10, yellow half-star segments are used: 3.5 gives Math.round(7.0), which is 7.
        Bitmap mask = ApplicationHelper.createStarImage(activity, R.drawable.yellow_stars_battlepage, 20, Math.round(max_number * 2));
        small_stars_wrap.setImageBitmap(mask);
      }
    }
  }

  /**
   * Create a bitmap of stars by masking it into a number
   *
   * @param context
   * @param resource_id
   * @param max_number
   * @param min_number
   */
  public static Bitmap createStarImage(Context context, int resource_id, int max_number, int min_number) {
    // The star drawable is treated as a strip of max_number equal segments, and the first
    // min_number segments are cropped from its left.
    Bitmap mask = BitmapFactory.decodeResource(context.getResources(), resource_id);
    // The segment width is rounded down before multiplying: a 400 px strip with max 20 and min 7
    // gives (400 / 20) * 7, which is 140 px wide, at full height.
    return Bitmap.createBitmap(mask, 0, 0, (mask.getWidth() / max_number) * min_number, mask.getHeight());
  }

  /**
   * A callback that ignores both outcomes, for requests whose reply and failure the caller does
   * not need.
   */
  public static Callback<JsonObject> getEmptyRetrofitCallback() {
    return new Callback<JsonObject>() {
      @Override
      public void success(JsonObject dashboard_data, Response response) {

      }

      @Override
      public void failure(RetrofitError retrofitError) {

      }
    };
  }

  /**
   * Helper to get the current tutorial step title
   *
   * @param h
   * @param context
   * @return
   */
  public static String getCurrentTutorialStepTitle(EvriraAuthUtil h, Context context) {
    // With a loaded user, their data decides whether a tutorial step applies at all. Without one,
    // for example when called with null, the stored title is returned as it is.
    if (h != null && h.current_user_data != null) {
      // A finished tutorial, or any system other than the Android onboarding, yields the empty
      // title, which routes to the dashboard.
      if (h.current_user_data.has_completed_tutorial || !h.current_user_data.isUsingAndroidOnboardingSystem()) {
        //Tutorial over or not using the android onboarding
        return "";
      } else {
        //Use locally persisted value of the tutorial step
        return context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getString("current_tutorial_step_title", "");
      }
    } else {
      // Defaults to the empty string when no step has ever been stored.
      return context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getString("current_tutorial_step_title", "");
    }
  }

  /**
   * Helper to check whether tutorial type A is used
   *
   * @param h
   * @param context
   * @return
   */
  public static boolean getIsTutorialTypeA(EvriraAuthUtil h, Context context) {
    // In-memory user data wins. The stored flag written by startActivityWithLogin is used only
    // without it, and defaults to false.
    if (h != null && h.current_user_data != null) {
      return h.current_user_data.using_tutorial_a;
    } else {
      return context.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).getBoolean("using_tutorial_a", false);
    }
  }

  /**
   * Helper method to get bitmap image from any view
   *
   * @param v View from which bitmap is to be generated
   * @return Bitmap created
   */
  public static Bitmap loadBitmapFromView(Context context, View v) {
    // The view must already be laid out. Its current width and height size the bitmap, and
    // createScaledBitmap rejects zero sizes.
    int w = v.getWidth();
    int h = v.getHeight();

    // The app's background image, stretched to the view's size, is the base, so transparent parts
    // of the view show that background instead of black.
    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_bg);

    Bitmap b2 = Bitmap.createScaledBitmap(bmp, w, h, false);

    Canvas c = new Canvas(b2);
    // Draws the view on top of the background; the returned bitmap is the mutable scaled copy.
    v.draw(c);
    c.save();
    return b2;

  }

  /**
   * Helper method to get bitmap image from two views, one below the other
   *
   * @param v View from which bitmap is to be generated
   * @return Bitmap created
   */
  public static Bitmap loadBitmapFromView(Context context, View v, View o) {
    // The output is as wide as the first view and as tall as both views added together; the second
    // view's width is not considered.
    int w = v.getWidth();
    int h = v.getHeight() + o.getHeight();

    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.main_bg);

    Bitmap b2 = Bitmap.createScaledBitmap(bmp, w, h, false);

    Canvas c = new Canvas(b2);
    v.draw(c);
    c.save();
    // Shifting the canvas down by the first view's height makes the second view draw directly
    // below it, not on top of it.
    c.translate(0.0f, (float) v.getHeight());
    o.draw(c);

    return b2;

  }

  /**
   * Helper to save image into the app's external files directory
   *
   * @param bitmap
   * @param filename
   * @param context
   * @return
   */
  public static File saveImageToExternalStorage(Bitmap bitmap, String filename, Context context) {

    // Stays null if anything fails, which is the signal callers get back.
    File myPath = null;

    try {
      myPath = new File(context.getExternalFilesDir(null), filename);

      // Any existing file with this name is replaced, so repeated saves under one name keep only
      // the latest image.
      if (myPath.exists()) {
        myPath.delete();
      }
      myPath.createNewFile();
      // try-with-resources closes the stream even if compress or flush throws; that exception is
      // then caught below.
      try (FileOutputStream fos = new FileOutputStream(myPath)) {
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
      }

    } catch (Exception e) {
      // Every failure, such as storage being unavailable or a write error, is reported as null
      // rather than thrown.
      return null;
    }

    return myPath;

  }

  /**
   * Get primary skill color from skill value
   *
   * @param skill_value
   * @return
   */
  public static String getPrimarySkillColor(String skill_value) {
    // The default is also returned for any name not listed, and it equals the colour of the top
    // tier.
    String color = "#FF3300";
    // Only this first label is compared ignoring case; all later labels must match exactly. The
    // labels come in tiers of three that share a colour, matching the names from
    // getPrimarySkillName.
    if (skill_value.equalsIgnoreCase("non-existent")) {
      color = "#777777";
    } else if (skill_value.equals("Horrible")) {
      color = "#777777";
    } else if (skill_value.equals("Hopeless")) {
      color = "#777777";
    } else if (skill_value.equals("Useless")) {
      color = "#777777";
    } else if (skill_value.equals("Mediocre")) {
      color = "#009900";
    } else if (skill_value.equals("Average")) {
      color = "#009900";
    } else if (skill_value.equals("Reliable")) {
      color = "#009900";
    } else if (skill_value.equals("Accomplished")) {
      color = "#006699";
    } else if (skill_value.equals("Remarkable")) {
      color = "#006699";
    } else if (skill_value.equals("Brilliant")) {
      color = "#006699";
    } else if (skill_value.equals("Exemplary")) {
      color = "#e29b53";
    } else if (skill_value.equals("Prodigious")) {
      color = "#e29b53";
    } else if (skill_value.equals("Fantastic")) {
      color = "#e29b53";
    } else if (skill_value.equals("Magnificent")) {
      color = "#FF9966";
    } else if (skill_value.equals("Masterful")) {
      color = "#FF9966";
    } else if (skill_value.equals("Supreme")) {
      color = "#FF9966";
    } else if (skill_value.equals("Magical")) {
      color = "#FF6633";
    } else if (skill_value.equals("Legendary")) {
      color = "#FF6633";
    } else if (skill_value.equals("Wonderous")) {
      color = "#FF6633";
    } else if (skill_value.equals("Demigod")) {
      color = "#FF3300";
    } else if (skill_value.equals("Titan")) {
      color = "#FF3300";
    }

    return color;
  }

  /**
   * Get primary skill name from skill value
   *
   * @param skill_value
   * @return
   */
  public static String getPrimarySkillName(int skill_value) {
    // Maps 0 to 20 onto the labels that getPrimarySkillColor recognizes. Any other value, negative
    // or above 20, falls back to "Titan".
    String name = "Titan";
    if (skill_value == 0) {
      name = "non-existent";
    } else if (skill_value == 1) {
      name = "Horrible";
    } else if (skill_value == 2) {
      name = "Hopeless";
    } else if (skill_value == 3) {
      name = "Useless";
    } else if (skill_value == 4) {
      name = "Mediocre";
    } else if (skill_value == 5) {
      name = "Average";
    } else if (skill_value == 6) {
      name = "Reliable";
    } else if (skill_value == 7) {
      name = "Accomplished";
    } else if (skill_value == 8) {
      name = "Remarkable";
    } else if (skill_value == 9) {
      name = "Brilliant";
    } else if (skill_value == 10) {
      name = "Exemplary";
    } else if (skill_value == 11) {
      name = "Prodigious";
    } else if (skill_value == 12) {
      name = "Fantastic";
    } else if (skill_value == 13) {
      name = "Magnificent";
    } else if (skill_value == 14) {
      name = "Masterful";
    } else if (skill_value == 15) {
      name = "Supreme";
    } else if (skill_value == 16) {
      name = "Magical";
    } else if (skill_value == 17) {
      name = "Legendary";
    } else if (skill_value == 18) {
      name = "Wonderous";
    } else if (skill_value == 19) {
      name = "Demigod";
    } else if (skill_value == 20) {
      name = "Titan";
    }

    return name;
  }

  /**
   * Get the name of secondary skill
   *
   * @param skill_value
   * @return
   */
  public static String getSecondarySkillsName(int skill_value) {
    // Values outside 1 to 6, including 0, fall back to "Good", the same label as 5.
    String name = "Good";
    if (skill_value == 1) {
      name = "Hopeless";
    } else if (skill_value == 2) {
      name = "Poor";
    } else if (skill_value == 3) {
      name = "Unreliable";
    } else if (skill_value == 4) {
      name = "Decent";
    } else if (skill_value == 5) {
      name = "Good";
    } else if (skill_value == 6) {
      name = "Superb";
    }

    return name;
  }

  /**
   * Get weekday name from index, 0 is sunday, 1 is monday, 2 is tuesday and so on
   *
   * @param day_index
   * @return
   */
  public static String getWeekDayStringFromIndex(int day_index) {
    // Only indexes 0 to 6 are valid; anything else throws ArrayIndexOutOfBoundsException.
    String[] days = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    return days[day_index];
  }

  /**
   * Helper to add image suffix
   *
   * @param str
   * @param context
   * @return
   */
  public static String addImageSuffix(String str, Context context) {
    // Appends the density bucket, so "logo" becomes "logo_xhdpi" on a device with density 2.0.
    str = str + "_" + getDensityName(context);

    return str;
  }

  /**
   * Get asset url by density
   *
   * @param context
   * @return
   */
  public static String getAssetUrlByDensity(Context context) {
    // The density bucket name is used as the last path segment, so each screen density loads its
    // own set of assets.
    return "http://assets.example/images/android/" + getDensityName(context);
  }

  /**
   * Get density flag from 1x, 1.5x, 2x
   *
   * @param context
   * @return
   */
  public static String getDensityName(Context context) {
    // density is the scale from dp to pixels, for example 1.0, 1.5, 2.0 or 3.0.
    float density = context.getResources().getDisplayMetrics().density;

    // Thresholds are lower bounds. 2.625 maps to "xhdpi", 4.0 still maps to "xxhdpi", and anything
    // below 1.5, including 0.75, maps to "mdpi".
    if (density >= 3.0) {
      return "xxhdpi";
    } else if (density >= 2.0) {
      return "xhdpi";
    } else if (density >= 1.5) {
      return "hdpi";
    } else {
      return "mdpi";
    }
  }

  /**
   * Helper to return a rounded integerString from a float
   *
   * @param float_val
   * @return
   */
  public static String getRoundedIntString(float float_val) {
    // Whole values lose their ".0": 3.0f gives "3", while 3.5f stays "3.5".
    String str = "" + float_val;
    if (float_val == (int) float_val) {
      str = "" + (int) float_val;
    }

    return str;
  }

  /**
   * Helper to return unlocked achievements from level
   *
   * @param level
   * @return
   */
  public static List<String> getUnlockedGoogleAchievements(int level) {
    // Collects the IDs for every level from the given one down to 5, highest first: level 7 gives
    // level-7, level-6 and level-5 IDs.
    List<String> list = new ArrayList<String>();
    // Levels of 4 or less give an empty list. Levels above 20 have no ID and are skipped until the
    // loop reaches 20.
    while (level > 4) {
      String achievement_id = getUnlockedGoogleAchievement(level);
      if (!achievement_id.equals("")) {
        list.add(achievement_id);
      }

      level--;
    }

    return list;
  }

  /**
   * Helper to return google achievement id from level
   *
   * @param level
   * @return
   */
  public static String getUnlockedGoogleAchievement(int level) {
    // Only levels 5 to 20 have an ID; every other level gives the empty string, which callers use
    // as "no achievement".
    String achievement_id = "";
    switch (level) {
      case 5:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_5";
        break;
      case 6:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_6";
        break;
      case 7:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_7";
        break;
      case 8:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_8";
        break;
      case 9:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_9";
        break;
      case 10:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_10";
        break;
      case 11:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_11";
        break;
      case 12:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_12";
        break;
      case 13:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_13";
        break;
      case 14:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_14";
        break;
      case 15:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_15";
        break;
      case 16:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_16";
        break;
      case 17:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_17";
        break;
      case 18:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_18";
        break;
      case 19:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_19";
        break;
      case 20:
        achievement_id = "ACHIEVEMENT_ID_LEVEL_20";
        break;
    }

    return achievement_id;
  }

  /**
   * Helper to display locally formatted datetime
   *
   * @param datetime_in_epoch
   * @param format
   * @return
   */
  public static String getDateTimeByDevice(int datetime_in_epoch, String format) {
    // The cast to long comes before the multiplication by 1000. In int arithmetic, any time later
    // than about 2.1 million seconds would overflow.
    Date date = new Date((long) datetime_in_epoch * 1000);
    // The pattern is applied with the device's default locale, so month and day names follow the
    // device language.
    SimpleDateFormat df = new SimpleDateFormat(format);
    // Formatting in the default time zone shows the server's epoch seconds as local time.
    df.setTimeZone(TimeZone.getDefault());

    return df.format(date);
  }

  /**
   * Get a random integer between two ranges
   *
   * @param min
   * @param max
   * @return
   */
  public static int getRandomInt(int min, int max) {
    // A new generator is created on each call, seeded by the platform default.
    Random rand = new Random();

    // Both ends are inclusive: for min 1 and max 3, nextInt(3) gives 0 to 2, and adding 1 gives 1
    // to 3. max must not be less than min, or nextInt receives a non-positive bound and throws.
    return rand.nextInt((max - min) + 1) + min;
  }

  /**
   * Get google email account address
   *
   * @param context
   * @return
   */
  public static String getGoogleAccountEmail(Context context) {

    // The standard email pattern filters out account names that are not addresses.
    Pattern emailPattern = Patterns.EMAIL_ADDRESS;
    // Returns every account the app can see on the device.
    Account[] accounts = AccountManager.get(context).getAccounts();
    String possibleEmail = "";
    for (Account account : accounts) {
      //Only google accounts whose name is an email address are used
      if (account.type.equals("com.google") && emailPattern.matcher(account.name).matches()) {

        // The first qualifying account wins; the empty string means none was found.
        possibleEmail = account.name;
        break;
      }
    }
    return possibleEmail;
  }

  /**
   * Get google account name
   *
   * @param context
   * @return
   */
  public static String getGoogleAccountName(Context context) {
    //Get account email and get the first part of it, split the string &
    // convert the '.' to space and rest for strings
    String email = getGoogleAccountEmail(context);
    // Stays empty when there is no address or its local part has no letters left.
    String accountName = "";
    // Without an "@" there is only one part, so nothing is derived.
    String[] parts = email.split("@");
    if (parts.length > 1) {
      // Dots become spaces and then every character other than a letter or space is removed:
      // "first.last2" becomes "first last", then "First last". Only the first letter is
      // upper-cased.
      String localPart = parts[0].replaceAll("\\.", " ");

      //to remove special characters
      localPart = localPart.replaceAll("[^a-zA-Z ]", "");
      //to change the first character of the string to uppercase
      if (localPart.length() > 0)
        accountName = localPart.substring(0, 1).toUpperCase() + localPart.substring(1);
    }

    return accountName;
  }

  /**
   * Get flag name from country name
   *
   * @param country_name
   * @return
   */
  public static String getFlagNameFromCountryName(String country_name) {
    // Spaces are removed and the name is lower-cased to form a resource-style name: "New Zealand"
    // becomes "flag_newzealand".
    return "flag_" + country_name.replaceAll(" ", "").toLowerCase();
  }

  /**
   * Get the Android ID of the device, null if it can't be read
   * @param context
   * @return
   */
  public static String getAndroidID(Context context) {
    // Any exception from the settings lookup is swallowed, leaving null for the caller.
    String android_id = null;
    try {
      android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception e) {
    }
    return android_id;
  }

  /**
   * Only the first character is upper-cased and the rest is kept as is. Null or empty input gives
   * "".
   */
  public static String capitalizeString(String string) {
    if (string == null || string.length() == 0) {
      return "";
    }
    char first = Character.toUpperCase(string.charAt(0));
    if (string.length() == 1) {
      return "" + first;
    } else {
      return first + string.substring(1);
    }
  }

  /**
   * Get money in million
   *
   * @param money
   * @return
   */
  public static String getMoneyInMillion(int money) {
    // Amounts below a million are returned as plain digits with no grouping: 999999 gives
    // "999999".
    if (money < 1000000) {
      return String.valueOf(money);
    } else if (money % 1000000 == 0) {
      // Exact millions drop the decimals: 3000000 gives "3M".
      return money / 1000000 + "M";
    } else {
      // Otherwise up to two decimals are kept, with trailing zeros dropped: 1234567 gives "1.23M",
      // and 2500000 gives "2.5M".
      return new DecimalFormat("#.##").format(money / 1000000.0) + "M";
    }
  }

  /**
   * Get money in M or K
   *
   * @param money
   * @return
   */
  public static String getMoneyInMOrK(int money) {
    // The sign is taken off first because getNumberInMOrK only abbreviates values of 1000 or more.
    // Passing -1500 straight to it would return "-1500", while this gives "-1.5K".
    String string = getNumberInMOrK(Math.abs(money));
    return money < 0 ? "-" + string : string;
  }

  /**
   * Get number in M or K
   *
   * @param money
   * @return
   */
  public static String getNumberInMOrK(int money) {
    // Values below 1000, including all negatives, are returned unchanged.
    if (money < 1000000) {
      if (money < 1000) {
        return String.valueOf(money);
      } else if (money % 1000 == 0) {
        return money / 1000 + "K";
      } else {
        // One decimal at most: 1500 gives "1.5K", 2000 gives "2K" through the exact branch, and
        // 1234 gives "1.2K".
        return new DecimalFormat("#.#").format(money / 1000.0) + "K";
      }
    } else if (money % 1000000 == 0) {
      return money / 1000000 + "M";
    } else {
      // Millions get the same one-decimal rule: 1260000 gives "1.3M".
      return new DecimalFormat("#.#").format(money / 1000000.0) + "M";
    }
  }

  /**
   * Get natasha filename, the blonde variant is used unless the type is NON_BLONDE
   *
   * @param beautician
   * @param income_level
   * @return
   */
  public static String getNatashaFileName(String beautician, String income_level) {
    // Builds an image name from the income level. Only "NON_BLONDE", ignoring case, selects the
    // plain prefix; any other value, including an empty one, gets the blonde prefix.
    return beautician.equalsIgnoreCase("NON_BLONDE") ? "natasha_" + income_level : "natasha_blonde_" + income_level;
  }

  /**
   * Helper method to truncate a string beyond a certain length
   *
   * @param str
   * @param truncate_length
   * @return
   */
  public static String truncateString(String str, int truncate_length) {
    // The result is exactly truncate_length long: ("Evrira", 6) gives "Hitw..". truncate_length
    // must be at least 2 for substring to accept it.
    if (str.length() > truncate_length) {
      str = str.substring(0, truncate_length - 2) + "..";
    }

    // Strings no longer than truncate_length are returned unchanged.
    return str;
  }

  /**
   * Helper method to inflate inviter row view
   *
   * @param user
   * @param linear_layout_leaderboard_wrap
   * @param zebra_clicks
   * @param context
   * @param from_dashboard
   * @param referral_code
   */
  public static void renderInviterRow(final User user, LinearLayout linear_layout_leaderboard_wrap, int zebra_clicks, final Context context, final boolean from_dashboard, final String referral_code) {
    // context must be a BaseActivity, since it is cast for its inflater and navigation helpers.
    // The row is inflated without attaching so the parent's layout params apply, and it is added
    // at the end.
    final View row = ((BaseActivity) context).getLayoutInflater().inflate(R.layout.inviter_leaderboard_row, linear_layout_leaderboard_wrap, false);

    // Only the row at index 0 shows the crown.
    if (zebra_clicks == 0) {
      row.findViewById(R.id.crown).setVisibility(View.VISIBLE);
    } else {
      row.findViewById(R.id.crown).setVisibility(View.GONE);
    }

    ((TextView) row.findViewById(R.id.manager_name)).setText(user.premium_user_name);
    ((TextView) row.findViewById(R.id.manager_name)).setTextColor(Color.parseColor(user.getManagerLevelColor()));
    ((TextView) row.findViewById(R.id.team_name)).setText(user.team_name);

    // Picasso loads the picture in the background and sets it on the image view when it arrives.
    Picasso.with(context).load(user.profile_picture_url).into((ImageView) row.findViewById(R.id.manager_pic));

    // The name area and the picture area get identical click handlers.
    row.findViewById(R.id.manager_name_wrap).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On the dashboard, a tap opens the invitation page with the referral code; elsewhere it
        // opens the user's team.
        if (from_dashboard) {
          ((BaseActivity) context).gotoInvitationPage(referral_code);
        } else {
          // A team_id of -1 means there is no team to open, so the tap does nothing.
          if (user.team_id != -1) {
            ((BaseActivity) context).gotoTeam(user.team_id);
          }
        }
      }
    });

    row.findViewById(R.id.manager_pic_wrap).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (from_dashboard) {
          ((BaseActivity) context).gotoInvitationPage(referral_code);
        } else {
          if (user.team_id != -1) {
            ((BaseActivity) context).gotoTeam(user.team_id);
          }
        }
      }
    });

    ((BaseActivity) context).setZebraStyle(zebra_clicks, row, true);

    // The row is appended last, after all of its content and listeners are set.
    linear_layout_leaderboard_wrap.addView(row);
  }

  /**
   * Helper method to get intent from activity name
   *
   * @param next_activity
   * @param context
   * @return
   */
  public static Intent getIntentFromActivityName(String next_activity, Context context) {
    // Any name not listed below, including the empty string, opens the league view.
    Intent i = new Intent(context, LeagueViewActivity.class);

    // Names are compared ignoring case, so "teamviewactivity" also matches.
    if (next_activity.equalsIgnoreCase("TourMapActivity")) {
      i = new Intent(context, TourMapActivity.class);
    } else if (next_activity.equalsIgnoreCase("TeamViewActivity")) {
      i = new Intent(context, TeamViewActivity.class);
    } else if (next_activity.equalsIgnoreCase("MatchViewActivity")) {
      i = new Intent(context, MatchViewActivity.class);
    } else if (next_activity.equalsIgnoreCase("TeamTrainingActivity")) {
      i = new Intent(context, TeamTrainingActivity.class);
    } else if (next_activity.equalsIgnoreCase("TeamPlayersActivity")) {
      i = new Intent(context, TeamPlayersActivity.class);
    } else if (next_activity.equalsIgnoreCase("TeamStadiumActivity")) {
      i = new Intent(context, TeamStadiumActivity.class);
    } else if (next_activity.equalsIgnoreCase("TeamYouthScoutActivity")) {
      i = new Intent(context, TeamYouthScoutActivity.class);
    } else if (next_activity.equalsIgnoreCase("TeamMatchesActivity")) {
      i = new Intent(context, TeamMatchesActivity.class);
    } else if (next_activity.equalsIgnoreCase("AuctionCenterActivity")) {
      i = new Intent(context, AuctionCenterActivity.class);
    } else if (next_activity.equalsIgnoreCase("F5PoolActivity")) {
      i = new Intent(context, F5PoolActivity.class);
    }

    return i;
  }

  /**
   * Helper method to convert a numeric number into ordinal string, eg:- 1 returns 1st
   * @param number
   * @return
   */
  public static String getOrdinalNumberStringFromNumber(int number) {
    // Picks the suffix from the last digit, except that 11, 12 and 13 always take "th".
    String str = "";
    // 21 gives "21st" and 11 gives "11th", because 11 % 100 is 11; 111 also gives "111th", and 102
    // gives "102nd".
    if (number % 10 == 1 && number % 100 != 11) {
      str = number + "st";
    } else if (number % 10 == 2 && number % 100 != 12) {
      str = number + "nd";
    } else if (number % 10 == 3 && number % 100 != 13) {
      str = number + "rd";
    } else {
      str = number + "th";
    }

    return str;
  }

  /** The toast text for a request that failed for no reason the app can name. */
  public static String generic_error_message = "Something went wrong, please try again later!";

  /** Names of the events logged on the server (logEventOnServer). */
  public static class LOG {
    /**
     * Each constant's value is its own name, so the logged event and the constant read the same.
     */
    public static class EVENT {
      public static final String QUIT_APPLICATION = "QUIT_APPLICATION";
      public static final String PLAYSTORE_POPUP = "PLAYSTORE_POPUP";
      public static final String PLAYSTORE_POPUP_HAPPY = "PLAYSTORE_POPUP_HAPPY";
      public static final String PLAYSTORE_POPUP_NOT_HAPPY = "PLAYSTORE_POPUP_NOT_HAPPY";
      public static final String PLAYSTORE_POPUP_COOL_DOWN_TIME = "PLAYSTORE_POPUP_COOL_DOWN_TIME";
      public static final String PLAYSTORE_POPUP_CENTURY_USER = "PLAYSTORE_POPUP_CENTURY_USER";
      public static final String PLAY_NOW_BUTTON_POSITION_3_CLICK = "PLAY_NOW_BUTTON_POSITION_3_CLICK";
      public static final String LOCKED_PAGE_MUSKETEER_BUTTON = "LOCKED_PAGE_MUSKETEER_BUTTON";
      public static final String MRP_VIDEO_WATCH_MRP_EARNED = "MRP_VIDEO_WATCH_MRP_EARNED";
      public static final String ENJOYING_FEEDBACK_POPUP_COOL_DOWN_TIME = "ENJOYING_FEEDBACK_POPUP_COOL_DOWN_TIME";
    }
  }

  /** An explanation in a dialog with an OK button; the message may hold HTML. */
  public static void showAlert(Activity activity, String message) {
    // The message goes through Html.fromHtml, so tags such as <b> are rendered and entities are
    // decoded. A null listener on OK just closes the dialog.
    new AlertDialog.Builder(activity).setMessage(Html.fromHtml(message)).setPositiveButton("OK", null).create().show();
  }

  /**
   * Seconds as "in 2 days 3 hours 4 minutes 5 seconds", leaving out the leading units that are
   * zero. Zero or less gives "now".
   */
  public static String readableFormatTimeDetailed(long seconds) {
    // Returns "now" for zero or negative input; longer totals are not capped, so days can grow
    // without limit.
    if (seconds <= 0)
      return "now";
    // Each unit is taken by division and remainder: 90061 gives 1 day, 1 hour, 1 minute and 1
    // second.
    long[] amounts = {seconds / 86400, (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60};
    String[] units = {"day", "hour", "minute", "second"};
    StringBuilder str = new StringBuilder("in");
    for (int k = 0; k < amounts.length; k++) {
      // Leading zero units are skipped until the first non-zero one is written. After that the
      // builder is longer than "in", so later zero units are kept: 3600 gives "in 1 hour 0 minutes
      // 0 seconds".
      if (amounts[k] > 0 || str.length() > 2)
        str.append(" ").append(amounts[k]).append(" ").append(units[k]).append(amounts[k] == 1 ? "" : "s");
    }
    return str.toString();
  }

  /**
   * The jersey choices as sent by the server, a JSON object from jersey type to name, e.g.
   * {"3":"Blue"}. Null when there are none or they cannot be read.
   */
  public static HashMap<Integer, String> getMyJerseyChoices(String jersey_choices) {
    // Only null or empty input gives null here. The input "{}" parses and gives an empty map.
    if (jersey_choices == null || jersey_choices.equals(""))
      return null;
    try {
      // Malformed JSON throws JSONException, which makes the whole result null.
      JSONObject o = new JSONObject(jersey_choices);
      HashMap<Integer, String> choices = new HashMap<Integer, String>();
      // Keys come in whatever order JSONObject stores them, and the HashMap does not keep any
      // order either.
      Iterator<String> keys = o.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        // A key that is not an integer throws NumberFormatException and discards every choice
        // already read. A value that is not a string is converted to its string form by getString.
        choices.put(Integer.parseInt(key), o.getString(key));
      }
      return choices;
    } catch (JSONException | NumberFormatException e) {
      // Either failure returns null, the same as when there are no choices.
      return null;
    }
  }

  /**
   * Only one loader is tracked at a time. A weak reference keeps this static field from holding a
   * finished page's view, and with it its activity, in memory.
   */
  private static WeakReference<View> bottom_loader;
  /**
   * The loader's layout params from before it was moved, kept so undisplayLoader can put the
   * loader back where it was.
   */
  private static ViewGroup.LayoutParams bottom_loader_original_params;

  /**
   * Shows a page's loader at the bottom of its RelativeLayout while more items load, side_margin
   * and bottom_margin dp from the edges, until undisplayLoader().
   */
  public static void displayLoaderAtBottom(View loader, int side_margin, int bottom_margin) {
    // Restores any loader still displayed first, so two loaders are never moved at once and the
    // previous one gets its original layout back.
    undisplayLoader();
    if (loader == null)
      return;
    bottom_loader = new WeakReference<View>(loader);
    // Saved before anything changes. The object is not modified below, so it can be reapplied
    // unchanged.
    bottom_loader_original_params = loader.getLayoutParams();
    // Only loaders inside a RelativeLayout are repositioned; any other loader is just made visible
    // where it already is.
    if (bottom_loader_original_params instanceof RelativeLayout.LayoutParams) {
      float density = loader.getResources().getDisplayMetrics().density;
      // Works on a copy so the saved original is not changed.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) bottom_loader_original_params);
      // A rule value of 0 clears that rule. Centering or top alignment left over from the normal
      // layout would otherwise fight with bottom alignment.
      params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
      params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      // Margins are given in dp and converted to pixels: 16 dp at density 2.0 gives 32 px.
      // Truncation to int can lose up to one pixel.
      params.setMargins((int) (side_margin * density), 0, (int) (side_margin * density), (int) (bottom_margin * density));
      loader.setLayoutParams(params);
    }
    // Made visible even when the layout was not changed.
    loader.setVisibility(View.VISIBLE);
  }

  /** Hides the loader shown by displayLoaderAtBottom and puts its layout back. */
  public static void undisplayLoader() {
    // Nothing to undo if no loader is currently tracked.
    if (bottom_loader == null)
      return;
    View loader = bottom_loader.get();
    // If the view has already been garbage-collected there is nothing to hide; only the tracking
    // fields are cleared.
    if (loader != null) {
      loader.setVisibility(View.GONE);
      // Puts back the exact params object saved earlier, undoing the bottom placement and margins.
      if (bottom_loader_original_params != null)
        loader.setLayoutParams(bottom_loader_original_params);
    }
    // Both fields are cleared together so a later call does nothing and the next display starts
    // fresh.
    bottom_loader = null;
    bottom_loader_original_params = null;
  }

}
