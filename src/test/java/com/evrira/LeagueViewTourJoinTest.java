package com.evrira;

import android.content.Intent;
import android.widget.LinearLayout;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The tour page of the own league (BaseActivity.gotoOwnLeague: no extras): its join button sends GET /tour/joinLeague,
 * and when friends play in several leagues, a friend's league row posts its id to /tour/joinSelectedFriendLeague.
 */
@RunWith(RobolectricTestRunner.class)
public class LeagueViewTourJoinTest extends StandInTest {
    static final String TOUR_PAGE = "{\"status\":\"SHOW_TOUR_PAGE\",\"show_league_join_button\":true,\"user_tour_checklist_data\":{"
            + "\"check_list_data\":{\"matches\":true,\"stadium\":false},\"check_list_titles\":{\"matches\":\"Play 5 tour matches\",\"stadium\":\"Build a stadium\"},"
            + "\"check_list_how_to\":{\"matches\":\"Tap Tour Matches\",\"stadium\":\"Open Finances\"},\"check_list_points\":{\"matches\":5,\"stadium\":10}}}";

    private LeagueViewActivity pressJoin(String join_reply) throws Exception {
        TestSteps.signIn();
        server.replies.put("/league/show", TOUR_PAGE);
        server.replies.put("/tour/joinLeague", join_reply);
        LeagueViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), LeagueViewActivity.class));
        TestSteps.runUntil(() -> !screen.tab_views.isEmpty());
        assertEquals("Build a stadium", text(((LinearLayout) screen.tab_views.get(0).findViewById(R.id.checklist_wrap)).getChildAt(1), R.id.checklist_item));
        screen.tab_views.get(0).findViewById(R.id.join_league_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/apiThree/tour/joinLeague") != null);
        runFor(300);
        assertEquals("GET", server.lastRequest("/apiThree/tour/joinLeague").method);
        return screen;
    }

    @Test
    public void joinButtonJoinsTheTourLeagueAndOpensIt() throws Exception {
        pressJoin("{\"status\":\"SUCCESS\"}");
        Intent next = nextStartedActivity();
        assertEquals(LeagueViewActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());
    }

    @Test
    public void aFriendsLeagueRowJoinsThatLeague() throws Exception {
        LeagueViewActivity screen = pressJoin("{\"status\":\"SHOW_MULTIPLE_LEAGUES\",\"fb_friends_leagues\":["
                + "{\"league\":{\"id\":41,\"name\":\"III.6\"},\"friends\":[{\"id\":3,\"profile_picture_url\":\"p3\"},{\"id\":4,\"profile_picture_url\":\"p4\"}]},"
                + "{\"league\":{\"id\":42,\"name\":\"IV.2\"},\"friends\":[{\"id\":5,\"profile_picture_url\":\"p5\"}]}]}");
        LinearLayout rows = screen.tab_views.get(0).findViewById(R.id.friend_leagues_list);
        assertEquals(2, rows.getChildCount());
        assertEquals("League IV.2", text(rows.getChildAt(1), R.id.league_name));
        server.replies.put("/tour/joinSelectedFriendLeague", "{\"status\":\"SUCCESS\"}");
        rows.getChildAt(1).findViewById(R.id.join_selected_league).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/apiThree/tour/joinSelectedFriendLeague") != null);
        runFor(300);

        GameServerStandIn.Request join = server.lastRequest("/apiThree/tour/joinSelectedFriendLeague");
        assertEquals("POST", join.method);
        assertEquals("42", join.form.get("assigned_league_id"));
        assertEquals(LeagueViewActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
