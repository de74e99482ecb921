package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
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
        screen.player_overview_tab.findViewById(R.id.player_actions).performClick();
        screen.player_actions_dialog.dismiss();
        screen.player_overview_tab.findViewById(R.id.player_actions).performClick();
        AlertDialog actions = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(actions.isShowing());
        ListView rows = (ListView) shadowOf(actions).getView();
        assertEquals(10, rows.getAdapter().getCount());
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (((com.evrira.models.ShareOption) rows.getAdapter().getItem(i)).label.equals(label))
                shadowOf(rows).performItemClick(i);
        return screen;
    }

    @Test
    public void firePlayerFromTheActionsDialogSendsTheFire() throws Exception {
        server.replies.put("/player/fire", "{\"status\":\"SUCCESS\",\"message\":\"Ravi Kumar fired\"}");
        pickAction("Fire Player");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/player/fire") != null);
        assertEquals("31", server.lastRequest("/player/fire").form.get("id"));
    }

    @Test
    public void jerseyNumberFromTheActionsDialogSendsTheChosenNumber() throws Exception {
        server.replies.put("/player/updateJerseyNumber", "{\"status\":\"SUCCESS\",\"message\":\"Jersey number changed\"}");
        PlayerViewActivity screen = pickAction("Jersey Number");
        AlertDialog numbers = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("11 - Amit Shah", numbers.getListView().getAdapter().getItem(10).toString());
        shadowOf(numbers).clickOnItem(22);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/player/updateJerseyNumber") != null);
        assertEquals("31", server.lastRequest("/player/updateJerseyNumber").query.get("id"));
        assertEquals("23", server.lastRequest("/player/updateJerseyNumber").form.get("jersey_number"));
    }

    @Test
    public void theTutorialsFireButtonSendsTheFire() throws Exception {
        // TutorialTeamPlayersActivity stores the step (updateOnboardingStep) and opens the bad player with gotoPlayer(id)
        TeamViewActivityTest.reply("/player/show", "/player/show");
        server.replies.put("/player/show", server.replies.get("/player/show").replace("\"has_completed_tutorial\": true", "\"has_completed_tutorial\": false, \"onboarding_system_type\": \"ANDROID\""));
        server.replies.put("/player/fire", "{\"status\":\"SUCCESS\",\"message\":\"Ravi Kumar fired\"}");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.evrira", 0).edit().putString("current_tutorial_step_title", "BAD_PLAYER_PAGE_REASON_FIRE_FULL_SCREEN").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class);
        intent.putExtra("id", 31);
        PlayerViewActivity screen = start(intent);
        TestSteps.runUntil(() -> screen.player_overview_tab != null);
        screen.player_overview_tab.findViewById(R.id.fire_player_button2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/player/fire") != null);
        assertEquals("31", server.lastRequest("/player/fire").form.get("id"));
    }
}
