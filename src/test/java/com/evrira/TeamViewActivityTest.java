package com.evrira;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import gameserver.GameServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The club page: another club's play-match options, and the own club's Pending Requests and Marketing tabs. */
@RunWith(RobolectricTestRunner.class)
public class TeamViewActivityTest extends StandInTest {

    @Before
    public void signIn() throws Exception {
        TestSteps.signIn();
    }

    /** Serves src/test/resources/clubreplies/PATH.json for PATH. */
    static void reply(String path, String file) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/clubreplies" + file + ".json")), StandardCharsets.UTF_8);
        server.replies.put(path, json);
    }

    /** BaseActivity.gotoTeam(id): the club page with the team's id. */
    static TeamViewActivity openTeam(int id) throws Exception {
        reply("/team/show", "/team/show");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamViewActivity.class);
        intent.putExtra("id", id);
        return open(intent);
    }

    /** BaseActivity.gotoOwnTeam(default_tab): the own club page opened on a tab. */
    private TeamViewActivity openOwnTeam(String default_tab) throws Exception {
        reply("/team/show", "/team/show_own");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamViewActivity.class);
        intent.putExtra("DEFAULT_TAB", default_tab);
        return open(intent);
    }

    private static TeamViewActivity open(Intent intent) throws Exception {
        TeamViewActivity screen = start(intent);
        TestSteps.runUntil(() -> screen.team != null);
        runFor(300);
        return screen;
    }

    @Test
    public void playMatchOffersEveryKindAndTheBilateralChoiceRequestsTheSeriesForm() throws Exception {
        TeamViewActivity screen = openTeam(9);
        assertEquals(View.GONE, screen.tab_views.get(0).findViewById(R.id.alliance_info).getVisibility());
        screen.tab_views.get(0).findViewById(R.id.team_overview_play_match_button).performClick();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, options.getListView().getAdapter().getCount());
        assertEquals("Challenge For Bilateral Series", options.getListView().getAdapter().getItem(3).toString());

        shadowOf(options).clickOnItem(3);
        Intent next = nextStartedActivity();
        assertEquals(BilateralSeriesRequestActivity.class.getName(), next.getComponent().getClassName());
        start(next);
        TestSteps.runUntil(() -> server.lastRequest("/bilateralSeries/new") != null);
        assertEquals("9", server.lastRequest("/bilateralSeries/new").query.get("team_id"));
    }

    @Test
    public void pendingRequestsShowEveryKindAndAcceptSendsTheChallenge() throws Exception {
        reply("/team/pendingRequests", "/team/pendingRequests");
        server.replies.put("/challenge/accept", "{\"status\":\"SUCCESS\",\"challenge_request_id\":42,\"message\":\"Challenge accepted\",\"match_id\":-1}");
        TeamViewActivity screen = openOwnTeam("PENDING_REQUESTS");
        TestSteps.runUntil(() -> screen.requests_tab != null && screen.requests_tab.getParent() != null);

        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.pending_league_switch_requests)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.requests_tab.findViewById(R.id.pending_league_switch_requests_sent)).getChildCount());
        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.challenge_requests_sent)).getChildCount());
        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.bilateral_requests_received)).getChildCount());
        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.donation_list)).getChildCount());
        ViewGroup received = screen.requests_tab.findViewById(R.id.challenge_requests_received);
        assertEquals(2, received.getChildCount());
        for (int empty_note : new int[]{R.id.no_challenge_requests_received, R.id.no_challenge_requests_sent, R.id.no_bilateral_requests_received, R.id.no_fb_donation_requests})
            assertEquals(View.GONE, screen.requests_tab.findViewById(empty_note).getVisibility());

        View second = received.getChildAt(1);
        assertEquals("Tigers", TeamMatchesActivityTest.text(second, R.id.challenger_teamname));
        second.findViewById(R.id.accept).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/challenge/accept") != null);
        runFor(300);
        assertEquals("42", server.lastRequest("/challenge/accept").query.get("id"));
        assertEquals("Challenge accepted", TeamMatchesActivityTest.text(second, R.id.response_string));
    }

    @Test
    public void aRefusedChallengeAcceptBringsTheRowsButtonsBackWithTheMessage() throws Exception {
        reply("/team/pendingRequests", "/team/pendingRequests");
        server.replies.put("/challenge/accept", "{\"status\":\"VALIDATION_ERROR\",\"challenge_request_id\":42,\"message\":\"Your squad is not ready\",\"match_id\":-1}");
        TeamViewActivity screen = openOwnTeam("PENDING_REQUESTS");
        TestSteps.runUntil(() -> screen.requests_tab != null && screen.requests_tab.getParent() != null);

        View second = ((ViewGroup) screen.requests_tab.findViewById(R.id.challenge_requests_received)).getChildAt(1);
        second.findViewById(R.id.accept).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/challenge/accept") != null);
        runFor(300);
        assertEquals(View.VISIBLE, second.findViewById(R.id.request_buttons).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.loader).getVisibility());
        assertEquals("Your squad is not ready", TeamMatchesActivityTest.text(second, R.id.response_string));
    }

    @Test
    public void theChosenLogoIsSentAsTheNewTeamLogo() throws Exception {
        server.replies.put("/team/changeTeamLogo", "{\"status\":\"SUCCESS\",\"message\":\"Logo changed\"}");
        TeamViewActivity screen = openOwnTeam("MARKETING");
        runFor(300);
        View marketing = screen.tab_views.get(7);
        marketing.findViewById(R.id.team_logo_option_4).performClick();
        marketing.findViewById(R.id.change_team_logo_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/team/changeTeamLogo") != null);
        runFor(300);

        assertEquals("26", server.lastRequest("/team/changeTeamLogo").form.get("team_logo"));
        assertEquals("Logo changed", ShadowToast.getTextOfLatestToast());
        Intent own_team = nextStartedActivity();
        assertEquals(TeamViewActivity.class.getName(), own_team.getComponent().getClassName());
        assertEquals(-1, own_team.getIntExtra("id", -1));
    }

    @Test
    public void aDeniedStoragePermissionIsAnsweredWithTheCodesMessage() throws Exception {
        reply("/team/show", "/team/show_own");
        server.replies.put("/team/show", server.replies.get("/team/show").replace("\"is_musketeer\": false", "\"is_musketeer\": true"));
        server.replies.put("/marketingDepartment/index", "{\"status\":\"SUCCESS\",\"jersey_type\":3,\"club_motto\":\"Fly high\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamViewActivity.class);
        intent.putExtra("DEFAULT_TAB", "MARKETING");
        TeamViewActivity screen = open(intent);
        TestSteps.runUntil(() -> server.lastRequest("/marketingDepartment/index") != null);
        runFor(300);

        screen.tab_views.get(7).findViewById(R.id.select_logo_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry. The club logo cannot be uploaded without the specified permission.", ShadowToast.getTextOfLatestToast());
    }
}
