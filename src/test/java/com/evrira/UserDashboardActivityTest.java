/*
 * Drives the dashboard's tabs against replies from the server field. openDashboard signs in,
 * builds the activity through setup, waits until the tab pager exists and runs half a second more.
 * A test picks its tab through the pager or through an intent extra set to 1, overrides single
 * endpoints in server.replies before opening, and reads back what the app sent with
 * server.lastRequest. The controller is kept so leaveScreen can pause the activity after each
 * test. The chat tests share socket and text helpers with MatchViewActivityChatTest.
 */
package com.evrira;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;


import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard, opened as BaseActivity.gotoDashboard opens it (extras such as show_global_chat=1 pick the tab),
 * on a full /user/newDashboard reply (stubs/server/replies/user/newDashboard.json): the News tab and its paging,
 * the popup notifications, the global chat's live messages and team links, and the Facebook friends' Sync after
 * Connect.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDashboardActivityTest extends StandInTest {
    /**
     * Each openDashboard call replaces this field; the Friends test pauses the first dashboard
     * itself, so leaveScreen only pauses the last one opened.
     */
    private ActivityController<UserDashboardActivity> controller;

    private UserDashboardActivity openDashboard(Intent intent) throws Exception {
        TestSteps.signIn();
        controller = Robolectric.buildActivity(UserDashboardActivity.class, intent).setup();
        // tabs_pager can still be null right after setup, so the test waits for it; the extra 500
        // ms gives the tabs time to fill.
        TestSteps.runUntil(() -> controller.get().tabs_pager != null);
        runFor(500);
        return controller.get();
    }

    private static Intent dashboard(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDashboardActivity.class);
        // A null extra leaves the dashboard on its default tab; any other name is set to the int
        // 1, as in show_global_chat=1.
        return extra == null ? intent : intent.putExtra(extra, 1);
    }

    /** Leaves the screen as a phone would: onPause leaves the chat room. */
    @After
    public void leaveScreen() {
        // The null check covers a test that failed before openDashboard set the controller.
        if (controller != null) controller.pause();
    }

    @Test
    public void newsTabShowsTheFeedAndTheFreeCreditsOffer() throws Exception {
        UserDashboardActivity screen = openDashboard(dashboard(null));
        screen.tabs_pager.setCurrentItem(screen.newsfeed_tab_index);
        runFor(1000);

        // The first page is asked for at offset 0, and the stock reply holds the two items counted
        // below.
        assertEquals("0", server.lastRequest("/newsfeed/index").query.get("offset"));
        LinearLayout feed = screen.dashboard_newsfeed_tab.findViewById(R.id.dashboard_newsfeed_list);
        assertEquals(2, feed.getChildCount());
        // the first item (already_liked false) does not show the liked badge
        assertEquals(View.GONE, feed.getChildAt(0).findViewById(R.id.dashboard_newsfeed_liked).getVisibility());
        assertEquals("Strikers signed a new bowler", text(feed.getChildAt(1), R.id.dashboard_newsfeed_content));
        assertEquals("Collect 20 free credits to start!", text(screen.dashboard_newsfeed_tab, R.id.fill_credits_message_content));
        Button collect = screen.dashboard_newsfeed_tab.findViewById(R.id.fill_credits_button);
        assertEquals("Get 20 credits", collect.getText().toString());

        collect.performClick();
        runFor(500);
        // A status of 200 on giveFreeCredits means the collect call succeeded, and after it the
        // offer block is hidden.
        assertEquals(200, server.lastRequest("/user/giveFreeCredits").status);
        assertEquals(View.GONE, screen.dashboard_newsfeed_tab.findViewById(R.id.fill_credits).getVisibility());
    }

    @Test
    public void aNewsPageThatFailedIsAskedForAgainAtTheNextScrollEnd() throws Exception {
        // Reads the stock newsfeed reply from the working directory and turns has_more_newsfeed to
        // true, so the screen treats further pages as available.
        String news = new String(Files.readAllBytes(Paths.get("stubs/server/replies/newsfeed/index.json")), StandardCharsets.UTF_8);
        server.replies.put("/newsfeed/index", news.replace("\"has_more_newsfeed\":false", "\"has_more_newsfeed\":true"));
        UserDashboardActivity screen = openDashboard(dashboard(null));
        screen.tabs_pager.setCurrentItem(screen.newsfeed_tab_index);
        runFor(1000);

        // From here every newsfeed request gets a body that is not JSON, so the page fails.
        server.replies.put("/newsfeed/index", "Service Unavailable");
        // onScrollEnded is called directly with a null view and zero offsets; it asks for offset
        // 2, the number of items already shown.
        screen.onScrollEnded(null, 0, 0, 0, 0);
        runFor(500);
        assertEquals("2", server.lastRequest("/newsfeed/index").query.get("offset"));
        // Clearing the recorded requests means the next lastRequest must be a fresh request. It
        // again carries offset 2 because the failed page added no items.
        server.requests.clear();
        screen.onScrollEnded(null, 0, 0, 0, 0);
        runFor(500);
        assertEquals("2", server.lastRequest("/newsfeed/index").query.get("offset"));
    }

    @Test
    public void gotItOnTheOnlyShownPopupClosesItAndMarksThatPopupSeen() throws Exception {
        // the expired donation request gets no page, so the admin message is the one page shown
        server.replies.put("/user/popupNotifications", "{\"status\":\"SUCCESS\",\"popups\":["
                + "{\"id\":71,\"type\":\"POINTS_DONATION_REQUEST\",\"expired\":true},"
                + "{\"id\":72,\"type\":\"MESSAGE_FROM_ADMIN_FOR_ANDROID\",\"message\":\"Servers restart at noon\",\"intent_type\":\"\"}]}");
        UserDashboardActivity screen = openDashboard(dashboard(null));
        screen.checklist_tab.findViewById(R.id.natasha_notification_button).performClick();
        runFor(500);
        // The application shadow returns the popup shown most recently, which is the notifications
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // markPopupSeen goes out with id 72, the admin message, as soon as its page is shown and
        // before Got it is tapped.
        assertEquals("72", server.lastRequest("/notification/markPopupSeen").query.get("id"));

        TextView got_it = popup.getContentView().findViewById(R.id.main_button);
        assertEquals("Got it", got_it.getText().toString());
        got_it.performClick();
        // With only one page in the popup, Got it closes the whole popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void aTeamLinkAfterBoldTextInAChatMessageOpensThatTeam() throws Exception {
        server.replies.put("/site/getGlobalChat", "{\"status\":\"SUCCESS\",\"chat_box_id\":1,\"messages\":[{\"id\":201,\"subscriber_id\":\"Chatbox:1:1\","
                + "\"message\":\"<b>GG</b> [12:Lions]\",\"creation_time_string\":\"1 min ago\",\"sender\":{\"team_id\":8,\"user_name\":\"ravi\",\"manager_level\":4}}]}");
        UserDashboardActivity screen = openDashboard(dashboard("show_global_chat"));
        LinearLayout list = screen.global_chat_tab.findViewById(R.id.league_messages_list);
        TextView content = list.getChildAt(0).findViewById(R.id.league_message_content);
        Spanned message = (Spanned) content.getText();
        // The bold tags and the bracketed id are gone from the shown text, which leaves "GG
        // Lions", while the link still holds the id 12.
        assertEquals("GG Lions", message.toString());

        ClickableSpan[] links = message.getSpans(0, message.length(), ClickableSpan.class);
        // There must be exactly one clickable span, and it covers only the team name. Clicking it
        // must start the team view with the int extra id 12, the number before the colon in
        // [12:Lions].
        assertEquals(1, links.length);
        assertEquals("Lions", message.subSequence(message.getSpanStart(links[0]), message.getSpanEnd(links[0])).toString());
        links[0].onClick(content);
        Intent team = nextStartedActivity();
        assertEquals(TeamViewActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(12, team.getIntExtra("id", -1));
    }

    @Test
    public void aGlobalChatMessagePostedByAnotherClientAppears() throws Exception {
        UserDashboardActivity screen = openDashboard(dashboard("show_global_chat"));
        // The starting text comes from the default getGlobalChat reply, one "user: message" line
        // for each message.
        assertEquals("meera: Count me in\nravi: Who is up for a friendly?\n", chatText(screen));
        // The app's socket must be up before the other client posts, so that the room event
        // reaches this client.
        MatchViewActivityChatTest.waitForAppSocket((EvriraApplication) screen.getApplication());

        // the other client posts to chat box 1; the stand-in sends the room new_message with the bare id 203
        server.replies.put("/chatbox/createMessage", "{\"status\":\"SUCCESS\",\"messages\":[{\"id\":203}]}");
        server.replies.put("/chatbox/getMessage", "{\"status\":\"SUCCESS\",\"message\":{\"id\":203,\"subscriber_id\":\"Chatbox:1:9\","
                + "\"message\":\"Toss at six\",\"sender\":{\"team_id\":8,\"user_name\":\"ravi\",\"manager_level\":4}}}");
        MatchViewActivityChatTest.postAsAnotherClient("ChatBoxMessage[chat_box_id]=1&ChatBoxMessage[content]=Toss+at+six");

        TestSteps.runUntil(() -> chatText(screen).contains("Toss at six"));
        // A getMessage request with message_id 203 shows that the app fetched the message body by
        // the event's id.
        assertEquals("203", server.lastRequest("/chatbox/getMessage").query.get("message_id"));
        assertTrue(chatText(screen).endsWith("ravi: Toss at six\n"));
    }

    @Test
    public void aGlobalChatPostShowsTheMessageWithTheSampleReplies() throws Exception {
        UserDashboardActivity screen = openDashboard(dashboard("show_global_chat"));
        MatchViewActivityChatTest.waitForAppSocket((EvriraApplication) screen.getApplication());
        ((EditText) screen.global_chat_tab.findViewById(R.id.league_message_content)).setText("Thanks, you too!");
        screen.global_chat_tab.findViewById(R.id.league_message_submit).performClick();

        // the stand-in sends the room new_message with the posted id; the sample getMessage reply is another client's message
        TestSteps.runUntil(() -> chatText(screen).contains("Well played!"));
        // The post goes to the apiThree chatbox path and carries this client's socket id, which
        // starts with Chatbox:1: for chat box 1.
        assertTrue(server.lastRequest("/apiThree/chatbox/createMessage").form.get("sender_socket_id").startsWith("Chatbox:1:"));
        // The sent text is shown with the sender's name, and then the message from the sample
        // getMessage reply, in that order.
        assertTrue(chatText(screen).endsWith(": Thanks, you too!\nrival_manager: Well played!\n"));
    }

    @Test
    public void syncAfterConnectPostsTheFriends() throws Exception {
        // The friends reply marks the user as not connected, so the Friends tab offers Connect.
        server.replies.put("/user/facebookFriends", "{\"status\":\"SUCCESS\",\"faceboook_connected\":false}");
        UserDashboardActivity screen = openDashboard(dashboard("show_friends"));
        screen.dashboard_friends_tab.findViewById(R.id.dashboard_connect_facebook_button).performClick();
        runFor(1000);
        // The connect request must carry the SDK's test token.
        assertEquals(AccessToken.TEST_TOKEN, server.lastRequest("/facebookConnect/user").form.get("access_token"));

        // the connected dashboard opens anew (gotoDashboard); its Friends tab now has the Sync button
        Intent next = nextStartedActivity();
        assertEquals(UserDashboardActivity.class.getName(), next.getComponent().getClassName());
        // The first dashboard is paused, as leaveScreen would do, before the second one opens.
        controller.pause();
        // Removing the override gives the second dashboard the default friends reply; with that
        // reply its Friends tab has the Sync button.
        server.replies.remove("/user/facebookFriends");
        UserDashboardActivity again = openDashboard(next);
        again.tabs_pager.setCurrentItem(again.fb_friends_tab_index);
        runFor(500);
        again.dashboard_friends_tab.findViewById(R.id.dashboard_fb_friends_sync_button).performClick();
        runFor(500);
        assertEquals(AccessToken.TEST_TOKEN, server.lastRequest("/user/fbFriendsSync").form.get("access_token"));
    }

    /**
     * Reads the global chat list through the same helper the match chat tests use.
     */
    private static String chatText(UserDashboardActivity screen) {
        return MatchViewActivityChatTest.chatText((LinearLayout) screen.global_chat_tab.findViewById(R.id.league_messages_list));
    }
}
