/*
 * Checks that the war series screen loads the series for the id it is given and that pulls on its
 * Chat tab page onward. Replies are set for the series view and the chat box, and the screen
 * starts with extra id 71. The test waits for the three tabs, opens Chat, and once the first three
 * messages are listed, hands the chat view and the series' chat box id to the shared pull helper.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.TeamViewActivityTest.chatMessages;
import static com.evrira.TeamViewActivityTest.pullTwiceAsksPastTheHeldMessages;
import static org.junit.Assert.assertEquals;

/**
 * An alliance war series (opened as the alliance page's war series rows open it: extra "id"; tabs Series, Matches,
 * Chat): pulls on its Chat ask for the messages after those already held.
 */
@RunWith(RobolectricTestRunner.class)
public class AllianceWarSeriesViewActivityTest extends StandInTest {

    /** A member's view of a series past both selection windows: three home teams, the commander, two fixtures a side. */
    private static final String SERIES = "{\"status\":\"SUCCESS\",\"alliance_war_series_object\":{\"alliance_id\":4,\"alliance_name\":\"Warriors\","
            + "\"opponent_alliance_id\":9,\"opponent_alliance_name\":\"Titans\",\"chat_box_id\":41,"
            + "\"alliance_series_background\":\"$SERVER/images/notification.png\","
            + "\"is_time_left_for_home_teams_selection\":false,\"time_left_for_home_teams_selection\":0,"
            + "\"is_time_left_for_ast_team_selection\":false,\"time_left_for_ast_team_selection\":0,"
            + "\"home_teams\":[" + member(31, 3, "Falcons") + "," + member(32, 5, "Sharks") + "," + member(33, 6, "Lions") + "],"
            + "\"ast_team\":" + member(31, 3, "Falcons") + ","
            + "\"fixtures\":[" + fixture(81, 15, "Pumas", true, 202, "R. Sharma") + "," + fixture(82, 16, "Tigers", false, -1, "") + "],"
            + "\"opponent_ace_player_details\":[" + fixture(91, 3, "Falcons", true, 301, "K. Rao") + "," + fixture(92, 5, "Sharks", true, 302, "V. Iyer") + "]},"
            + "\"can_challenge_for_free\":false,\"can_user_challenge\":false,\"is_founder_or_cofounder\":false,"
            + "\"messages\":[],\"has_more_messages\":false,\"chat_show_subscribe_button\":true,\"subscribe_button_label\":\"Follow\","
            + "\"chat_count\":2,\"follow_requests_count\":0,\"current_user_data\":{\"user_id\":7,\"team_id\":3,\"team_name\":\"Falcons\","
            + "\"user_name\":\"tester\",\"has_completed_tutorial\":true,\"manager_level\":3,\"credits\":\"5\"}}";

    /**
     * Builds one home-team member entry whose user id is id plus 100, so member(31, 3, "Falcons")
     * gives member 31 with user 131 on team 3.
     */
    private static String member(int id, int team_id, String team_name) {
        return "{\"id\":" + id + ",\"user_type\":\"MEMBER\",\"user\":{\"id\":" + (id + 100) + ",\"team_id\":" + team_id + ",\"team_name\":\"" + team_name + "\"}}";
    }

    /**
     * Builds a fixture with its ace player, where donated sets already_donated. For example,
     * fixture(82, 16, "Tigers", false, -1, "") gives a fixture whose ace is not donated, with
     * player id -1 and an empty name.
     */
    private static String fixture(int id, int team_id, String team_name, boolean donated, int player_id, String player_name) {
        return "{\"id\":" + id + ",\"is_match_finished\":false,\"team_id\":" + team_id + ",\"team_name\":\"" + team_name + "\",\"rating_change\":0,"
                + "\"can_user_donate_ace_player\":false,\"ace_player\":{\"already_donated\":" + donated + ",\"player\":{\"id\":" + player_id + ",\"name\":\"" + player_name + "\"}}}";
    }

    /** The user taps "Chat" and pulls the chat twice: each pull asks for the messages after those already held. */
    @Test
    public void eachPullOnTheChatAsksForTheMessagesAfterThoseHeld() throws Exception {
        TestSteps.signIn();
        server.replies.put("/allianceParticipantSeries/newNewView", SERIES);
        // The chat reply holds three messages from chatMessages(120, 3) and says more exist; the
        // list wait below counts those three.
        server.replies.put("/chatbox/messages", "{\"status\":\"SUCCESS\",\"has_more_messages\":true,\"messages\":" + chatMessages(120, 3) + "}");
        // AllianceViewActivity.gotoAllianceParticipation(1, id) and CreateAllianceWarActivity: extra "id"
        AllianceWarSeriesViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), AllianceWarSeriesViewActivity.class).putExtra("id", 71));
        // Three tab views appear only after the series reply has been processed.
        TestSteps.runUntil(() -> screen.tab_views.size() == 3);
        assertEquals("71", server.lastRequest("/allianceParticipantSeries/newNewView").query.get("id"));
        ((ViewGroup) screen.tabs_titles_view.getChildAt(0)).getChildAt(2).performClick();
        View chat = screen.tab_views.get(2);
        TestSteps.runUntil(() -> ((ViewGroup) chat.findViewById(R.id.league_messages_list)).getChildCount() == 3);
        drawFrames(screen.tabs_pager, 1000);

        // The id 41 matches chat_box_id in SERIES.
        pullTwiceAsksPastTheHeldMessages(chat, "41");
    }
}
