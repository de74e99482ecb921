/*
 * Robolectric tests that drive TeamViewActivity against canned server replies. Each test signs in,
 * registers JSON bodies in server.replies by request path, opens the screen through an Intent, and
 * waits until the loaded team is set. It then taps views and checks both the requests the server
 * recorded and what the views show. reply, openTeam, openOwnTeam and open form the shared opening
 * path. openTeam, reply, chatMessages, pullChat and pullTwiceAsksPastTheHeldMessages are
 * package-visible; TeamViewApiCallsTest reuses openTeam. Replies have to be registered before the
 * tap or start that sends the matching request.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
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

/** The club page: another club's play-match options and Ping chat, and the own club's Pending Requests and Marketing tabs. */
@RunWith(RobolectricTestRunner.class)
public class TeamViewActivityTest extends StandInTest {

    /**
     * Runs before every test, so each test opens the club page with an account already stored, as
     * the login page would leave it.
     */
    @Before
    public void signIn() throws Exception {
        TestSteps.signIn();
    }

    /** Serves src/test/resources/clubreplies/PATH.json for PATH. */
    static void reply(String path, String file) throws Exception {
        // The file argument is joined to the folder as given, so it must start with a slash. For
        // example, reply("/team/show", "/team/show_own") reads
        // src/test/resources/clubreplies/team/show_own.json as UTF-8 text.
        String json = new String(Files.readAllBytes(Paths.get("src/test/resources/clubreplies" + file + ".json")), StandardCharsets.UTF_8);
        // A put replaces any earlier reply for the same path, so a test can load a file here and
        // then overwrite or edit the entry, as the storage permission test does.
        server.replies.put(path, json);
    }

    /** BaseActivity.gotoTeam(id): the club page with the team's id. */
    static TeamViewActivity openTeam(int id) throws Exception {
        // Registered before the Intent is built, so the page's /team/show call already finds the
        // other club's body.
        reply("/team/show", "/team/show");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamViewActivity.class);
        // The id extra chooses the club; the tests below expect this id (9) to come back as
        // team_id or id in later requests.
        intent.putExtra("id", id);
        return open(intent);
    }

    /** BaseActivity.gotoOwnTeam(default_tab): the own club page opened on a tab. */
    private TeamViewActivity openOwnTeam(String default_tab) throws Exception {
        // Same request path as openTeam but with the own-club body, which is the one the Pending
        // Requests and Marketing tests expect.
        reply("/team/show", "/team/show_own");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamViewActivity.class);
        // No id extra is put here; the tab name, such as "PENDING_REQUESTS" or "MARKETING",
        // selects the tab the page opens on.
        intent.putExtra("DEFAULT_TAB", default_tab);
        return open(intent);
    }

    /**
     * Shared end of both openers; callers may register further replies before calling it, as the
     * storage permission test does.
     */
    private static TeamViewActivity open(Intent intent) throws Exception {
        TeamViewActivity screen = start(intent);
        // runUntil polls in 50 ms steps for at most 20 s and returns on timeout without failing,
        // so a missing reply surfaces later as a failed assertion rather than here.
        TestSteps.runUntil(() -> screen.team != null);
        // Gives the views built from the team another 300 ms before the tests read tab_views.
        runFor(300);
        return screen;
    }

    @Test
    public void playMatchOffersEveryKindAndTheBilateralChoiceRequestsTheSeriesForm() throws Exception {
        TeamViewActivity screen = openTeam(9);
        // On another club's overview tab the alliance block is hidden.
        assertEquals(View.GONE, screen.tab_views.get(0).findViewById(R.id.alliance_info).getVisibility());
        screen.tab_views.get(0).findViewById(R.id.team_overview_play_match_button).performClick();
        // Play Match shows a list dialog; the test expects four choices, with the bilateral series
        // challenge as the fourth (index 3).
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, options.getListView().getAdapter().getCount());
        assertEquals("Challenge For Bilateral Series", options.getListView().getAdapter().getItem(3).toString());

        // Index 3 leads to another screen instead of sending a request at once.
        shadowOf(options).clickOnItem(3);
        // Robolectric records the started activity rather than launching it, so the test takes the
        // Intent and starts the form itself.
        Intent next = nextStartedActivity();
        assertEquals(BilateralSeriesRequestActivity.class.getName(), next.getComponent().getClassName());
        start(next);
        // The series form loads itself through /bilateralSeries/new, and it must pass on the id 9
        // given to openTeam as team_id.
        TestSteps.runUntil(() -> server.lastRequest("/bilateralSeries/new") != null);
        assertEquals("9", server.lastRequest("/bilateralSeries/new").query.get("team_id"));
    }

    @Test
    public void pendingRequestsShowEveryKindAndAcceptSendsTheChallenge() throws Exception {
        reply("/team/pendingRequests", "/team/pendingRequests");
        // Both replies are set before the page opens; the accept reply carries
        // challenge_request_id 42 and the message the row is expected to show.
        server.replies.put("/challenge/accept", "{\"status\":\"SUCCESS\",\"challenge_request_id\":42,\"message\":\"Challenge accepted\",\"match_id\":-1}");
        TeamViewActivity screen = openOwnTeam("PENDING_REQUESTS");
        // The requests tab appears after the team is loaded; waiting until it has a parent view
        // means its lists are filled before they are counted.
        TestSteps.runUntil(() -> screen.requests_tab != null && screen.requests_tab.getParent() != null);

        // Each list's child count must equal the entries of the canned pendingRequests reply: 2
        // received league switch requests, 1 sent, and so on below.
        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.pending_league_switch_requests)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.requests_tab.findViewById(R.id.pending_league_switch_requests_sent)).getChildCount());
        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.challenge_requests_sent)).getChildCount());
        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.bilateral_requests_received)).getChildCount());
        assertEquals(2, ((ViewGroup) screen.requests_tab.findViewById(R.id.donation_list)).getChildCount());
        ViewGroup received = screen.requests_tab.findViewById(R.id.challenge_requests_received);
        assertEquals(2, received.getChildCount());
        // Every list is non-empty, so every "no requests" note must be hidden.
        for (int empty_note : new int[]{R.id.no_challenge_requests_received, R.id.no_challenge_requests_sent, R.id.no_bilateral_requests_received, R.id.no_fb_donation_requests})
            assertEquals(View.GONE, screen.requests_tab.findViewById(empty_note).getVisibility());

        // The row at index 1 of the received challenges belongs to Tigers; its accept button sends
        // the request.
        View second = received.getChildAt(1);
        assertEquals("Tigers", TeamMatchesActivityTest.text(second, R.id.challenger_teamname));
        second.findViewById(R.id.accept).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/challenge/accept") != null);
        runFor(300);
        // The accept call must carry id 42; on SUCCESS the row shows the reply's message in
        // response_string.
        assertEquals("42", server.lastRequest("/challenge/accept").query.get("id"));
        assertEquals("Challenge accepted", TeamMatchesActivityTest.text(second, R.id.response_string));
    }

    @Test
    public void aRefusedChallengeAcceptBringsTheRowsButtonsBackWithTheMessage() throws Exception {
        reply("/team/pendingRequests", "/team/pendingRequests");
        // Same setup as above, but the accept reply has status VALIDATION_ERROR.
        server.replies.put("/challenge/accept", "{\"status\":\"VALIDATION_ERROR\",\"challenge_request_id\":42,\"message\":\"Your squad is not ready\",\"match_id\":-1}");
        TeamViewActivity screen = openOwnTeam("PENDING_REQUESTS");
        TestSteps.runUntil(() -> screen.requests_tab != null && screen.requests_tab.getParent() != null);

        View second = ((ViewGroup) screen.requests_tab.findViewById(R.id.challenge_requests_received)).getChildAt(1);
        second.findViewById(R.id.accept).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/challenge/accept") != null);
        runFor(300);
        // After a refused accept, the row goes back to its starting state: the buttons are shown,
        // the loader is hidden, and the server's message sits in response_string.
        assertEquals(View.VISIBLE, second.findViewById(R.id.request_buttons).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.loader).getVisibility());
        assertEquals("Your squad is not ready", TeamMatchesActivityTest.text(second, R.id.response_string));
    }

    @Test
    public void theChosenLogoIsSentAsTheNewTeamLogo() throws Exception {
        server.replies.put("/team/changeTeamLogo", "{\"status\":\"SUCCESS\",\"message\":\"Logo changed\"}");
        TeamViewActivity screen = openOwnTeam("MARKETING");
        runFor(300);
        // Index 7 of tab_views is the Marketing tab of the own club page.
        View marketing = screen.tab_views.get(7);
        // The logo option is picked first; the change button then sends whichever option is
        // selected.
        marketing.findViewById(R.id.team_logo_option_4).performClick();
        marketing.findViewById(R.id.change_team_logo_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/team/changeTeamLogo") != null);
        runFor(300);

        // For option 4, the form field team_logo must be "26".
        assertEquals("26", server.lastRequest("/team/changeTeamLogo").form.get("team_logo"));
        // On success the reply's message is shown as a toast.
        assertEquals("Logo changed", ShadowToast.getTextOfLatestToast());
        Intent own_team = nextStartedActivity();
        assertEquals(TeamViewActivity.class.getName(), own_team.getComponent().getClassName());
        // The page then restarts the club page with no id extra, so getIntExtra falls back to the
        // given default -1, as an own-club Intent would.
        assertEquals(-1, own_team.getIntExtra("id", -1));
    }

    @Test
    public void aDeniedStoragePermissionIsAnsweredWithTheCodesMessage() throws Exception {
        reply("/team/show", "/team/show_own");
        // Edits the own-club body in place. String.replace only changes it if the file holds
        // "is_musketeer": false with exactly that spacing; otherwise the body stays as it was.
        server.replies.put("/team/show", server.replies.get("/team/show").replace("\"is_musketeer\": false", "\"is_musketeer\": true"));
        server.replies.put("/marketingDepartment/index", "{\"status\":\"SUCCESS\",\"jersey_type\":3,\"club_motto\":\"Fly high\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamViewActivity.class);
        intent.putExtra("DEFAULT_TAB", "MARKETING");
        // Built by hand instead of using openOwnTeam, which would read show_own.json again and
        // drop the edit above.
        TeamViewActivity screen = open(intent);
        TestSteps.runUntil(() -> server.lastRequest("/marketingDepartment/index") != null);
        runFor(300);

        screen.tab_views.get(7).findViewById(R.id.select_logo_button).performClick();
        // Robolectric only records a permission request and shows no system prompt.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The test therefore answers the request itself, passing back the recorded request code
        // and permissions with a single DENIED result.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Sorry. The club logo cannot be uploaded without the specified permission.", ShadowToast.getTextOfLatestToast());
    }

    /** Chat messages as in a /chatbox/messages reply: every field ChatBoxHelper reads, ids from first down. */
    static String chatMessages(int first, int count) {
        StringBuilder list = new StringBuilder();
        // Ids count downward from first: chatMessages(117, 3) gives 117, 116, 115, and a count of
        // 0 yields "[]".
        for (int id = first; id > first - count; id--) {
            // A comma goes before every element except the first, since the builder is still empty
            // only at the first one.
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":").append(id).append(",\"message\":\"Message ").append(id)
                    .append("\",\"creation_time_string\":\"5 min ago\",\"show_message_right\":false,\"chat_box_action_type\":\"\",")
                    .append("\"sender\":{\"team_id\":9,\"user_name\":\"rival\",\"manager_level\":3,\"profile_picture_url\":\"$SERVER/images/notification.png\"}}");
        }
        return "[" + list + "]";
    }

    /** Scrolls the chat (opened at its bottom) to the top and pulls it down as a finger does; gives the request that pull sent. */
    static GameServerStandIn.Request pullChat(View chat_tab, String reply) {
        server.replies.put("/chatbox/messages", reply);
        // The reply is set and the request log emptied first, so lastRequest below can only find
        // the request sent by this pull.
        server.requests.clear();
        // The chat opens scrolled to its bottom, and the pull gesture is expected to start a load
        // only when the content is at its top.
        chat_tab.findViewById(R.id.scroll_layout).scrollTo(0, 0);
        View refresh = chat_tab.findViewById(R.id.refresh_layout);
        // The three events form a downward drag: down at y 10, a move to y 400 at 50 ms, and up at
        // y 400, which is 390 pixels.
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0));
        // Draws frames for 500 ms so the refresh animation can run and the load can start.
        drawFrames(refresh, 500);
        TestSteps.runUntil(() -> server.lastRequest("/chatbox/messages") != null);
        // Another 1000 ms of frames lets the reply's messages be added to the list before the
        // request is returned.
        drawFrames(refresh, 1000);
        return server.lastRequest("/chatbox/messages");
    }

    /** After a first page of 3 messages from id 120 down, pulls twice: each pull asks past the messages held, anchored at 120. */
    static void pullTwiceAsksPastTheHeldMessages(View chat, String chat_box_id) {
        // The first page held ids 120 to 118; the first pull serves 117 to 115, and the second
        // serves 114 to 112.
        GameServerStandIn.Request first = pullChat(chat, "{\"status\":\"SUCCESS\",\"has_more_messages\":true,\"messages\":" + chatMessages(117, 3) + "}");
        GameServerStandIn.Request second = pullChat(chat, "{\"status\":\"SUCCESS\",\"has_more_messages\":true,\"messages\":" + chatMessages(114, 3) + "}");
        assertEquals(chat_box_id, first.query.get("id"));
        // offset is the number of messages held when the pull is made: 3 before the first pull, 6
        // before the second.
        assertEquals("3", first.query.get("offset"));
        assertEquals("6", second.query.get("offset"));
        // starting_message_id stays at 120, the newest id of the first page, on both pulls.
        assertEquals("120", first.query.get("starting_message_id"));
        assertEquals("120", second.query.get("starting_message_id"));
        // The list ends with 3 + 3 + 3 = 9 rows, so pulled pages are added to the held ones, not
        // swapped in.
        assertEquals(9, ((ViewGroup) chat.findViewById(R.id.league_messages_list)).getChildCount());
    }

    /** Another user's club, Ping tab tapped: each pull on the chat asks for the messages after the ones already held. */
    @Test
    public void eachPullOnThePingChatAsksForTheMessagesAfterThoseHeld() throws Exception {
        // chatbox_id 31 in this reply is the id the later pulls are expected to send.
        server.replies.put("/team/getChat", "{\"status\":\"SUCCESS\",\"chatbox_id\":31,\"has_more_messages\":true,\"messages\":" + chatMessages(120, 3) + "}");
        TeamViewActivity screen = openTeam(9);
        ((ViewGroup) screen.tabs_titles_view.getChildAt(0)).getChildAt(3).performClick(); // "Ping"
        // messages is set once the /team/getChat reply has been handled.
        TestSteps.runUntil(() -> screen.messages != null);
        // Frames of the pager are drawn for 1000 ms so the switch to the Ping tab completes before
        // its view is used.
        drawFrames(screen.tabs_pager, 1000);
        // The first chat fetch is keyed by the club's id 9; the later pulls use the chatbox id 31
        // instead.
        assertEquals("9", server.lastRequest("/team/getChat").query.get("id"));

        View chat = screen.tab_views.get(3);
        pullTwiceAsksPastTheHeldMessages(chat, "31");
    }
}
