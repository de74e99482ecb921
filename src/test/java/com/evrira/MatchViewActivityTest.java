/*
 * Drives MatchViewActivity through the intents its callers send and checks both the requests it
 * makes to the test server and what it renders. Each test first loads canned replies into
 * server.replies, either JSON files read by reply or inline strings, then opens the page with
 * open. It then clicks views, fires the scheduled alarm or confirms dialogs, and runs the looper
 * with runFor. Finally it asserts on server.lastRequest and on the texts of the page or of the
 * activity it starts next.
 */
package com.evrira;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The match page as its callers open it: a player's performance row (Scorecard tab), the tutorial step
 * WATCHING_MATCH_TWO (the tutorial lineup save's gotoMatch(-1)), a live match on its alarm, a finished match's
 * rematch and revenge.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchViewActivityTest extends StandInTest {

    /** A reply of src/test/resources/matchreplies (match variants, event rounds). */
    static String reply(String name) throws Exception {
        // Reads the whole file as UTF-8 from a path relative to the working directory, so the
        // tests must run from the module root; e.g. reply("view_live") reads
        // src/test/resources/matchreplies/view_live.json.
        return new String(Files.readAllBytes(Paths.get("src/test/resources/matchreplies/" + name + ".json")), StandardCharsets.UTF_8);
    }

    /**
     * Returns only after two things hold: the live tab view exists, and a /chatbox/messages
     * request has reached the server. It then runs the looper 300 ms more, so that replies already
     * received are rendered before any assertion.
     */
    static MatchViewActivity open(Intent intent) throws Exception {
        MatchViewActivity screen = start(intent);
        TestSteps.runUntil(() -> screen.tab_live_view != null && server.lastRequest("/chatbox/messages") != null);
        runFor(300);
        return screen;
    }

    @Test
    public void aPerformanceRowOpensTheMatchOnItsScorecardTab() throws Exception {
        server.replies.put("/match/view", reply("view_ended_full"));
        // what MatchViewHelper.renderPerformances' row sends
        MatchViewActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class)
                .putExtra("match_id", 31).putExtra("performance_tab", true));

        // The match_id extra must reach /match/view as its id query parameter, here 31.
        assertEquals("31", server.lastRequest("/match/view").query.get("id"));
        // The performance_tab extra selects pager page 1, the Scorecard tab, and its first innings
        // batting table must already be filled from the view reply.
        assertEquals(1, screen.tabs_pager.getCurrentItem());
        assertTrue(text(screen.first_inning_scorecard_container, R.id.batting_record_player_name_td).startsWith("R. Sharma"));
        // Switching to page 2, the commentary tab, must produce a /match/commentaries request with
        // the same match id; the 500 ms run lets that reply arrive and render.
        screen.tabs_pager.setCurrentItem(2);
        runFor(500);
        assertEquals("31", server.lastRequest("/match/commentaries").query.get("id"));
        LinearLayout commentary = screen.tab_commentary_view.findViewById(R.id.match_tab_commentary_main_container);
        // This checks row position, not just content: the fourth child of the container must be
        // ball 0.2, so a change in how commentary rows are ordered or grouped breaks this
        // assertion.
        assertEquals("0.2", text(commentary.getChildAt(3), R.id.over_ball));
    }

    @Test
    public void theTutorialMatchEndsNowIntoTheNewspaper() throws Exception {
        // The tutorial path needs both a stored account and a getCorrectStep reply naming step
        // WATCHING_MATCH_TWO with next_match_id -1.
        LandingActivityTest.storeAccount();
        server.replies.put("/tutorial/getCorrectStep", "{\"status\":\"SUCCESS\",\"step_title\":\"WATCHING_MATCH_TWO\",\"using_tutorial_a\":true,\"next_match_id\":-1}");
        server.replies.put("/match/view", reply("view_tutorial"));
        server.replies.put("/match/events", reply("events_live_first"));
        // Landing keeps the step; with no stored match (the lineup page stores -1) it resumes at the newspaper
        assertEquals(OnboardingAfterMatchNewspaperActivity.class.getName(), LandingActivityTest.landOnce().getComponent().getClassName());
        // the tutorial lineup's save: gotoMatch(-1)
        MatchViewActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class).putExtra("id", -1));
        // The id extra -1 is sent unchanged to /match/view, and the tutorial reply answers it; the
        // live container then starts with 4 rows built from events_live_first.
        assertEquals("-1", server.lastRequest("/match/view").query.get("id"));
        assertEquals(4, ((LinearLayout) screen.tab_live_view.findViewById(R.id.match_live_commentary_container)).getChildCount());

        // Ending the tutorial match sends id 51 to /match/endNow, not the -1 the intent carried,
        // so that id must come from the view reply. The next started activity is the newspaper,
        // not a reload of the match.
        screen.tab_live_view.findViewById(R.id.end_match_now).performClick();
        runFor(500);
        assertEquals("51", server.lastRequest("/match/endNow").query.get("id"));
        Intent next = nextStartedActivity();
        assertEquals(OnboardingAfterMatchNewspaperActivity.class.getName(), next.getComponent().getClassName());
        // Starting the recorded intent runs the newspaper page itself, and its heading must read
        // FALCONS vs RIVALS XI.
        OnboardingAfterMatchNewspaperActivity newspaper = start(next);
        assertEquals("FALCONS vs RIVALS XI", text(newspaper.activity_layout, R.id.heading));
    }

    @Test
    public void aLiveMatchPlaysItsEventsChangesSpeedAndEndsNow() throws Exception {
        server.replies.put("/match/view", reply("view_live"));
        server.replies.put("/match/events", reply("events_live_first"));
        MatchViewActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class).putExtra("id", 41));
        // The first events round must ask for events after the view reply's loaded_till_timestamp,
        // 1700000000, and leave the home score at 5/0.
        assertEquals("1700000000", server.lastRequest("/match/events").query.get("loaded_till_timestamp"));
        assertEquals("5/0", text(screen.activity_layout, R.id.match_view_home_team_score));

        // the alarm fires: the events since loaded_till_timestamp, played one ball at a time
        server.replies.put("/match/events", reply("events_live_second"));
        // The page schedules its next events round on AlarmManager. Sending the pending operation
        // of the next scheduled alarm runs that round at once, and the 5000 ms run gives its balls
        // time to play one at a time.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) screen.getSystemService(Context.ALARM_SERVICE));
        alarms.peekNextScheduledAlarm().operation.send();
        runFor(5000);
        // The second round must ask from 1700000060, not 1700000000, so the page carries the
        // timestamp forward from the previous events reply.
        assertEquals("1700000060", server.lastRequest("/match/events").query.get("loaded_till_timestamp"));
        assertEquals("11/1", text(screen.activity_layout, R.id.match_view_home_team_score));
        LinearLayout live = screen.tab_live_view.findViewById(R.id.match_live_commentary_container);
        // After both rounds the live list holds 6 rows, with the newest ball, 0.4, as child 0 at
        // the top.
        assertEquals(6, live.getChildCount());
        assertEquals("0.4", text(live.getChildAt(0), R.id.over_ball));

        // The speed dialog's seek bar and the server use different scales: here progress 2 is sent
        // as speed 3 and shown as Fast.
        screen.tab_live_view.findViewById(R.id.speed_control_block).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.match_speed_seek_bar)).setProgress(2);
        TestSteps.confirm();
        assertEquals("3", server.lastRequest("/match/matchSpeedChange").query.get("speed"));
        assertEquals("Fast", text(screen.tab_live_view, R.id.match_speed_indicator));

        // The end_match_now click only sends /match/endNow. The page learns the match has ended
        // from the next events round, which reports match_status ENDED with no events.
        screen.tab_live_view.findViewById(R.id.end_match_now).performClick();
        runFor(500);
        assertEquals("41", server.lastRequest("/match/endNow").query.get("id"));
        // the next round reports the end: the page reloads the finished match
        server.replies.put("/match/events", "{\"status\":\"SUCCESS\",\"loaded_till_timestamp\":1700000180,\"match_status\":\"ENDED\",\"events\":[]}");
        alarms.peekNextScheduledAlarm().operation.send();
        runFor(500);
        // On ENDED the page starts a new MatchViewActivity with the same id extra, 41, and
        // finishes itself, so the finished layout is built by a new instance.
        Intent reload = nextStartedActivity();
        assertEquals(41, reload.getIntExtra("id", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rematchAndRevengeOpenTheirFormsWithTheMatchTeams() throws Exception {
        // With can_play_revenge_match false, the revenge_description click opens
        // InstantChallengeActivity. That rematch form sends the other team's id, 7, to
        // /challenge/newInstantMatchRequest.
        server.replies.put("/match/view", reply("view_ended_full"));
        MatchViewActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class).putExtra("match_id", 31));
        screen.tab_live_view.findViewById(R.id.revenge_description).performClick();
        InstantChallengeActivity rematch = start(nextStartedActivity());
        runFor(500);
        assertEquals("7", server.lastRequest("/challenge/newInstantMatchRequest").form.get("challenged_team_id"));
        assertEquals("Play a match against RIVALS XI in ", text(rematch.activity_layout, R.id.challenge_header));

        // The replace only takes effect while the file contains exactly "can_play_revenge_match":
        // false with one space. If that text differs, the reply stays unchanged and the click
        // opens the rematch form instead of RevengeChallengeActivity.
        server.replies.put("/match/view", reply("view_ended_full").replace("\"can_play_revenge_match\": false", "\"can_play_revenge_match\": true"));
        screen = open(new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class).putExtra("match_id", 31));
        screen.tab_live_view.findViewById(R.id.revenge_description).performClick();
        RevengeChallengeActivity revenge = start(nextStartedActivity());
        runFor(500);
        // The revenge form loads its data by the match id, 31, given as match_id.
        assertEquals("31", server.lastRequest("/match/matchRevengeData").query.get("match_id"));
        assertEquals("Rivals XI", text(revenge.activity_layout, R.id.rival_team_name));
    }

    @Test
    public void aFailedRevengeSubmitClosesItsLoadingDialog() throws Exception {
        server.replies.put("/match/view", reply("view_ended_full").replace("\"can_play_revenge_match\": false", "\"can_play_revenge_match\": true"));
        MatchViewActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class).putExtra("match_id", 31));
        screen.tab_live_view.findViewById(R.id.revenge_description).performClick();
        RevengeChallengeActivity revenge = start(nextStartedActivity());
        runFor(500);

        // the stand-in has no reply for /challenge/revengeMatchRequest: the request fails
        revenge.activity_layout.findViewById(R.id.submit_challenge_button).performClick();
        runFor(1000);
        // 404 is what the server answers for a path with no stored reply. After that failure the
        // revenge page must close loading_dialog rather than leave it showing.
        assertEquals(404, server.lastRequest("/challenge/revengeMatchRequest").status);
        assertFalse(revenge.loading_dialog.isShowing());
    }
}
