/*
 * Checks that QualifierLeagueViewActivity, once left, does not start a new activity when its
 * countdown runs out. Each test signs in and stores a /qualifierLeague/show reply with a 3-second
 * countdown, then opens the page with open and checks that the countdown view is visible. leave
 * then presses back, destroys the page through its controller and runs the looper 5 seconds, after
 * which no started activity may be recorded.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.evrira.LayoutsSquadAndTrainingTest.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The qualifier league page, opened as BaseActivity.gotoOwnQualifierLeague() opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class QualifierLeagueViewActivityTest extends StandInTest {

    /**
     * Builds one league_statuses entry whose figures follow the position. Position 1 gives wins 4,
     * losses 1 and points 8; position 4 gives wins 1, losses 4 and points 2.
     */
    static String status(int team_id, String name, int position, boolean is_bot) {
        return "{\"team_id\":" + team_id + ",\"team_name\":\"" + name + "\",\"position\":" + position + ",\"qualifier_league_id\":12,"
                + "\"wins\":" + (5 - position) + ",\"losses\":" + position + ",\"ties\":0,\"points\":" + (10 - 2 * position)
                + ",\"matches_played\":5,\"run_rate\":0.75,\"is_bot\":" + is_bot + "}";
    }

    /** The user leaves the page before the next-match countdown ends: the closed page opens no new one. */
    @Test
    public void aLeftPageDoesNotReopenItselfWhenItsCountdownEnds() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // USER is edited so league_qualification_pending is true; without that exact text the user
        // is left unchanged. time_left_for_next_league_match 3 is the countdown that leave
        // outlasts.
        server.replies.put("/qualifierLeague/show", "{\"status\":\"SUCCESS\",\"league\":{\"id\":12,\"start_time\":1700000000,"
                + "\"end_time\":1700600000,\"chat_box_id\":30,\"league_statuses\":[" + status(3, "Falcons", 1, false) + ","
                + status(21, "Sharks", 2, false) + "," + status(22, "Bot Kings", 3, true) + "," + status(23, "Bot Royals", 4, true)
                + "]},\"user_league_rank\":1,\"faq_category_id\":-1,\"next_qualifier_league_match_time\":1700003600,"
                + "\"time_left_for_next_league_match\":3," + USER.replace("\"league_qualification_pending\":false", "\"league_qualification_pending\":true") + "}");
        ActivityController<QualifierLeagueViewActivity> page = open();
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.time_left_for_next_league_match).getVisibility());

        leave(page);
        assertNull(nextStartedActivity());
    }

    /** The user leaves the page during the cool-down countdown: the closed page opens no new one. */
    @Test
    public void aLeftPageDoesNotReopenItselfWhenItsCoolDownEnds() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // A COOL_DOWN_RUNNING status with cool_down_time 3 shows the joining countdown instead of
        // the league table.
        server.replies.put("/qualifierLeague/show", "{\"status\":\"COOL_DOWN_RUNNING\",\"cool_down_time\":3,"
                + USER.replace("\"league_qualification_pending\":false", "\"league_qualification_pending\":true") + "}");
        ActivityController<QualifierLeagueViewActivity> page = open();
        assertEquals(View.VISIBLE, page.get().findViewById(R.id.time_left_for_joining_qualifier_league).getVisibility());

        leave(page);
        assertNull(nextStartedActivity());
    }

    private static ActivityController<QualifierLeagueViewActivity> open() {
        ActivityController<QualifierLeagueViewActivity> page = Robolectric.buildActivity(QualifierLeagueViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QualifierLeagueViewActivity.class)).setup();
        // Both reply kinds end with tab_titles set, so open works on the cool-down path too.
        TestSteps.runUntil(() -> page.get().tab_titles != null);
        runFor(200);
        return page;
    }

    /** Back closes the page, the system destroys it, and the countdown's 3 s go by. */
    private static void leave(ActivityController<QualifierLeagueViewActivity> page) {
        // onBackPressed only asks the page to finish, and pause, stop and destroy then run the
        // rest of its lifecycle. The 5000 ms run outlasts the 3 s countdown, so any restart left
        // pending would already have fired.
        page.get().onBackPressed();
        page.pause().stop().destroy();
        runFor(5000);
    }
}
