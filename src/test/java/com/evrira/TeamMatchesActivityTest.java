/*
 * Opens the own-matches screen and checks its upcoming and completed tabs against the sample
 * team/matches reply. It also covers a non-success status and a failing see-all request, plus an
 * F5 pool search whose opponent is found at once. Each screen is started with the intent the app
 * itself sends. The clock then runs so the reply is handled before the views are read.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A reply of the stand-in goes through the app's own RestAdapter (EvriraApplication.getApiService()) to the
 * matches screen: its success reads status and the match lists and shows one card per match.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamMatchesActivityTest extends StandInTest {

    private TeamMatchesActivity openOwnMatches() throws Exception {
        // BaseActivity.gotoOwnMatches(): a plain intent, no extras
        TeamMatchesActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), TeamMatchesActivity.class));
        // 1.5 s covers the matches request and the building of the tab pages.
        runFor(1500);
        return screen;
    }

    @Test
    public void upcomingAndCompletedTabsShowTheMatchesOfTheReply() throws Exception {
        TeamMatchesActivity screen = openOwnMatches();

        GameServerStandIn.Request request = server.lastRequest("/apiThree/team/matches");
        assertEquals("GET", request.method);
        // The matches list is fetched with GET, and the platform is sent as the app_type query
        // value.
        assertEquals("ANDROID", request.query.get("app_type"));

        // tab_views holds the pager's pages in order; page 0 is the upcoming tab.
        LinearLayout future = screen.tab_views.get(0).findViewById(R.id.team_future_matches_container);
        assertEquals(1, future.getChildCount());
        View card = future.getChildAt(0);
        assertEquals("Falcons", text(card, R.id.home_team_name));
        assertEquals("Sharks", text(card, R.id.away_team_name));
        assertTrue(text(card, R.id.match_date).contains(", Eden Park, "));
        assertEquals("L", text(card, R.id.match_type_initials));
        assertNull(card.findViewById(R.id.no_home_matches_found_msg)); // a match row carries no no-matches message
        // The sample reply has no live match, so that container stays empty.
        assertEquals(0, ((LinearLayout) screen.tab_views.get(0).findViewById(R.id.team_live_matches_container)).getChildCount());

        // Switching to tab 1 and running 200 ms lets the completed page be read.
        screen.tabs_pager.setCurrentItem(1);
        runFor(200);
        LinearLayout completed = screen.tab_views.get(1).findViewById(R.id.completed_match_container);
        assertEquals(1, completed.getChildCount());
        View ended = completed.getChildAt(0);
        assertEquals("Falcons won by 12 runs", text(ended, R.id.match_result));
        assertEquals("150/6", text(ended, R.id.home_team_performance));
        assertEquals("138/9", text(ended, R.id.away_team_performance));

        ended.performClick();
        Intent next = nextStartedActivity();
        assertEquals(MatchViewActivity.class.getName(), next.getComponent().getClassName());
        // The completed card opens the match view with that match's id, 11 in the sample reply.
        assertEquals(11, next.getIntExtra("match_id", -1));
    }

    @Test
    public void aStatusOtherThanSuccessLeavesTheLoader() throws Exception {
        // An ERROR status in a 200 response keeps the loader on page 0 and never builds the match
        // containers.
        server.replies.put("/team/matches", "{\"status\":\"ERROR\"}");
        TeamMatchesActivity screen = openOwnMatches();

        assertEquals(200, server.lastRequest("/apiThree/team/matches").status);
        assertTrue(screen.tab_views.get(0).findViewById(R.id.initial_loader) != null);
        assertTrue(screen.tab_views.get(0).findViewById(R.id.team_future_matches_container) == null);
    }

    @Test
    public void aFailedSeeAllRequestClosesItsDialogAndLeavesTheButton() throws Exception {
        TeamMatchesActivity screen = openOwnMatches();

        server.replies.put("/team/matches", "not json"); // the request fails
        View see_all = screen.tab_views.get(0).findViewById(R.id.see_all_future_matches);
        see_all.performClick();
        runFor(1000);
        // show_all_future_matches=1 marks the see-all request; after the failure, the dialog is
        // dismissed and the button stays visible.
        assertEquals("1", server.lastRequest("/apiThree/team/matches").query.get("show_all_future_matches"));
        assertFalse(screen.loading_dialog.isShowing());
        assertEquals(View.VISIBLE, see_all.getVisibility());
    }

    /**
     * Shared with other test classes through a static import; it casts to TextView, so a missing
     * or non-text id throws.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void f5PoolOpponentFoundAtOnceIsShownAndTheSearchDialogCloses() throws Exception {
        // The user is signed in first; USER from LayoutsSquadAndTrainingTest supplies the user
        // fields of the index reply.
        LayoutsSquadAndTrainingTest.signIn();
        server.replies.put("/f5Pool/index", "{\"status\":\"SUCCESS\",\"user_type\":\"LOWER_DIV\",\"is_currently_in_the_pool\":true,"
                + "\"is_eligible_to_unlock\":false,\"unlocked_reason\":\"\",\"time_left_for_next_match\":0,\"match\":{\"id\":-1},"
                + "\"feature_expired\":false,\"own_country_name\":\"India\",\"profile_picture_url\":\"$SERVER/images/notification.png\","
                + "\"feature_availability_time_left\":0,\"mega_reward_level\":-1,\"is_feature_stopped\":false,"
                + "\"has_pending_rewards_to_be_collected\":false," + LayoutsSquadAndTrainingTest.USER + "}");
        // REQUEST_MATCH_CREATED with match_id 77 is the case where an opponent is found at once;
        // the opponent details request must then carry that id.
        server.replies.put("/f5Pool/create", "{\"status\":\"REQUEST_MATCH_CREATED\",\"match_id\":77}");
        server.replies.put("/f5Pool/opponentTeamDetails", "{\"status\":\"SUCCESS\",\"opponent_country_name\":\"India\","
                + "\"opponent_profile_picture_url\":\"$SERVER/images/notification.png\",\"opponent_user_name\":\"rival\","
                + "\"opponent_club_logo_url\":\"logo_1\",\"opponent_team_name\":\"Sharks\",\"f5_conditions_string\":\"Win 10 MRP\"}");
        // BaseActivity.gotoF5Pool(): a plain intent
        F5PoolActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), F5PoolActivity.class));
        // f5_pool is set once the index reply is shown, so the button can be tapped only after
        // that.
        TestSteps.runUntil(() -> screen.f5_pool != null);
        runFor(200);

        screen.f5_pool.findViewById(R.id.simple_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/f5Pool/opponentTeamDetails") != null);
        runFor(300);
        assertEquals("77", server.lastRequest("/f5Pool/opponentTeamDetails").query.get("match_id"));
        // The search dialog is closed once the opponent is shown, and the opponent's team name
        // appears on its card.
        assertEquals(false, screen.alert_dialog.isShowing());
        assertEquals("Sharks", text(screen.f5_pool.findViewById(R.id.opponent_team_wrap_one), R.id.team_name));
    }
}
