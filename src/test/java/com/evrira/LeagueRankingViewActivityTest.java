/*
 * Opens League Ranking with no extras and checks that the rows come from the statistics reply and
 * that a failed request still hides the loader. Both tests sign in, start the screen, and wait for
 * either the rows or the request before reading views.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;

/** League Ranking, opened from the statistics center (no extras): each row shows the rank the server gives. */
@RunWith(RobolectricTestRunner.class)
public class LeagueRankingViewActivityTest extends StandInTest {

    @Test
    public void rowsShowTheServersRanks() throws Exception {
        TestSteps.signIn();
        LeagueRankingViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), LeagueRankingViewActivity.class));
        // Rows are added only once the reply is parsed, so reading stats_container before this
        // would see an empty list.
        TestSteps.runUntil(() -> screen.stats_container.getChildCount() > 0);
        runFor(500);

        assertEquals("top_tsi", server.lastRequest("/statistics/divisionStats").query.get("stats_type"));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < screen.stats_container.getChildCount(); i++) {
            rows.append(text(screen.stats_container.getChildAt(i), R.id.rank)).append(' ')
                    .append(text(screen.stats_container.getChildAt(i), R.id.league)).append('|');
        }
        // The ranks start at 4, not 1, so this shows the screen prints each row's rank from the
        // reply and does not number rows by position.
        assertEquals("4 Coastal League|5 Falcons League|6 Open League|", rows.toString());
        // Strongest Leagues: the league's total, then the total per team (5400000 / 11)
        assertEquals("5,400,000", text(screen.stats_container.getChildAt(0), R.id.asi));
        // 5400000 / 11 is about 490,909.09, shown as 490,909.
        assertEquals("490,909", text(screen.stats_container.getChildAt(0), R.id.asi_per_team));
    }

    @Test
    public void theLoaderGoesWhenTheRankingRequestFails() throws Exception {
        TestSteps.signIn();
        // A body that is not JSON makes the request fail, which is the error case this test
        // covers.
        server.replies.put("/statistics/divisionStats", "Service Unavailable");
        LeagueRankingViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), LeagueRankingViewActivity.class));
        // This waits for the request and not for rows, since no rows ever arrive.
        TestSteps.runUntil(() -> server.lastRequest("/statistics/divisionStats") != null);
        runFor(500);

        assertEquals(View.GONE, screen.findViewById(R.id.initial_loader).getVisibility());
    }
}
