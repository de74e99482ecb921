/*
 * Turns the string extras of a received notification into an Android Intent for the screen it
 * concerns, and gives a few notification types a fixed numeric id. getIntentFromNotification reads
 * the "type" extra and walks an ordered chain of checks in which the first match picks the target
 * activity plus any tab or panel flag; chat and admin-message types branch further on
 * "intent_type". Shared tail steps then add the target id and push-tracking extras read from the
 * same bundle. getPendingIntentForNotification wraps that intent so the notification can launch it
 * later.
 */
package com.evrira.helpers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrira.AchievementActivity;
import com.evrira.AllianceViewActivity;
import com.evrira.AllianceWarSeriesViewActivity;
import com.evrira.BaseActivity;
import com.evrira.BilateralSeriesViewActivity;
import com.evrira.CreditsActivity;
import com.evrira.CupGroupActivity;
import com.evrira.F5PoolActivity;
import com.evrira.ForumViewActivity;
import com.evrira.InvitationPageActivity;
import com.evrira.LandingActivity;
import com.evrira.LeagueViewActivity;
import com.evrira.ManagerPointsLogActivity;
import com.evrira.MatchViewActivity;
import com.evrira.MusketeerViewActivity;
import com.evrira.PlayNowOpponentSelectionActivity;
import com.evrira.PlayerViewActivity;
import com.evrira.RegionActivity;
import com.evrira.SettingsActivity;
import com.evrira.TeamFinancesActivity;
import com.evrira.TeamMatchesActivity;
import com.evrira.TeamStadiumActivity;
import com.evrira.TeamTrainingActivity;
import com.evrira.TeamViewActivity;
import com.evrira.TeamYouthScoutActivity;
import com.evrira.UserDashboardActivity;

import java.util.Arrays;

public class NotificationHelper
{
  /**
   * Returns a fixed id for six types and 0 for every other type, so all unlisted types share id 0;
   * for example "GROUPED_FORUM_LIKE" gives 6. type must not be null, since equals is called on it.
   */
  public static int getNotificationId(String type)
  {
    if (type.equals("TYPE_MATCH_STARTED"))
      return 1;
    if (type.equals("GROUPED_FORUM"))
      return 2;
    if (type.equals("OUTBID"))
      return 3;
    if (type.equals("GROUPED_BID_TO_SELLER"))
      return 4;
    if (type.equals("BOOKMARKED_PLAYER_DEADLINE"))
      return 5;
    if (type.equals("GROUPED_FORUM_LIKE"))
      return 6;
    return 0;
  }

  /**
   * Launching the returned PendingIntent starts whatever activity getIntentFromNotification chose,
   * with all the extras it added.
   */
  public static PendingIntent getPendingIntentForNotification(Context context, Bundle bundle)
  {
    // Each call takes its own request code, so FLAG_UPDATE_CURRENT never meets an older one: a
    // newer notification aimed at the same activity leaves the extras of an older pending one as
    // they are.
    return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), getIntentFromNotification(context, bundle), PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Builds the intent in three stages: pick a target by type (or the landing screen during a
   * tutorial step), add the "id" extra from intent_id, then copy push-tracking extras. Outside a
   * tutorial step the bundle must hold a non-null "type", because the list checks return false for
   * null and the first type.equals below then throws.
   */
  public static Intent getIntentFromNotification(Context context, Bundle bundle)
  {
    // Stays null until a branch matches; still null after the chain means no branch matched, which
    // selects the dashboard fallback.
    Intent intent = null;
    String type = bundle.getString("type");
    // While a tutorial step is pending every notification opens the landing screen
    if (ApplicationHelper.getCurrentTutorialStepTitle(null, context).equals(""))
    {
      // Branches are tested top to bottom and the first hit wins. Match-related types open the
      // match screen; which match to show comes from the intent_id handling after the chain.
      if (Arrays.asList(new String[] { "ALLIANCE_FIXTURE_CREATED", "MATCH", "MATCH_COMMENT", "MATCH_FACEBOOK_COMMENT", "EXHIBITION_MATCH_CREATED", "PLAY_NOW_EXHIBITION_MATCH_CREATED", "INSTANT_MATCH_STARTED", "LEAGUE_MATCH_RESCHEDULE_REQUEST_COMPLETION", "PLAYER_PLAYED_FOR_REGION", "REGION_WON_MATCH", "REGION_POST_MATCH_COMMENT" }).contains(type))
      {
        intent = new Intent(context, MatchViewActivity.class);
      }
      else if (Arrays.asList(new String[] { "MEETUP_ALERT", "GROUPED_FORUM_REPLY_TO_OWNER", "FORUM_REPLY_TO_PREVIOUS_REPLY_USER", "GROUPED_FORUM", "GROUPED_FORUM_LIKE", "BUG_REPORT_CLOSED", "NEW_HCC_NOTIFICATION" }).contains(type))
      {
        intent = new Intent(context, ForumViewActivity.class);
      }
      else if (Arrays.asList(new String[] { "PLAYER_FACEBOOK_COMMENT", "PLAYER_RENAME_REQUEST", "OUTBID", "GROUPED_BID_TO_SELLER", "BOOKMARKED_PLAYER_DEADLINE", "AUTO_BID_DEACTIVATED", "AUTO_BID_INSUFFICIENT", "BOOKMARKED_PLAYER_IN_AUCTION", "DEFER_TRANSFER", "PLAYER_MILESTONE_ACHIEVEMENT", "TRANSFER_IN", "TRANSFER_OUT", "TRANSFER_DEDUCTION", "FLAGGED_TRANSFER_OUT", "FLAGGED_TRANSFER_REVIEWED", "FAVORITE_TRANSFER_FOUND" }).contains(type))
      {
        intent = new Intent(context, PlayerViewActivity.class);
      }
      else if (type.equals("CHALLENGE_ACCEPTED"))
      {
        intent = new Intent(context, TeamMatchesActivity.class);
      }
      else if ((type.equals("CHALLENGE")) || (type.equals("BILATERAL_SERIES_REQUEST")))
      {
        intent = new Intent(context, TeamMatchesActivity.class);
        // Same screen as CHALLENGE_ACCEPTED plus show_requests, stored as the int 1 rather than a
        // boolean, so a receiver must read it with the int getter.
        intent.putExtra("show_requests", 1);
      }
      else if (type.equals("FAIR_PLAY_PENALTY"))
      {
        intent = new Intent(context, TeamFinancesActivity.class);
      }
      else if (Arrays.asList(new String[] { "LEAGUE_MEMBER_CUSTOM_PITCH_CHANGE", "FRIEND_MANAGER_SURPASSED_TO_FRIEND", "FRIEND_MANAGER_SURPASSED_TO_USER", "FRIEND_MANAGER_LEVEL_UP", "CHALLENGE_REJECTED_NO_CREDITS", "FAN_CLUB", "FAN_CLUB_ADDITION", "FACEBOOK_FRIEND_REGISTRATION", "FRIEND_BECAME_MUSKETEER", "FRIEND_DONATED_POINTS", "MUSKETEER_GIFT", "NEW USER" }).contains(type))
      {
        intent = new Intent(context, TeamViewActivity.class);
      }
      else if (Arrays.asList(new String[] { "GROUPED_LEAGUE_TALK_MESSAGE", "LEAGUE_TAG_MESSAGE" }).contains(type))
      {
        intent = new Intent(context, LeagueViewActivity.class);
        // League chat types open the league screen with its talk panel requested, the same flag
        // the "League" chat-box case sets further down.
        intent.putExtra("show_league_talk", true);
      }
      else if (Arrays.asList(new String[] { "LEAGUE_SWITCH" }).contains(type))
      {
        intent = new Intent(context, LeagueViewActivity.class);
      }
      else if ((type.equals("OPTIMUM_TRAINING_NOT_ACHIEVED")) || (type.equals("TRAINING_REMINDER")))
      {
        intent = new Intent(context, TeamTrainingActivity.class);
      }
      else if (type.equals("TRAINING"))
      {
        intent = new Intent(context, TeamTrainingActivity.class);
        // TRAINING differs from the two reminder types only by asking for the training report tab.
        intent.putExtra("DEFAULT_TAB", "TRAINING_REPORT");
      }
      else if (Arrays.asList(new String[] { "POLL_CORRECT_PREDICTION", "USER_OBJECTIVE_COMPLETED", "WATCH_VIDEO" }).contains(type))
      {
        intent = new Intent(context, ManagerPointsLogActivity.class);
      }
      else if (type.equals("STADIUM_FULL"))
      {
        intent = new Intent(context, TeamStadiumActivity.class);
      }
      else if (type.equals("YOUTH"))
      {
        intent = new Intent(context, TeamYouthScoutActivity.class);
      }
      else if (Arrays.asList(new String[] { "LOCATION_INFO", "COLLEGE_INFO", "INITIAL_CHANGE_TEAM_NAME" }).contains(type))
      {
        intent = new Intent(context, SettingsActivity.class);
      }
      else if (type.equals("POINTS_DONATION_REQUEST"))
      {
        intent = new Intent(context, UserDashboardActivity.class);
      }
      else if (type.equals("ONBOARDING_REENGAGEMENT"))
      {
        intent = new Intent(context, LandingActivity.class);
      }
      else if (type.equals("GREEN_CUP"))
      {
        intent = new Intent(context, PlayNowOpponentSelectionActivity.class);
      }
      else if (type.equals("INVITEE_REGISTRATION"))
      {
        intent = new Intent(context, TeamViewActivity.class);
      }
      else if (Arrays.asList(new String[] { "PRESS_RELEASE", "GROUPED_PRESS_RELEASE_COMMENT", "GROUPED_PRESS_RELEASE_LIKE" }).contains(type))
      {
        intent = new Intent(context, TeamViewActivity.class);
        intent.putExtra("DEFAULT_TAB", "PRESS");
      }
      else if (type.equals("WELCOME_NEW_USER"))
      {
        intent = new Intent(context, TeamViewActivity.class);
      }
      else if (type.equals("F5_POOL_MATCH_AVAILABLE"))
      {
        intent = new Intent(context, F5PoolActivity.class);
      }
      else if (type.equals("FACEBOOK_CONNECT"))
      {
        intent = new Intent(context, UserDashboardActivity.class);
        intent.putExtra("show_friends", 1);
      }
      else if (((type.equals("GROUPED_CHAT_BOX_MESSAGE")) || (type.equals("CHAT_BOX_TAG_MESSAGE"))) && (bundle.getString("intent_type") != null))
      {
        if (bundle.getString("intent_type").equals("CupGroup"))
        {
          intent = new Intent(context, CupGroupActivity.class);
          intent.putExtra("show_chat_box", true);
        }
        else if (bundle.getString("intent_type").equals("RegionHeadCoach"))
        {
          intent = new Intent(context, RegionActivity.class);
          intent.putExtra("show_chat_box", true);
        }
        else if (bundle.getString("intent_type").equals("Alliance"))
        {
          intent = new Intent(context, AllianceViewActivity.class);
          intent.putExtra("show_chat_box", true);
        }
        else if (bundle.getString("intent_type").equals("BilateralSeries"))
        {
          intent = new Intent(context, BilateralSeriesViewActivity.class);
          intent.putExtra("show_chat_box", true);
        }
        else if (bundle.getString("intent_type").equals("Match"))
        {
          intent = new Intent(context, MatchViewActivity.class);
          intent.putExtra("show_chat_box", true);
        }
        else if (bundle.getString("intent_type").equals("UserUserChat"))
        {
          // Direct user chats open the team view on its PING tab instead of setting a chat-box
          // flag.
          intent = new Intent(context, TeamViewActivity.class);
          intent.putExtra("DEFAULT_TAB", "PING");
        }
        else if (bundle.getString("intent_type").equals("AllianceParticipantSeries"))
        {
          intent = new Intent(context, AllianceWarSeriesViewActivity.class);
          intent.putExtra("show_chat_box", true);
        }
        else if (bundle.getString("intent_type").equals("League"))
        {
          intent = new Intent(context, LeagueViewActivity.class);
          intent.putExtra("show_league_talk", true);
        }
        else
        {
          intent = new Intent(context, UserDashboardActivity.class);
        }
      }
      else if ((type.equals("MESSAGE_FROM_ADMIN_FOR_ANDROID")) && (bundle.getString("intent_type") != null))
      {
        // Admin messages route on intent_type and, like the chat case, fall back to the dashboard
        // when it is absent.
        if (bundle.getString("intent_type").equals("Match"))
        {
          intent = new Intent(context, MatchViewActivity.class);
        }
        else if (bundle.getString("intent_type").contains("URL:"))
        {
          // The "URL:" test uses contains, but substring(4) always cuts the first four characters,
          // so the marker must lead the string: "URL:abc" yields "abc".
          String url = bundle.getString("intent_type").substring(4);
          intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        }
        else if (bundle.getString("intent_type").contains("Activity:"))
        {
          // Same rule for the nine-character "Activity:" prefix; if the activity-name lookup
          // returns null, the fallback after the chain replaces it with the dashboard.
          intent = ApplicationHelper.getIntentFromActivityName(bundle.getString("intent_type").substring(9), context);
        }
        else if (bundle.getString("intent_type").contains("RateUsDialog"))
        {
          intent = new Intent(context, UserDashboardActivity.class);
          intent.putExtra("show_century_rating_dialog", true);
        }
        else
        {
          intent = new Intent(context, UserDashboardActivity.class);
        }
      }
      else if (type.equals("UPDATE_REQUEST_NOTIFICATION"))
      {
        // Opens a store details page through a market: URI with an implicit VIEW action, so the
        // device picks the app that handles it; intent_id is still attached as "id" below.
        intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.hitwicketcricketgame"));
      }
      else if (type.equals("INVITE_FRIENDS"))
      {
        intent = new Intent(context, InvitationPageActivity.class);
        intent.putExtra("referral", "INVITATION_PAGE_NOTIFICATION");
        // Logging goes through the context cast to BaseActivity; any failure, such as a
        // ClassCastException for another context type, is swallowed so the intent is still
        // returned.
        try
        {
          ((BaseActivity)context).logEventOnServer("INVITATION_PAGE_NOTIFICATION");
        }
        catch (Exception e)
        {
        }
      }
      else if (Arrays.asList(new String[] { "BILATERAL_ALERT", "MUSKETEER_ALERT" }).contains(type))
      {
        intent = new Intent(context, MusketeerViewActivity.class);
      }
      else if (type.equals("BILATERAL_SERIES_REQUEST_ACCEPT"))
      {
        intent = new Intent(context, BilateralSeriesViewActivity.class);
      }
      else if (Arrays.asList(new String[] { "REGIONAL_PLAYER_RECRUITMENT_NEW", "HEAD_COACH_THOUGHTS" }).contains(type))
      {
        intent = new Intent(context, RegionActivity.class);
      }
      else if (type.equals("ALLIANCE_LOAN_PLAYER_REQUEST"))
      {
        intent = new Intent(context, AllianceViewActivity.class);
      }
      else if (type.equals("CREDITS_TO_EXPIRE"))
      {
        intent = new Intent(context, CreditsActivity.class);
        intent.putExtra("referral", "APP_CREDITS_TO_EXPIRE_NOTIFICATION");
      }
      else if (Arrays.asList(new String[] { "ALLIANCE_OPPONENT_SELECTION_REMINDER", "MADE_COFOUNDER", "ALLIANCE_ATTENDANCE_REMINDER" }).contains(type))
      {
        intent = new Intent(context, AllianceViewActivity.class);
      }
      else if (type.equals("USER_ACHIEVEMENT"))
      {
        intent = new Intent(context, AchievementActivity.class);
      }
      else if (type.equals("ALLIANCE_SERIES_STARTED"))
      {
        intent = new Intent(context, AllianceWarSeriesViewActivity.class);
      }
      else if (type.equals("ALLIANCE_ACE_PLAYER_DONATED"))
      {
        intent = new Intent(context, AllianceWarSeriesViewActivity.class);
      }
      else if (type.equals("DIWALI_OFFER"))
      {
        intent = new Intent(context, UserDashboardActivity.class);
        intent.putExtra("show_diwali_popup", 1);
      }

      // A present intent_id is parsed as an int and sent as "id"; a non-numeric value throws
      // NumberFormatException. The dashboard fallback in the else branch never gets an id.
      if (intent != null)
      {
        if (bundle.getString("intent_id") != null)
          intent.putExtra("id", Integer.parseInt(bundle.getString("intent_id")));
      }
      else
      {
        intent = new Intent(context, UserDashboardActivity.class);
      }
    }
    else
    {
      // Tutorial path: no routing by type and no "id" extra, though the tracking extras below are
      // still added.
      intent = new Intent(context, LandingActivity.class);
    }
    // Only the presence of as_push_notification matters; its value is ignored and the tracked id
    // comes from the bundle's "id" entry, which must then be a parsable integer.
    if (bundle.getString("as_push_notification") != null)
      intent.putExtra("from_push_notification_id", Integer.parseInt(bundle.getString("id")));
    // These tail steps run on every path, fallbacks included, so tracking data reaches whichever
    // screen opens; the action item id is parsed as an int while the other two stay strings.
    if (bundle.getString("direct_pn_action_item_type") != null)
      intent.putExtra("direct_pn_action_item_type", bundle.getString("direct_pn_action_item_type"));
    if (bundle.getString("direct_pn_action_item_id") != null)
      intent.putExtra("direct_pn_action_item_id", Integer.parseInt(bundle.getString("direct_pn_action_item_id")));
    if (bundle.getString("direct_pn_notification_type") != null)
      intent.putExtra("direct_pn_notification_type", bundle.getString("direct_pn_notification_type"));
    return intent;
  }
}
