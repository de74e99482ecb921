/*
 * Exercises the behaviour shared by all screens through the finances screen. Each test stores
 * replies in server.replies and opens the screen with openFinances. It then checks what
 * GameServerStandIn recorded, the views, dialogs and toasts, and the screens started next. The
 * helper's wait covers the three ways a load can end: tabs built, the screen finishing, or a new
 * toast. That lets the same helper serve the success, redirect and error tests.
 */
package com.evrira;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The frame every screen runs in, seen through the finances screen (BaseActivity.gotoOwnFinances):
 * top bar from the reply's current_user_data, swipe tabs, menu entries, status redirects, tutorial Back
 * and the onboarding step update.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends StandInTest {

    /**
     * Returns the screen whether it loaded, finished or toasted; the caller's assertions tell
     * which case happened.
     */
    private TeamFinancesActivity openFinances() throws Exception {
        // BaseActivity.gotoOwnFinances(): a plain intent, no extras
        int toasts = ShadowToast.shownToastCount();
        final TeamFinancesActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), TeamFinancesActivity.class));
        // The toast count is taken before the start so that only a toast raised by this load ends
        // the wait. errorRepliesAreToasted opens the screen twice, and without this the first
        // toast would end the second wait at once.
        TestSteps.runUntil(() -> screen.isFinishing() || !screen.tab_views.isEmpty() || ShadowToast.shownToastCount() > toasts);
        return screen;
    }

    @Test
    public void opensWithTheReplyAndTheTopBarShowsCreditsAndCash() throws Exception {
        TestSteps.signIn(); // its stored user data has 5 credits, level 3
        TeamFinancesActivity screen = openFinances();

        // The stored login's token goes out as auth_token on the finances request.
        assertEquals("token-7", server.lastRequest("/apiThree/team/finances").query.get("auth_token"));
        View top = screen.findViewById(R.id.top_menu);
        // The top bar shows 321 credits and level 7, not the stored 5 and 3, so it is filled from
        // the finances reply; cash appears in short form as 4.5M.
        assertEquals("321", text(top, R.id.top_menu_credits_text));
        assertEquals("4.5M", text(top, R.id.top_menu_finances_text));
        assertEquals("7", text(top, R.id.top_menu_manager_level_text));
        // a signed-in phone without a push id registers one (BaseActivity.registerInBackground -> registerGcmId)
        TestSteps.runUntil(() -> server.lastRequest("/apiThree/user/registerDevice") != null);
        assertEquals("ANDROID", server.lastRequest("/apiThree/user/registerDevice").form.get("device_type"));
    }

    @Test
    public void aPushMessageIsShownAsANotification() throws Exception {
        TestSteps.signIn();
        // GCM delivers the message to the manifest's receiver, which hands it to GcmIntentService.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "MATCH").putExtra("intent_id", "5")
                .putExtra("can_play_revenge_match", "true").putExtra("title", "Match over").putExtra("message", "Falcons won by 3 runs");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(push, null);
        runFor(100);
        // runFor lets the broadcast reach the receiver, which starts the service. The test then
        // builds that service from the recorded intent and calls handleIntent itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        org.robolectric.Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();
        android.app.Notification shown = shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Match over", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Falcons won by 3 runs", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        // The second action reads Revenge, matching can_play_revenge_match true in the push
        // extras.
        assertEquals("Revenge", shown.actions[1].title.toString());
    }

    @Test
    public void aScreenOpenedFromAPushTellsTheServer() throws Exception {
        // the extras NotificationHelper puts on the screen's intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamFinancesActivity.class).putExtra("from_push_notification_id", 44)
                .putExtra("direct_pn_action_item_type", "MATCH").putExtra("direct_pn_action_item_id", 5).putExtra("direct_pn_notification_type", "MATCH_START");
        TeamFinancesActivity screen = start(intent);
        // Both requests are awaited together. The direct one carries the three direct_pn extras,
        // and the plain one carries from_push_notification_id.
        TestSteps.runUntil(() -> server.lastRequest("/apiThree/notification/markDirectPushNotificationSeen") != null && server.lastRequest("/apiThree/notification/markPushNotificationSeen") != null);
        assertEquals("44", server.lastRequest("/apiThree/notification/markPushNotificationSeen").query.get("id"));
        GameServerStandIn.Request direct = server.lastRequest("/apiThree/notification/markDirectPushNotificationSeen");
        assertEquals("MATCH_START MATCH 5", direct.query.get("notification_type") + " " + direct.query.get("action_item_type") + " " + direct.query.get("action_item_id"));
        // Opening from a push sets popup_enable_time later than the current time.
        assertTrue(screen.getSharedPreferences("com.evrira", 0).getLong("popup_enable_time", 0) > System.currentTimeMillis());
    }

    @Test
    public void choosingATabRendersItsPageThroughTheTabCallbackOnce() throws Exception {
        TeamFinancesActivity screen = openFinances();
        ViewGroup titles = (ViewGroup) screen.tabs_titles_view.getChildAt(0);
        assertEquals("FAQ", ((TextView) titles.getChildAt(1)).getText().toString());

        // Clicking the FAQ title selects page 1 and loads it from gameManualCategory with id 6;
        // the wait ends when its first question row exists.
        titles.getChildAt(1).performClick();
        TestSteps.runUntil(() -> screen.tab_views.get(1).findViewById(R.id.game_manual_question) != null);
        assertEquals(1, screen.tabs_pager.getCurrentItem());
        assertEquals("6", server.lastRequest("/apiThree/site/gameManualCategory").query.get("id"));
        assertEquals("When are weekly finances updated?", text(screen.tab_views.get(1), R.id.game_manual_question));

        LinearLayout faq = screen.tab_views.get(1).findViewById(R.id.scrollview_tab_content_box);
        // Request and row counts are taken after the first render. Leaving the tab and coming back
        // must change neither, so the page is built once and kept.
        int requests = server.requests.size(), parts = faq.getChildCount();
        titles.getChildAt(0).performClick();
        titles.getChildAt(1).performClick();
        runFor(300);
        assertEquals(requests, server.requests.size());
        assertEquals(parts, faq.getChildCount());
    }

    @Test
    public void topBarBottomMenuAndDrawerEntriesStartTheirScreens() throws Exception {
        TeamFinancesActivity screen = openFinances();

        screen.findViewById(R.id.top_menu_credits_wrap).performClick();
        Intent credits = nextStartedActivity();
        assertEquals(CreditsActivity.class.getName(), credits.getComponent().getClassName());
        // The credits screen learns which screen sent the user through the referral extra, here
        // the activity's simple name.
        assertEquals("TeamFinancesActivity", credits.getStringExtra("referral"));

        screen.findViewById(R.id.bottom_menu_home_button).performClick();
        Intent home = nextStartedActivity();
        assertEquals(UserDashboardActivity.class.getName(), home.getComponent().getClassName());
        // Home opens the dashboard with FIRST_TIME_DASHBOARD set to 1.
        assertEquals(1, home.getIntExtra(Dashboard.FIRST_TIME_DASHBOARD, -1));

        screen.findViewById(R.id.bottom_menu_your_team_button).performClick();
        screen.findViewById(R.id.bottom_menu_my_team_button).performClick();
        assertEquals(TeamViewActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.top_menu_play_now_button).performClick();
        Intent play = nextStartedActivity();
        assertEquals(PlayNowOpponentSelectionActivity.class.getName(), play.getComponent().getClassName());
        // The play button sends its own referral rather than the screen name.
        assertEquals("PLAY_NOW_BUTTON_POSITION_3_CLICK", play.getStringExtra("referral"));
    }

    @Test
    public void authErrorAndUpdateRequiredFinishTheScreenAndOpenWhereTheCodeSays() throws Exception {
        // the rest of each path (Landing -> login page, the update page) is in ForcedLogoutTest and UpdateAppActivityTest
        server.replies.put("/team/finances", "{\"status\":\"AUTH_ERROR\"}");
        TeamFinancesActivity screen = openFinances();
        // AUTH_ERROR finishes the screen and starts Landing with EXIT and FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue(screen.isFinishing());
        Intent landing = nextStartedActivity();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(landing.getBooleanExtra("EXIT", false));
        assertTrue((landing.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The same test opens the screen again with a new reply; UPDATE_REQUIRED passes the
        // reply's message on to UpdateAppActivity.
        server.replies.put("/team/finances", "{\"status\":\"UPDATE_REQUIRED\",\"message\":\"Version 9 is out\"}");
        screen = openFinances();
        assertTrue(screen.isFinishing());
        Intent update = nextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("Version 9 is out", update.getStringExtra("message"));
    }

    @Test
    public void errorRepliesAreToasted() throws Exception {
        server.replies.put("/team/finances", "{\"status\":\"ERROR\",\"errors\":[\"Name taken\",\"Too short\"]}");
        TeamFinancesActivity screen = openFinances();
        // The errors array is joined with newlines into one toast, and the screen stays open.
        assertEquals("Name taken\nToo short", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // Without an errors array, the message field is toasted instead.
        server.replies.put("/team/finances", "{\"status\":\"ERROR\",\"message\":\"Team busy\"}");
        openFinances();
        assertEquals("Team busy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLoadingDialogShowsItsTextUntilTheReplyIsProcessed() throws Exception {
        TeamFinancesActivity screen = openFinances();
        screen.showLoadingDialog("Saving...");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Saving...", shadowOf(dialog).getMessage().toString());
        ((ViewGroup) screen.tabs_titles_view.getChildAt(0)).getChildAt(1).performClick(); // the FAQ tab's request
        // The FAQ tab's request is what closes the dialog: it is dismissed once that reply has
        // been processed.
        TestSteps.runUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());

        screen.finish();
        screen.showLoadingDialog();
        // After finish, showLoadingDialog() opens no new dialog, so the latest dialog is still the
        // earlier one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backDuringATutorialStepAsksToExit() throws Exception {
        // The stored step title plus has_completed_tutorial false in the reply put the screen in
        // tutorial mode. The top bar is hidden, the bottom bar is at half opacity and its home
        // button starts nothing.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.evrira", 0).edit().putString("current_tutorial_step_title", "CHECKLIST_1").apply();
        server.replies.put("/team/finances", "{\"status\":\"SUCCESS\",\"current_user_data\":{\"has_completed_tutorial\":false,\"onboarding_system_type\":\"ANDROID\"},"
                + "\"team\":{},\"active_statements\":[],\"finances\":{\"finance_logs\":[]}}");
        TeamFinancesActivity screen = openFinances();
        assertEquals(View.GONE, screen.findViewById(R.id.top_menu).getVisibility());
        assertEquals(0.5f, screen.findViewById(R.id.bottom_menu).getAlpha(), 0f);
        screen.findViewById(R.id.bottom_menu_home_button).performClick();
        assertNull(nextStartedActivity());

        screen.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(ask).getMessage().toString());
        assertFalse(screen.isFinishing());
        // Confirming the exit finishes the screen and starts an intent with the home category.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(100);
        assertTrue(screen.isFinishing());
        assertTrue(nextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void anOnboardingStepIsKeptSentAndItsEndOpensTheDashboard() throws Exception {
        TeamFinancesActivity screen = openFinances();
        server.replies.put("/tutorial/updateStep", "{\"success\":true,\"current_onboarding_step\":\"END\"}");
        screen.updateOnboardingStep("END", 5);
        // updateOnboardingStep stores the step title and action id in preferences before its
        // request is answered, as these checks run straight after the call.
        assertEquals("END", screen.getSharedPreferences("com.evrira", 0).getString("current_tutorial_step_title", ""));
        assertEquals(5, screen.getSharedPreferences("com.evrira", 0).getInt("tutorial_step_action_id", -1));
        // peekNextStartedActivity leaves the started intent in place so the last assertion can
        // take it; the END reply opens the dashboard.
        TestSteps.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("END", server.lastRequest("/apiThree/tutorial/updateStep").query.get("step_title"));
        assertEquals("5", server.lastRequest("/apiThree/tutorial/updateStep").query.get("tutorial_step_action_id"));
        assertEquals(1, nextStartedActivity().getIntExtra(Dashboard.FIRST_TIME_DASHBOARD, -1));

        server.replies.put("/tutorial/updateStep", "{\"success\":false,\"error\":\"Step out of order\"}");
        int toasts = ShadowToast.shownToastCount();
        // With the one-argument form, a reply with success false has its error field toasted.
        screen.updateOnboardingStep("CHECKLIST_2");
        TestSteps.runUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Step out of order", ShadowToast.getTextOfLatestToast());
    }
}
