/*
 * Drives the training centre against sample replies put in place in signIn. Some tests rewrite
 * those replies as strings before opening the screen, to set up their own case. The tests cover
 * submitting the weekly schedule, resending saved players per match, the checks that block a
 * submit, and the time machine popup and purchase. They also cover the current-match tab's player
 * list and batting preferences. Screen fields such as week_matches_training_data,
 * select_players_popup and currently_training_tab are read directly to know when a reply has been
 * handled.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The training centre: the weekly training schedule, the current match's training, batting preferences and the time machine. */
@RunWith(RobolectricTestRunner.class)
public class TeamTrainingActivityTest extends StandInTest {

    @Before
    public void signIn() throws Exception {
        // Each listed path gets its reply through TeamViewActivityTest.reply; later tests read
        // these back from server.replies and rewrite them.
        TestSteps.signIn();
        for (String path : new String[]{"/team/revampedTraining", "/training/getNewWeekMatchesTrainingData",
                "/training/getPlayersEligibleForSchedulerTrainingData", "/training/timeMachine", "/training/timeMachinePopupData"})
            TeamViewActivityTest.reply(path, path);
    }

    /** BaseActivity.gotoOwnTraining(): the training centre, whose first tab loads the first week of the schedule. */
    private TeamTrainingActivity openSchedule() throws Exception {
        TeamTrainingActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), TeamTrainingActivity.class));
        // week_matches_training_data is set once the week reply is handled, which marks the
        // schedule as loaded.
        TestSteps.runUntil(() -> screen.week_matches_training_data != null);
        runFor(300);
        return screen;
    }

    @Test
    public void theScheduleSavesThePlayersPickedForTheFirstMatch() throws Exception {
        server.replies.put("/training/newSubmitSchedulerTrainingData", "{\"status\":\"SUCCESS\"}");
        TeamTrainingActivity screen = openSchedule();
        // select_players_button_1 belongs to the first match; select_players_popup exists only
        // once the eligible-players reply has been shown.
        screen.training_scheduler_tab.findViewById(R.id.select_players_button_1).performClick();
        TestSteps.runUntil(() -> screen.select_players_popup != null);
        ViewGroup rows = screen.select_players_popup.findViewById(R.id.players_list_wrap);
        // Picking row 1 and confirming makes the submit send player 32 under match 1 with training
        // type 1.
        rows.getChildAt(1).findViewById(R.id.select_player_row_wrap).performClick();
        screen.select_players_popup.findViewById(R.id.select_players_next_button).performClick();

        View submit = screen.training_scheduler_tab.findViewById(R.id.training_scheduler_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        TestSteps.runUntil(() -> server.lastRequest("/training/newSubmitSchedulerTrainingData") != null);
        java.util.Map<String, String> query = server.lastRequest("/training/newSubmitSchedulerTrainingData").query;
        // Both matches of the week are sent by id, 11 and 12, even though only the first one has
        // players.
        assertEquals("11", query.get("match_1_id"));
        assertEquals("12", query.get("match_2_id"));
        assertEquals("1", query.get("match_1_player_training_type_data[32]"));
    }

    @Test
    public void savedPlayersOfBothMatchesAreResentUnderTheirOwnMatch() throws Exception {
        String week = server.replies.get("/training/getNewWeekMatchesTrainingData");
        // Searching again from one past the first occurrence finds the second selected_player_data
        // key, which belongs to the second match.
        int second = week.indexOf("\"selected_player_data\"", week.indexOf("\"selected_player_data\"") + 1);
        // Before that index, the first match's empty list gets player 31; after it, replaceFirst
        // gives the second match players 32 and 33. Splitting the string keeps each edit on its
        // own match. Both edits need the sample file's exact spacing, a colon then one space
        // before [].
        week = week.substring(0, second).replace("\"selected_player_data\": []", "\"selected_player_data\": [{\"player_id\":31,\"player_name\":\"Dev Rao\",\"training_type_id\":1,\"training_type_name\":\"Batting\"}]")
                + week.substring(second).replaceFirst("\"selected_player_data\": \\[\\]", "\"selected_player_data\": [{\"player_id\":32,\"player_name\":\"Amit Shah\",\"training_type_id\":1,\"training_type_name\":\"Batting\"},{\"player_id\":33,\"player_name\":\"Ravi Jain\",\"training_type_id\":1,\"training_type_name\":\"Batting\"}]");
        server.replies.put("/training/getNewWeekMatchesTrainingData", week);
        server.replies.put("/training/newSubmitSchedulerTrainingData", "{\"status\":\"SUCCESS\"}");
        TeamTrainingActivity screen = openSchedule();
        // Nothing is picked, so only the saved players from the reply are sent.
        screen.training_scheduler_tab.findViewById(R.id.training_scheduler_submit).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/training/newSubmitSchedulerTrainingData") != null);
        java.util.Map<String, String> query = server.lastRequest("/training/newSubmitSchedulerTrainingData").query;
        assertEquals("1", query.get("match_1_player_training_type_data[31]"));
        assertEquals("1", query.get("match_2_player_training_type_data[32]"));
        assertEquals("1", query.get("match_2_player_training_type_data[33]"));
        // Player 32 belongs to match 2 only, so no key for it may appear under match 1.
        assertNull(query.get("match_1_player_training_type_data[32]"));
    }

    @Test
    public void aMatchWithoutATrainingTypeAsksForOneOnSubmit() throws Exception {
        String week = server.replies.get("/training/getNewWeekMatchesTrainingData");
        // This finds the second match's current_training_type. end is just past the first } after
        // it, so the whole object value is cut out and replaced by null; this relies on that
        // object holding no nested braces.
        int second = week.indexOf("\"current_training_type\"", week.indexOf("\"current_training_type\"") + 1);
        int end = week.indexOf("}", second) + 1;
        server.replies.put("/training/getNewWeekMatchesTrainingData", week.substring(0, second) + "\"current_training_type\": null" + week.substring(end));
        TeamTrainingActivity screen = openSchedule();
        screen.training_scheduler_tab.findViewById(R.id.training_scheduler_submit).performClick();
        // The check runs before any request, so the toast is read at once without running the
        // clock.
        assertEquals("Please select a training type by clicking on the options in 'Select Training' section", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/training/newSubmitSchedulerTrainingData"));
    }

    @Test
    public void submittingAScheduleWithoutPlayersShowsTheCodesMessage() throws Exception {
        TeamTrainingActivity screen = openSchedule();
        screen.training_scheduler_tab.findViewById(R.id.training_scheduler_submit).performClick();
        // With no players picked and none saved in the sample week, the submit stops at this toast
        // and sends no request.
        assertEquals("Please select players to train", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("/training/newSubmitSchedulerTrainingData"));
    }

    @Test
    public void theTimeMachineShowsThePlayersOfferAndBuysIt() throws Exception {
        server.replies.put("/training/timeMachineCreate", "{\"status\":\"SUCCESS\",\"message\":\"Dev Rao travelled in time\"}");
        // PlayerViewHelper.gotoTimeMachineActivity(player_id), from the player page's actions
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamTrainingActivity.class);
        // DEFAULT_TAB TIME_MACHINE with a player id opens the time machine popup for player 33
        // right away.
        intent.putExtra("DEFAULT_TAB", "TIME_MACHINE");
        intent.putExtra("time_machine_player_id", 33);
        start(intent);
        TestSteps.runUntil(() -> server.lastRequest("/training/timeMachinePopupData") != null);
        runFor(300);
        assertEquals("33", server.lastRequest("/training/timeMachinePopupData").query.get("player_id"));

        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        // The popup is reached through its android.R.id.content view; only part of the offer text
        // is checked.
        assertTrue(TeamMatchesActivityTest.text(popup.findViewById(android.R.id.content), R.id.bumping_text).contains("Great and Age to 22 yrs 0 days"));
        popup.findViewById(R.id.time_travel_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/training/timeMachineCreate") != null);
        assertEquals("33", server.lastRequest("/training/timeMachineCreate").query.get("player_id"));
    }

    /** The current-training tab without the scheduler, with the team's saved batting position preferences. */
    private TeamTrainingActivity openCurrentTraining() throws Exception {
        String training = server.replies.get("/team/revampedTraining");
        // This turns the scheduler off and inserts an individual_batting block right after the
        // first {, as the reply's first key. The text block ends in a comma so the original first
        // key follows it. The replace needs the sample's exact spacing, a colon then one space
        // before true.
        server.replies.put("/team/revampedTraining", training.replace("\"show_training_scheduler\": true", "\"show_training_scheduler\": false").replaceFirst("\\{", """
                {"individual_batting":{"batting_training_pos_preference_options":["Batting Seam","Batting Spin","Batting"],
                 "team_data":{"batting_training_pos_1_preference":"Batting Seam","batting_training_pos_2_preference":"Batting Seam",
                 "batting_training_pos_3_preference":"Batting Spin","batting_training_pos_4_preference":"Batting",
                 "batting_training_pos_5_preference":"Batting","batting_training_pos_6_preference":"Batting Spin"}},"""));
        TeamTrainingActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), TeamTrainingActivity.class));
        TestSteps.runUntil(() -> screen.currently_training_tab != null);
        runFor(300);
        return screen;
    }

    @Test
    public void theCurrentMatchsPlayerPopupListsTheEligiblePlayers() throws Exception {
        // The current match's eligible-players request is answered with the scheduler's
        // eligible-players sample.
        TeamViewActivityTest.reply("/training/getPlayersEligibleForTrainingData", "/training/getPlayersEligibleForSchedulerTrainingData");
        TeamTrainingActivity screen = openCurrentTraining();
        screen.currently_training_tab.findViewById(R.id.select_batting).performClick();
        ViewGroup types = screen.select_training_popup.findViewById(R.id.modern_popup_content_wrap);
        // Child 2 of the training types popup is sent as overall_training_type 3.
        types.getChildAt(2).performClick();
        screen.currently_training_tab.findViewById(R.id.select_players_button).performClick();
        TestSteps.runUntil(() -> screen.select_players_popup != null);
        assertEquals("3", server.lastRequest("/training/getPlayersEligibleForTrainingData").query.get("overall_training_type"));
        assertEquals(3, ((ViewGroup) screen.select_players_popup.findViewById(R.id.players_list_wrap)).getChildCount());
    }

    @Test
    public void aBattingPositionPreferenceIsSentWhenChanged() throws Exception {
        server.replies.put("/training/updateIndividualBattingPreferences", "{\"status\":\"SUCCESS\"}");
        TeamTrainingActivity screen = openCurrentTraining();
        Spinner third = screen.currently_training_tab.findViewById(R.id.individual_batting_type_3);
        // The third spinner starts at its saved preference, Batting Spin, and setting that initial
        // value sends no update.
        assertEquals("Batting Spin", third.getSelectedItem());
        assertNull(server.lastRequest("/training/updateIndividualBattingPreferences"));

        // Index 2 of the options is Batting. The update sends every position's preference:
        // position 3 as changed, and the others, such as 2 and 6, as saved.
        third.setSelection(2);
        TestSteps.runUntil(() -> server.lastRequest("/training/updateIndividualBattingPreferences") != null);
        java.util.Map<String, String> form = server.lastRequest("/training/updateIndividualBattingPreferences").form;
        assertEquals("Batting Seam", form.get("TeamData[batting_training_pos_2_preference]"));
        assertEquals("Batting", form.get("TeamData[batting_training_pos_3_preference]"));
        assertEquals("Batting Spin", form.get("TeamData[batting_training_pos_6_preference]"));
    }
}
