/*
 * Tests the player page's actions for an own player. Each test signs in, loads a canned
 * /player/show reply, opens PlayerViewActivity for player 31, picks an action by its label,
 * answers its dialog, and checks the query or form the server received. pickAction holds that
 * common path, from opening the page to clicking a row of the ten-row actions list. The last test
 * instead reaches the page through the tutorial dressing room and fires the player with the
 * tutorial's own button.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player page of an own player: its actions dialog fires the player or gives him a jersey number. */
@RunWith(RobolectricTestRunner.class)
public class PlayerViewActivityTest extends StandInTest {

    @Before
    public void signIn() throws Exception {
        TestSteps.signIn();
    }

    /** BaseActivity.gotoPlayer(id), then the actions button; picks the row with the label. */
    private PlayerViewActivity pickAction(String label) throws Exception {
        TeamViewActivityTest.reply("/player/show", "/player/show");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class);
        intent.putExtra("id", 31);
        PlayerViewActivity screen = start(intent);
        TestSteps.runUntil(() -> screen.player_overview_tab != null);
        // The dialog is opened, dismissed and opened again. The second click must show it again,
        // since isShowing is asserted on the latest AlertDialog, which is the reopened one.
        screen.player_overview_tab.findViewById(R.id.player_actions).performClick();
        screen.player_actions_dialog.dismiss();
        screen.player_overview_tab.findViewById(R.id.player_actions).performClick();
        AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(actions.isShowing());
        ListView rows = (ListView) shadowOf(actions).getView();
        // The list must hold exactly 10 actions, so a change in the number of actions fails here
        // before any label is matched.
        assertEquals(10, rows.getAdapter().getCount());
        // Clicks every row whose label equals the argument. With no match nothing is clicked, and
        // the test fails later on a missing dialog or request; with duplicate labels each matching
        // row is clicked.
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (((com.evrira.models.ShareOption) rows.getAdapter().getItem(i)).label.equals(label))
                shadowOf(rows).performItemClick(i);
        return screen;
    }

    @Test
    public void firePlayerFromTheActionsDialogSendsTheFire() throws Exception {
        server.replies.put("/player/fire", "{\"status\":\"SUCCESS\",\"message\":\"Ravi Kumar fired\"}");
        pickAction("Fire Player");
        // Fire asks for confirmation first. TestSteps.confirm answers it, after which /player/fire
        // must be posted with the player id in its form.
        TestSteps.confirm();
        TestSteps.runUntil(() -> server.lastRequest("/player/fire") != null);
        assertEquals("31", server.lastRequest("/player/fire").form.get("id"));
    }

    @Test
    public void jerseyNumberFromTheActionsDialogSendsTheChosenNumber() throws Exception {
        server.replies.put("/player/updateJerseyNumber", "{\"status\":\"SUCCESS\",\"message\":\"Jersey number changed\"}");
        PlayerViewActivity screen = pickAction("Jersey Number");
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        // Item 10 reads 11 - Amit Shah, so item i is jersey number i+1. Clicking item 22 therefore
        // chooses number 23, which jersey_number must carry.
        assertEquals("11 - Amit Shah", numbers.getListView().getAdapter().getItem(10).toString());
        shadowOf(numbers).clickOnItem(22);
        TestSteps.confirm();
        TestSteps.runUntil(() -> server.lastRequest("/player/updateJerseyNumber") != null);
        // The player id travels in the query, while the chosen number travels in the form body.
        assertEquals("31", server.lastRequest("/player/updateJerseyNumber").query.get("id"));
        assertEquals("23", server.lastRequest("/player/updateJerseyNumber").form.get("jersey_number"));
    }

    @Test
    public void renameClosesTheRenameFormItSends() throws Exception {
        server.replies.put("/player/updateRename", "{\"status\":\"SUCCESS\",\"success\":true,\"flash\":\"Renamed\"}");
        PlayerViewActivity screen = pickAction("Rename Player");
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // The rename button is looked up on player_rename_popup, not on the dialog. Once the
        // rename is sent, the form dialog must be closed.
        screen.player_rename_popup.findViewById(R.id.rename).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/player/updateRename") != null);
        assertEquals("31", server.lastRequest("/player/updateRename").query.get("id"));
        assertFalse(form.isShowing());
    }

    @Test
    public void theTutorialsFireButtonSendsTheFire() throws Exception {
        TeamViewActivityTest.reply("/player/show", "/player/show");
        // The reply is rewritten to has_completed_tutorial false with an ANDROID onboarding type.
        // If the file does not contain that exact text, nothing is replaced and the reply stays as
        // loaded.
        server.replies.put("/player/show", server.replies.get("/player/show").replace("\"has_completed_tutorial\": true", "\"has_completed_tutorial\": false, \"onboarding_system_type\": \"ANDROID\""));
        server.replies.put("/player/fire", "{\"status\":\"SUCCESS\",\"message\":\"Ravi Kumar fired\"}");
        server.replies.put("/tutorial/updateStep", "{\"success\":true,\"current_onboarding_step\":\"BAD_PLAYER_PAGE_REASON_FIRE_FULL_SCREEN\"}");
        server.replies.put("/team/tutorialPlayersData", "{\"status\":\"SUCCESS\","
                + "\"batsmen\":[{\"id\":32,\"name\":\"Amit Shah\",\"jersey_number\":11,\"stars\":16,\"classification_image_name\":\"1_1.png\"}],"
                + "\"bowlers\":[{\"id\":33,\"name\":\"Vikas Rao\",\"jersey_number\":9,\"stars\":12,\"classification_image_name\":\"2_1.png\"}],"
                + "\"to_be_fired_player\":{\"id\":31,\"name\":\"Ravi Kumar\",\"jersey_number\":7,\"stars\":4,\"classification_image_name\":\"1_4.png\"}}");
        // the tutorial's dressing room (OnboardingManOfMatchActivity opens it): batsmen, bowlers, then the player to fire
        TutorialTeamPlayersActivity players = start(new Intent(RuntimeEnvironment.getApplication(), TutorialTeamPlayersActivity.class));
        // The page fills to_be_fired_player from the tutorialPlayersData reply, so waiting on that
        // field means the reply has been handled.
        TestSteps.runUntil(() -> players.to_be_fired_player != null);
        // Each 1600 ms run lets the current message show before its button is tapped. After two
        // taps and a last wait, the list's first row is the player to fire, id 31.
        for (int step = 0; step < 2; step++) {
            runFor(1600);
            players.activity_layout.findViewById(R.id.natasha_message_button).performClick();
        }
        runFor(1600);
        // a tap on his row stores the step (updateOnboardingStep) and opens him with gotoPlayer(id)
        players.team_players_list_wrap.getChildAt(0).findViewById(R.id.player_name_wrap).performClick();
        PlayerViewActivity screen = start(nextStartedActivity());
        TestSteps.runUntil(() -> screen.player_overview_tab != null);
        // fire_player_button2 is the tutorial's fire button on the overview tab. It still needs
        // the confirmation before /player/fire carries id 31.
        screen.player_overview_tab.findViewById(R.id.fire_player_button2).performClick();
        TestSteps.confirm();
        TestSteps.runUntil(() -> server.lastRequest("/player/fire") != null);
        assertEquals("31", server.lastRequest("/player/fire").form.get("id"));
    }
}
