/*
 * Opens an alliance series screen with id 61 and drives two of its three tabs. The Ace Players tab
 * loads donation rows, and picking a player and confirming posts the series, member and player
 * ids. On the fixtures tab, with the view reply edited into the before-matches phase, a rejected
 * opponent choice must show an error toast and close the loading dialog.
 */
package com.evrira;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * An alliance series (opened as the alliance page's series rows open it: extra "id"), Ace Players tab: picking a
 * player for a member and confirming donates him with the series, member and player ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AllianceParticipationSeriesActivityTest extends StandInTest {

    @Test
    public void anAceDonationSendsSeriesMemberAndPlayerIds() throws Exception {
        TestSteps.signIn();
        AllianceParticipationSeriesActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), AllianceParticipationSeriesActivity.class).putExtra("id", 61));
        // The tabs are built only after the series view is loaded, so the test waits for all three
        // before switching.
        TestSteps.runUntil(() -> screen.tab_views.size() == 3);
        screen.tabs_pager.setCurrentItem(2);
        // Time for the tab's page to request and draw its donation rows.
        runFor(1000);
        assertEquals("61", server.lastRequest("/allianceParticipantSeries/newAcePlayerDonation").query.get("id"));
        LinearLayout rows = screen.tab_views.get(2).findViewById(R.id.ace_player_donations_list);
        assertEquals(3, rows.getChildCount());

        Spinner players = rows.getChildAt(0).findViewById(R.id.players_dropdown);
        // Picking a player in the first row opens a confirmation, which confirm() accepts.
        players.setSelection(1);
        runFor(200);
        TestSteps.confirm();

        GameServerStandIn.Request donate = server.lastRequest("/allianceParticipantSeries/donatePlayer");
        assertEquals("POST", donate.method);
        // Series and member ids travel in the query string, the chosen player in the form body.
        assertEquals("61", donate.query.get("id"));
        assertEquals("32", donate.query.get("alliance_user_id"));
        assertEquals("202", donate.form.get("player_id"));
        assertEquals("Successfully donated the ace player", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedOpponentChoiceClosesTheSubmittingDialog() throws Exception {
        TestSteps.signIn();
        // Starts from the usual reply file and flips before_matches_phase to true, so the fixture
        // rows are built in that phase.
        String view = new String(Files.readAllBytes(Paths.get("stubs/server/replies/allianceParticipantSeries/newView.json")), StandardCharsets.UTF_8);
        server.replies.put("/allianceParticipantSeries/newView", view.replace("\"before_matches_phase\":false", "\"before_matches_phase\":true"));
        AllianceParticipationSeriesActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), AllianceParticipationSeriesActivity.class).putExtra("id", 61));
        TestSteps.runUntil(() -> screen.tab_views.size() == 3);
        screen.tabs_pager.setCurrentItem(1);
        runFor(500);
        LinearLayout fixtures = screen.tab_views.get(1).findViewById(R.id.list_fixtures);
        fixtures.getChildAt(0).findViewById(R.id.alliance_fixture_submit).performClick();
        TestSteps.confirm();

        // the stand-in has no reply for setOpponent (404)
        assertEquals("91", server.lastRequest("/allianceParticipantSeriesFixture/setOpponent").form.get("opponent_id"));
        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast());
        // The failure path must dismiss the dialog shown while submitting.
        assertFalse(screen.loading_dialog.isShowing());
    }
}
