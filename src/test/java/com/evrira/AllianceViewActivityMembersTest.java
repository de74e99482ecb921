/*
 * Covers member actions on the alliance page, reusing the championship test's helpers and reply. A
 * founder fires a member from Settings through FireAllianceMembersActivity, a non-founder resigns,
 * a failed disband must close its dialog, a member donates a player to a pending request, and a
 * member's two chat pulls are checked. Each check reads the request the server recorded.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.evrira.AllianceViewActivityChampionshipTest.allianceView;
import static com.evrira.AllianceViewActivityChampionshipTest.openAlliance;
import static com.evrira.AllianceViewActivityChampionshipTest.page;
import static com.evrira.TeamViewActivityTest.chatMessages;
import static com.evrira.TeamViewActivityTest.pullTwiceAsksPastTheHeldMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Members on the alliance page: a founder kicks a member (Settings, FireAllianceMembersActivity), a member resigns,
 * and a member donates a player to a pending request; each sends the id of the member or request itself. A member's
 * pulls on the Alliance Chat ask for the messages after those already held.
 */
@RunWith(RobolectricTestRunner.class)
public class AllianceViewActivityMembersTest extends StandInTest {

    /** Outside the championship the tabs are "Overview ", "Alliance Chat", "Series", "All Star Matches", "Settings", ... */
    static String outsideChampionship() throws Exception {
        // Turning the championship off changes the tab order, so Settings is at index 4 in these
        // tests.
        return allianceView().replace("\"is_championship_running\":true", "\"is_championship_running\":false");
    }

    @Test
    public void aFiredMemberAndAResignSendTheMembersOwnId() throws Exception {
        AllianceViewActivity screen = openAlliance(outsideChampionship());
        page(screen, 4).findViewById(R.id.fire_members_button).performClick();
        Intent fire = nextStartedActivity();
        // The fire screen receives the alliance id, not a member id.
        assertEquals(4, fire.getIntExtra("id", -1));
        start(fire);
        runFor(1000);
        ShadowAlertDialog members = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        // The member dialog lists each member as "name (team)".
        assertEquals("ravi (Sharks)", members.getItems()[0].toString());
        members.clickOnItem(0);
        TestSteps.confirm();
        assertEquals("32", server.lastRequest("/alliance/removeAllianceUser").query.get("alliance_user_id"));

        // Opened again as a non-founder, the overview tab shows a resign button instead.
        screen = openAlliance(outsideChampionship().replace("\"is_user_founder_of_alliance\":true", "\"is_user_founder_of_alliance\":false"));
        screen.tab_views.get(0).findViewById(R.id.alliance_resign_button).performClick();
        runFor(1000);
        // Resigning sends the signed-in user's own member id, different from the one fired above.
        assertEquals("31", server.lastRequest("/alliance/removeAllianceUser").query.get("alliance_user_id"));
        assertEquals(AllianceViewActivity.class.getName(), nextStartedActivity().getComponent().getClassName()); // opened again
    }

    @Test
    public void aFailedDisbandClosesItsProgressDialog() throws Exception {
        AllianceViewActivity screen = openAlliance(outsideChampionship());
        page(screen, 4).findViewById(R.id.alliance_disband).performClick();
        TestSteps.confirm();
        assertEquals(404, server.lastRequest("/alliance/close").status); // the stand-in has no reply for it
        assertFalse(screen.loading_dialog.isShowing());
    }

    @Test
    public void aPlayerDonationSendsTheRequestId() throws Exception {
        AllianceViewActivity screen = openAlliance(allianceView());
        // Pending donation requests are listed on the overview tab, one row each.
        LinearLayout requests = screen.tab_views.get(0).findViewById(R.id.player_donations_container);
        assertEquals(2, requests.getChildCount());
        requests.getChildAt(0).findViewById(R.id.player_donate_button).performClick();
        runFor(1000);
        // Opening the donation dialog already sends the request id, to load the players that can
        // be given.
        assertEquals("41", server.lastRequest("/alliance/newPlayerDonation").query.get("request_id"));

        ((Spinner) screen.player_donation_dialog.findViewById(R.id.player_donation_spinner)).setSelection(1);
        screen.player_donation_dialog.findViewById(R.id.player_donation_submit_button).performClick();
        TestSteps.confirm();
        assertEquals("41", server.lastRequest("/alliance/donatePlayer").query.get("request_id"));
        assertEquals("202", server.lastRequest("/alliance/donatePlayer").query.get("player_id"));
        // The fulfilled request's row is removed, leaving one of the two.
        assertEquals(1, requests.getChildCount());
    }

    /** A member taps "Alliance Chat" and pulls the chat twice: each pull asks for the messages after those already held. */
    @Test
    public void eachPullOnTheAllianceChatAsksForTheMessagesAfterThoseHeld() throws Exception {
        AllianceViewActivity screen = openAlliance(outsideChampionship().replace("\"is_user_founder_of_alliance\":true", "\"is_user_founder_of_alliance\":false"));
        // has_more_messages true keeps further pulls allowed.
        server.replies.put("/chatbox/messages", "{\"status\":\"SUCCESS\",\"has_more_messages\":true,\"messages\":" + chatMessages(120, 3) + "}");
        ((ViewGroup) screen.tabs_titles_view.getChildAt(0)).getChildAt(1).performClick();
        TestSteps.runUntil(() -> screen.messages != null);
        drawFrames(screen.tabs_pager, 1000);
        // The first load, with nothing held yet, asks from -1.
        assertEquals("-1", server.lastRequest("/chatbox/messages").query.get("starting_message_id"));

        View chat = screen.tab_views.get(1);
        // The shared helper pulls twice and checks each pull's starting id.
        pullTwiceAsksPastTheHeldMessages(chat, "21");
    }
}
