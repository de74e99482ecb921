package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import gameserver.GameServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The Chat tab of a finished match, opened the way a match card opens it (MatchViewHelper.renderMatch: extra
 * "match_id"): what it sends to the game-server stand-in, what it shows on a missing reply, and a message that
 * another client posts reaching it through the chat socket (joinRoom chatbox:21, new_message).
 */
@RunWith(RobolectricTestRunner.class)
public class MatchViewActivityChatTest extends StandInTest {
    private ActivityController<MatchViewActivity> controller;

    private MatchViewActivity openMatchChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class).putExtra("match_id", 11);
        controller = Robolectric.buildActivity(MatchViewActivity.class, intent).setup();
        MatchViewActivity screen = controller.get();
        runFor(1000);
        assertEquals("11", server.lastRequest("/match/view").query.get("id"));
        assertEquals("21", server.lastRequest("/chatbox/messages").query.get("id"));
        assertTrue(chatText(screen).contains("rival_manager: Good luck!"));
        return screen;
    }

    /** Leaves the screen as a phone would: onPause leaves the chat room, so no later test's message reaches it. */
    @After
    public void leaveScreen() {
        if (controller != null) controller.pause();
    }

    @Test
    public void sendingAMessagePostsItsFormAndShowsTheReply() throws Exception {
        MatchViewActivity screen = openMatchChat();
        EditText content = screen.tab_social_view.findViewById(R.id.bottom_write_bar).findViewById(R.id.league_message_content);
        content.setText("Thanks, you too!");
        screen.tab_social_view.findViewById(R.id.league_message_submit).performClick();
        runFor(1000);

        GameServerStandIn.Request post = server.lastRequest("/apiThree/chatbox/createMessage");
        assertEquals("POST", post.method);
        assertEquals("21", post.form.get("ChatBoxMessage[chat_box_id]"));
        assertEquals("Thanks, you too!", post.form.get("ChatBoxMessage[content]"));
        assertEquals("101", post.form.get("ChatBoxMessage[starting_message_id]"));
        assertTrue(post.form.get("sender_socket_id").startsWith("Chatbox:21:"));
        assertTrue(chatText(screen).contains(": Thanks, you too!"));
        assertEquals("", content.getText().toString());
    }

    @Test
    public void followWithoutAReplyShowsTheFailureToast() throws Exception {
        MatchViewActivity screen = openMatchChat();
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.tab_social_view.findViewById(R.id.follow_button).performClick();
        runFor(1000);

        assertEquals(404, server.lastRequest("/apiThree/chatbox/changeSubscription").status);
        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.tab_social_view.findViewById(R.id.follow_button).getVisibility());
    }

    @Test
    public void aMessagePostedByAnotherClientReachesTheChatThroughNewMessage() throws Exception {
        MatchViewActivity screen = openMatchChat();
        waitForAppSocket((EvriraApplication) screen.getApplication());

        // the other client: posts to the chat box as its own screen would, and gets its message back
        server.replies.put("/chatbox/createMessage", "{\"status\":\"SUCCESS\",\"messages\":[{\"id\":102,\"message\":\"Well played!\"}]}");
        postAsAnotherClient("ChatBoxMessage[chat_box_id]=21&ChatBoxMessage[content]=Well+played!");

        TestSteps.runUntil(() -> chatText(screen).contains("Well played!"));
        assertEquals("102", server.lastRequest("/chatbox/getMessage").query.get("message_id"));
        assertTrue(chatText(screen).endsWith("rival_manager: Well played!\n"));
    }

    /** Waits (real time) until the application's chat socket has connected, then lets its joinRoom reach the stand-in. */
    static void waitForAppSocket(EvriraApplication application) throws Exception {
        io.socket.client.Socket socket = application.chatbox_socket;
        for (int i = 0; i < 250 && !socket.connected(); i++) {
            Thread.sleep(20);
        }
        assertTrue(socket.connected());
        Thread.sleep(200);
    }

    /** Another client posts a chat message (form fields) to the stand-in, as its own chat screen would. */
    static void postAsAnotherClient(String form) throws Exception {
        HttpURLConnection other = (HttpURLConnection) new URL(server.httpUrl() + "/apiThree/chatbox/createMessage").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = other.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());
    }

    private static String chatText(MatchViewActivity screen) {
        return chatText((LinearLayout) screen.tab_social_view.findViewById(R.id.league_messages_list));
    }

    /** The chat rows as "user: message" lines, top to bottom. */
    static String chatText(LinearLayout list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            text.append(((TextView) row.findViewById(R.id.league_message_username)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.league_message_content)).getText()).append('\n');
        }
        return text.toString();
    }
}
