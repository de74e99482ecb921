/*
 * Robolectric tests of another club's page (team id 9): the Matches tab's season picker and "see
 * all future matches", and the gift-credits dialog. match and matches build /team/matches bodies
 * that the tests swap in before each action. nextMatchesRequest waits for the Nth /team/matches
 * request of the test, because server.requests is never cleared here. This lets the matches test
 * step through counts 1, 2 and 3 and check each request along with the rows it produced.
 */
package com.evrira;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.Spinner;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;

/**
 * Another manager's club page, opened as BaseActivity.gotoTeam(id) opens it (extra "id"): the Matches tab with its
 * season picker and "see all future matches" (GET /team/matches), and gifting credits (POST /user/giftCreditsFromAccount).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamViewApiCallsTest extends StandInTest {
    private TeamViewActivity openClub() throws Exception {
        TestSteps.signIn();
        return TeamViewActivityTest.openTeam(9);
    }

    /**
     * Only id, status and the two team names vary. The home team is always id 9 and the away team
     * id 8, and result_message reads "<home> won".
     */
    static String match(int id, String status, String home, String away) {
        return "{\"id\":" + id + ",\"status\":\"" + status + "\",\"type\":\"League Match\",\"match_type_initials\":\"L\",\"start_time\":1700000000,"
                + "\"stadium_name\":\"Eden Park\",\"result_message\":\"" + home + " won\",\"home_team_id\":9,\"home_team_name\":\"" + home
                + "\",\"home_team_performance\":\"150/6\",\"away_team_id\":8,\"away_team_name\":\"" + away + "\",\"away_team_performance\":\"138/9\",\"home_team_club_logo_url\":\"logo_1\",\"away_team_club_logo_url\":\"logo_2\"}";
    }

    /**
     * future and ended are comma-joined match objects placed inside arrays, so "" gives an empty
     * list. Every body also holds one live match (id 30) and two seasons with ids 3 and 2.
     */
    static String matches(String future, String ended) {
        return "{\"status\":\"SUCCESS\",\"current_user_data\":{\"user_id\":7,\"team_id\":3,\"manager_level\":3,\"has_completed_tutorial\":true},"
                + "\"team\":{\"id\":9,\"name\":\"Sharks\"},\"live_matches\":[" + match(30, "LIVE", "Sharks", "Owls")
                + "],\"future_matches\":[" + future + "],\"ended_matches\":[" + ended + "],\"seasons_arr\":[{\"id\":3,\"name\":\"Season 3\"},{\"id\":2,\"name\":\"Season 2\"}]}";
    }

    private GameServerStandIn.Request nextMatchesRequest(int count) {
        // The path is matched with endsWith, so prefixed paths such as /apiThree/team/matches
        // count. The counts are cumulative: the first wait needs 1 request, the next 2, and so on.
        TestSteps.runUntil(() -> server.requests.stream().filter(r -> r.path.endsWith("/team/matches")).count() == count);
        runFor(300);
        // The request returned is looked up by its full prefixed path.
        return server.lastRequest("/apiThree/team/matches");
    }

    @Test
    public void matchesTabSeasonPickerAndSeeAllSendTheTeamAndShowTheReply() throws Exception {
        server.replies.put("/team/matches", matches(match(21, "FUTURE", "Sharks", "Bulls"), match(11, "ENDED", "Sharks", "Kites") + "," + match(12, "ENDED", "Sharks", "Hawks")));
        TeamViewActivity screen = openClub();
        // Moving the pager to page 1 opens the Matches tab, which sends the first matches request.
        screen.tabs_pager.setCurrentItem(1);
        GameServerStandIn.Request first = nextMatchesRequest(1);
        assertEquals("9", first.query.get("id"));
        // Before any choice is made, season_id and show_all_future_matches are both sent as 0.
        assertEquals("0", first.query.get("season_id"));
        assertEquals("0", first.query.get("show_all_future_matches"));
        LinearLayout completed = screen.tab_views.get(1).findViewById(R.id.completed_match_container);
        // Two ended matches give two rows; the row at index 1 is the Hawks match.
        assertEquals(2, completed.getChildCount());
        assertEquals("Hawks", text(completed.getChildAt(1), R.id.away_team_name));

        server.replies.put("/team/matches", matches("", match(5, "ENDED", "Sharks", "Crows")));
        ((Spinner) screen.tab_views.get(1).findViewById(R.id.completed_matches_tab_change_season_spinner)).setSelection(2);
        // Spinner position 2 is expected to send season_id 2.
        GameServerStandIn.Request season = nextMatchesRequest(2);
        assertEquals("9", season.query.get("id"));
        assertEquals("2", season.query.get("season_id"));
        // The container is refilled rather than appended to: one ended match leaves one row.
        assertEquals(1, completed.getChildCount());
        assertEquals("Crows", text(completed.getChildAt(0), R.id.away_team_name));

        server.replies.put("/team/matches", matches(match(22, "FUTURE", "Sharks", "Bulls") + "," + match(23, "FUTURE", "Sharks", "Rams"), ""));
        screen.tab_views.get(1).findViewById(R.id.see_all_future_matches).performClick();
        GameServerStandIn.Request all = nextMatchesRequest(3);
        // The see-all request keeps the season chosen above (2) and sets show_all_future_matches
        // to 1.
        assertEquals("2", all.query.get("season_id"));
        assertEquals("1", all.query.get("show_all_future_matches"));
        LinearLayout future = screen.tab_views.get(1).findViewById(R.id.team_future_matches_container);
        assertEquals(2, future.getChildCount());
        assertEquals("Rams", text(future.getChildAt(1), R.id.away_team_name));
    }

    @Test
    public void giftCreditsSendsTheAmountToTheClubsManager() throws Exception {
        TeamViewActivity screen = openClub();
        // Registered after opening; the page sends nothing to this path until the dialog is
        // submitted.
        server.replies.put("/user/giftCreditsFromAccount", "{\"status\":\"SUCCESS\",\"current_credit_balance\":1}");
        screen.tab_views.get(0).findViewById(R.id.team_overview_gift_credits_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.select_credits_spinner)).setSelection(2);
        dialog.findViewById(R.id.submit_gift_credits_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/apiThree/user/giftCreditsFromAccount") != null);
        runFor(300);

        GameServerStandIn.Request gift = server.lastRequest("/apiThree/user/giftCreditsFromAccount");
        // Spinner position 2 must send 3 credits, to user id 12, which differs from the team id 9
        // the page was opened with.
        assertEquals("3", gift.form.get("credits_quantity"));
        assertEquals("12", gift.form.get("gift_to_user_id"));
        // The current_credit_balance of the reply (1) must end up in transferable_credits.
        assertEquals(1, screen.transferable_credits);
    }
}
