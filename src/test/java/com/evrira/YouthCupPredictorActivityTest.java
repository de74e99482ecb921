/*
 * Checks that the "Submitting.." dialog closes when the poll submit fails. question builds one
 * poll question. Its options carry team ids id*10+1 for home and id*10+2 for away, plus a Tie
 * option with id 0 when tie is set. For question 1 that gives 11 and 12. The view reply lists
 * three questions, and question 2 is already answered with 22, its away side. The test picks home
 * on question 1, submits, waits for the submit request and then checks its form.
 */
package com.evrira;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.LayoutsSquadAndTrainingTest.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The U20 Predictor, opened from the Youth Cup page (a plain intent). */
@RunWith(RobolectricTestRunner.class)
public class YouthCupPredictorActivityTest extends StandInTest {

    static String question(int id, int match_id, String home, String away, boolean tie, String submitted) {
        return "{\"id\":" + id + ",\"match_id\":" + match_id + ",\"match_title\":\"" + home + " vs " + away + "\",\"already_submitted_answer\":\""
                + submitted + "\",\"allowed_answer_options\":[{\"team_id\":\"" + (id * 10 + 1) + "\",\"team_name\":\"" + home + "\"},"
                + "{\"team_id\":\"" + (id * 10 + 2) + "\",\"team_name\":\"" + away + "\"}"
                + (tie ? ",{\"team_id\":\"0\",\"team_name\":\"Tie\"}" : "") + "]}";
    }

    /** The user picks an answer and submits the poll, but the request fails: the "Submitting.." dialog closes. */
    @Test
    public void aFailedSubmitClosesTheSubmittingDialog() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        server.replies.put("/poll/view", "{\"status\":\"SUCCESS\",\"active_poll_id\":6,\"deadline\":\"12-08-2026 18:00\",\"question_arr\":["
                + question(1, 501, "India U20", "Australia U20", false, "") + "," + question(2, 502, "England U20", "Pakistan U20", true, "22") + ","
                + question(3, 503, "South Africa U20", "Sri Lanka U20", true, "") + "]," + USER + "}");
        YouthCupPredictorActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), YouthCupPredictorActivity.class));
        TestSteps.runUntil(() -> screen.questions != null);
        runFor(200);

        ViewGroup questions = screen.findViewById(R.id.active_poll_questions_inflator);
        // The screen inflates one row for each question in the reply, in reply order.
        assertEquals(3, questions.getChildCount());
        questions.getChildAt(0).findViewById(R.id.radio_button_home).performClick();
        screen.findViewById(R.id.active_poll_submit_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/poll/submit") != null);
        runFor(300);

        // Home on question 1 sends its team id, 1*10+1 = 11, under a key built from the question
        // id, Questions[1].
        assertEquals("11", server.lastRequest("/poll/submit").form.get("Questions[1]"));
        assertFalse(screen.loading_dialog.isShowing());
    }
}
