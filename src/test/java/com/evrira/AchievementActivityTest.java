/*
 * Opens the achievements screen with no extras, waits for the Google sign-in to reach
 * /user/googleConnect, then taps the first row's collect button. It checks the access token sent,
 * the achievements activity started, and the list before and after collecting, which is fetched
 * again with a new /achievement/index reply.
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

/**
 * The achievements screen, opened as a USER_ACHIEVEMENT notification opens it (no extras): the Games sign-in
 * (the stand-in's test account) reaches /user/googleConnect, and collecting a reward redraws the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest extends StandInTest {

    @Test
    public void googleSignInReachesGoogleConnectAndCollectingRedrawsTheList() throws Exception {
        TestSteps.signIn();
        AchievementActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), AchievementActivity.class));
        // Waits for the connect request itself; the extra 500 ms lets its reply be handled before
        // the checks.
        TestSteps.runUntil(() -> server.lastRequest("/user/googleConnect") != null);
        runFor(500);
        assertEquals("test-google-access-token", server.lastRequest("/user/googleConnect").form.get("access_token"));
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextStartedActivity().getAction());
        // Each row reads "title visibility|", where 0 is View.VISIBLE and 8 is View.GONE, so only
        // the second row has its collect button hidden.
        assertEquals("Century maker 0|Five-wicket haul 8|Hat-trick 0|Unbeaten season 0|", rows(screen));

        // collectRewards answers WAITING_FOR_PROCESSING, the recheck PROCESSED; the list is fetched again
        server.replies.put("/achievement/index", "{\"status\":\"SUCCESS\",\"has_google_authentication\":true,\"achievements_to_be_unlocked\":[],"
                + "\"user_achievements\":[{\"id\":61,\"title\":\"Century maker\",\"description\":\"Collected\",\"current_value\":100,\"max_value\":100}]}");
        screen.user_achievements_container.getChildAt(0).findViewById(R.id.achievement_row_collect_button).performClick();
        // Long enough for the collect call, the processing recheck and the list fetch to finish.
        runFor(3500);
        // The recheck carries the id of the row that was collected.
        assertEquals("61", server.lastRequest("/achievement/checkIfCollectionProcessed").query.get("id"));
        // The redrawn list comes from the replaced reply: one row, button hidden.
        assertEquals("Century maker 8|", rows(screen));
    }

    /** Each row's title and collect button visibility. */
    private static String rows(AchievementActivity screen) {
        // Concatenates every row so a whole list can be compared with one assertion.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < screen.user_achievements_container.getChildCount(); i++) {
            View row = screen.user_achievements_container.getChildAt(i);
            text.append(text(row, R.id.achievement_row_title)).append(' ')
                    .append(row.findViewById(R.id.achievement_row_collect_button).getVisibility()).append('|');
        }
        return text.toString();
    }
}
