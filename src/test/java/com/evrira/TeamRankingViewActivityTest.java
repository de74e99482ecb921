/*
 * Checks the per-row average ability of the batting lineup ranking, where each row's average is
 * its total over its count.
 */
package com.evrira;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;

/** Team Ranking, opened from the statistics center (no extras): the lineup rankings' average ability column. */
@RunWith(RobolectricTestRunner.class)
public class TeamRankingViewActivityTest extends StandInTest {

    /** One ranking row: a team of the ranking with its lineup's player count and total ability. */
    private static String row(int id, String team, String league, int manager_level, String manager_level_name, int count, int total) {
        // The league id (id / 10), fan club size (100 * id) and capacity (1000 * id) only give
        // each team distinct values; only count and total feed the average.
        return "{\"count\":" + count + ",\"total\":" + total + ",\"pitch_type\":\"Green\",\"team\":{\"id\":" + id + ",\"name\":\"" + team + "\","
                + "\"league\":{\"id\":" + (id / 10) + ",\"name\":\"" + league + "\"},\"region_name\":\"Asia\",\"fan_club_size\":" + (100 * id) + ","
                + "\"stadium\":{\"capacity\":" + (1000 * id) + "},\"user\":{\"manager_level\":" + manager_level + ",\"manager_level_name\":\"" + manager_level_name + "\"}}}";
    }

    @Test
    public void theBattingLineupRankingShowsTheAverageRoundedToOneDecimal() throws Exception {
        TestSteps.signIn();
        server.replies.put("/statistics/teamStats", "{\"status\":\"SUCCESS\",\"team_stats\":{\"user_rank\":12,\"leaderboard\":["
                + row(41, "Falcons", "Coastal League", 8, "Accomplished", 11, 125) + ","
                + row(52, "Sharks", "Open League", 5, "Mediocre", 10, 120) + ","
                + row(63, "Tigers", "Falcons League", 12, "Prodigious", 9, 107) + "],"
                + "\"user_data\":" + row(74, "Eagles", "Coastal League", 3, "Hopeless", 8, 88) + "}}");
        TeamRankingViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), TeamRankingViewActivity.class));
        // The first ranking must be drawn before the spinner is changed.
        TestSteps.runUntil(() -> screen.stats_container.getChildCount() > 0);
        runFor(500);

        // Selection 1 re-requests teamStats with stats_type top_batting_lineup; the same queued
        // reply answers both requests.
        screen.stats_spinner.setSelection(1);
        TestSteps.runUntil(() -> server.lastRequest("/statistics/teamStats").query.get("stats_type").equals("top_batting_lineup"));
        runFor(500);

        StringBuilder averages = new StringBuilder();
        for (int i = 0; i < screen.stats_container.getChildCount(); i++)
            averages.append(text(screen.stats_container.getChildAt(i), R.id.avg_ability)).append('|');
        // There are four rows: the three leaderboard teams, then the user's row. 125/11 = 11.36
        // gives 11.4, 120/10 gives 12, 107/9 = 11.89 gives 11.9 and 88/8 gives 11, so a whole
        // average shows without a trailing .0.
        assertEquals("11.4|12|11.9|11|", averages.toString());
    }
}
