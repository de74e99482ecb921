package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The dashboard, opened as BaseActivity.gotoDashboard opens it (extras such as show_global_chat=1 pick the tab),
 * on a full /user/newDashboard reply (stubs/server/replies/user/newDashboard.json): the News tab, the global
 * chat's live messages, and the Facebook friends' Sync after Connect.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDashboardActivityTest extends StandInTest {
    private ActivityController<UserDashboardActivity> controller;

    private UserDashboardActivity openDashboard(Intent intent) throws Exception {
        TestSteps.signIn();
        controller = Robolectric.buildActivity(UserDashboardActivity.class, intent).setup();
        TestSteps.runUntil(() -> controller.get().tabs_pager != null);
        runFor(500);
        return controller.get();
    }

    private static Intent dashboard(String extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDashboardActivity.class);
        return extra == null ? intent : intent.putExtra(extra, 1);
    }

    /** Leaves the screen as a phone would: onPause leaves the chat room. */
    @After
    public void leaveScreen() {
        if (controller != null) controller.pause();
    }

    @Test
    public void newsTabShowsTheFeedAndTheFreeCreditsOffer() throws Exception {
        UserDashboardActivity screen = openDashboard(dashboard(null));
        screen.tabs_pager.setCurrentItem(screen.newsfeed_tab_index);
        runFor(1000);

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
        assertEquals(200, server.lastRequest("/user/giveFreeCredits").status);
        assertEquals(View.GONE, screen.dashboard_newsfeed_tab.findViewById(R.id.fill_credits).getVisibility());
    }

    @Test
    public void aGlobalChatMessagePostedByAnotherClientAppears() throws Exception {
        UserDashboardActivity screen = openDashboard(dashboard("show_global_chat"));
        assertEquals("meera: Count me in\nravi: Who is up for a friendly?\n", chatText(screen));
        MatchViewActivityChatTest.waitForAppSocket((EvriraApplication) screen.getApplication());

        // the other client posts to chat box 1; the stand-in sends the room new_message with the bare id 203
        server.replies.put("/chatbox/createMessage", "{\"status\":\"SUCCESS\",\"messages\":[{\"id\":203}]}");
        server.replies.put("/chatbox/getMessage", "{\"status\":\"SUCCESS\",\"message\":{\"id\":203,\"subscriber_id\":\"Chatbox:1:9\","
                + "\"message\":\"Toss at six\",\"sender\":{\"team_id\":8,\"user_name\":\"ravi\",\"manager_level\":4}}}");
        MatchViewActivityChatTest.postAsAnotherClient("ChatBoxMessage[chat_box_id]=1&ChatBoxMessage[content]=Toss+at+six");

        TestSteps.runUntil(() -> chatText(screen).contains("Toss at six"));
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
        assertTrue(server.lastRequest("/apiThree/chatbox/createMessage").form.get("sender_socket_id").startsWith("Chatbox:1:"));
        assertTrue(chatText(screen).endsWith(": Thanks, you too!\nrival_manager: Well played!\n"));
    }

    @Test
    public void syncAfterConnectPostsTheFriends() throws Exception {
        server.replies.put("/user/facebookFriends", "{\"status\":\"SUCCESS\",\"faceboook_connected\":false}");
        UserDashboardActivity screen = openDashboard(dashboard("show_friends"));
        screen.dashboard_friends_tab.findViewById(R.id.dashboard_connect_facebook_button).performClick();
        runFor(1000);
        assertEquals(AccessToken.TEST_TOKEN, server.lastRequest("/facebookConnect/user").form.get("access_token"));

        // the connected dashboard opens anew (gotoDashboard); its Friends tab now has the Sync button
        Intent next = nextStartedActivity();
        assertEquals(UserDashboardActivity.class.getName(), next.getComponent().getClassName());
        controller.pause();
        server.replies.remove("/user/facebookFriends");
        UserDashboardActivity again = openDashboard(next);
        again.tabs_pager.setCurrentItem(again.fb_friends_tab_index);
        runFor(500);
        again.dashboard_friends_tab.findViewById(R.id.dashboard_fb_friends_sync_button).performClick();
        runFor(500);
        assertEquals(AccessToken.TEST_TOKEN, server.lastRequest("/user/fbFriendsSync").form.get("access_token"));
    }

    private static String chatText(UserDashboardActivity screen) {
        return MatchViewActivityChatTest.chatText((LinearLayout) screen.global_chat_tab.findViewById(R.id.league_messages_list));
    }
}
