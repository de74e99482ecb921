/*
 * Drives the alliance page of a manager in no alliance against GameServerStandIn. The test stores
 * replies in server.replies by endpoint, opens the screen and moves from the first tab to the
 * search form. It then checks both the recorded request and the rows built from the reply. The
 * search runs twice, first through the search button and then through Find opponents, and the
 * request log is cleared in between so that each wait sees only its own request.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;

/**
 * The alliance page of a manager without an alliance (BaseActivity.gotoAlliance(): no extras): its Search tab sends
 * the form's choices to GET /alliance/newSearch and lists the alliances of the reply; Find opponents asks for war ones.
 */
@RunWith(RobolectricTestRunner.class)
public class AllianceViewSearchTest extends StandInTest {
    /**
     * The newView reply has alliance id -1 and is_member_of_alliance false, so the page opens for
     * a manager outside any alliance; can_find_opponents is true.
     */
    static final String NO_ALLIANCE = "{\"status\":\"SUCCESS\",\"alliance\":{\"id\":-1},\"is_user_founder_of_alliance\":false,"
            + "\"is_user_cofounder_of_alliance\":false,\"minimum_payout_sum\":0,\"pending_donation_requests\":[],\"is_eligible_for_division_type_filter\":false,"
            + "\"is_member_of_alliance\":false,\"can_be_disbanded\":false,\"chat_box_id\":0,\"current_series_details\":null,\"is_championship_running\":false,"
            + "\"show_transfer_credits\":false,\"transferable_credits\":0,\"show_challenge_button\":false,\"attendance_count\":0,\"show_join_button\":false,"
            + "\"has_pending_join_request\":false,\"show_attendance_button\":false,\"can_find_opponents\":true,\"season_list\":[],\"championship_match\":null}";

    /**
     * Builds a newSearch reply with one alliance per name, in order. Entry i gets id 60+i, founder
     * id 20+i and user name "boss"+i, and only the first entry is OPEN. For example,
     * alliances("Tigers", "Lions") gives Tigers (60, OPEN) and Lions (61, REQUEST), which is why
     * the second row shows Request.
     */
    static String alliances(String... names) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++)
            list.append(i == 0 ? "" : ",").append("{\"id\":").append(60 + i).append(",\"name\":\"").append(names[i])
                    .append("\",\"registration_type\":\"").append(i == 0 ? "OPEN" : "REQUEST").append("\",\"founder_user\":{\"id\":")
                    .append(20 + i).append(",\"user_name\":\"boss").append(i).append("\",\"profile_picture_url\":\"p\"}}");
        return "{\"status\":\"SUCCESS\",\"alliances\":[" + list + "]}";
    }

    @Test
    public void searchSendsTheChosenStrengthAndTypeAndListsTheReply() throws Exception {
        TestSteps.signIn();
        server.replies.put("/alliance/newView", NO_ALLIANCE);
        AllianceViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), AllianceViewActivity.class));
        TestSteps.runUntil(() -> !screen.tab_views.isEmpty());
        screen.tab_views.get(0).findViewById(R.id.search_alliance).performClick();
        runFor(300);
        // The spinners are set to positions 5 and 1, and the request below carries those same
        // numbers as members_count and members_type.
        View search = screen.tab_views.get(1);
        ((Spinner) search.findViewById(R.id.alliance_members_filters)).setSelection(5);
        ((Spinner) search.findViewById(R.id.alliance_members_type_filters)).setSelection(1);
        server.replies.put("/alliance/newSearch", alliances("Tigers", "Lions"));
        search.findViewById(R.id.alliance_search_button).performClick();
        // Replies are keyed by the bare path, while the logged request is looked up with the
        // /apiThree prefix. The wait ends once the request is logged, and the 300 ms that follow
        // let the reply become rows.
        TestSteps.runUntil(() -> server.lastRequest("/apiThree/alliance/newSearch") != null);
        runFor(300);

        GameServerStandIn.Request request = server.lastRequest("/apiThree/alliance/newSearch");
        assertEquals("GET", request.method);
        assertEquals("5", request.query.get("members_count"));
        assertEquals("1", request.query.get("members_type"));
        assertEquals("", request.query.get("name"));
        LinearLayout rows = search.findViewById(R.id.open_alliances_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("Lions", text(rows.getChildAt(1), R.id.alliance_name));
        assertEquals("Request", text(rows.getChildAt(1), R.id.request));

        // Without clearing, lastRequest would still find the first search and the wait below would
        // end at once.
        server.requests.clear();
        server.replies.put("/alliance/newSearch", alliances("Wolves"));
        search.findViewById(R.id.alliance_find_opponents).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/apiThree/alliance/newSearch") != null);
        runFor(300);
        assertEquals("1", server.lastRequest("/apiThree/alliance/newSearch").query.get("for_war"));
        // A one-alliance reply leaves one row, so the two earlier rows are replaced, not added to.
        assertEquals(1, rows.getChildCount());
        assertEquals("Wolves", text(rows.getChildAt(0), R.id.alliance_name));
    }
}
