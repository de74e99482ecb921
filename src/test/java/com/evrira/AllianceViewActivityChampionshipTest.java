/*
 * Opens a founder's alliance page from a stored /alliance/newView reply in which the championship
 * is running, then visits tabs by pager index. Each tab is checked for the request it sends and
 * the rows it draws; the bank tabs then distribute money and MRP and sponsor credits through
 * TransferringCreditsActivity. A last test checks that a sponsored amount too large to read is
 * refused without a request. The helpers here are shared with the members tests.
 */
package com.evrira;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.evrira.TeamMatchesActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A founder's alliance page while the championship runs (tabs "Overview ", "Alliance Chat", "Series", "Leaderboard",
 * "Alliance Bank", "Credits Bank", "Settings", "Championship", "Search", "Rating Logs", "FAQ"), opened as the club
 * page opens it (extra "id"): each tab loads and shows its own page, and the bank tabs distribute and sponsor.
 */
@RunWith(RobolectricTestRunner.class)
public class AllianceViewActivityChampionshipTest extends StandInTest {

    /** The /alliance/newView reply of a founder in a running championship (three members, two donation requests). */
    static String allianceView() throws Exception {
        // Read fresh on every call, so callers can edit the text with replace before installing
        // it.
        return new String(Files.readAllBytes(Paths.get("src/test/resources/com/evrira/alliance_view_championship.json")), StandardCharsets.UTF_8);
    }

    /**
     * The reply must be installed before the screen starts, because the screen requests it while
     * starting; the wait ends once the alliance is parsed, and the query is checked to carry
     * alliance id 4.
     */
    static AllianceViewActivity openAlliance(String reply) throws Exception {
        TestSteps.signIn();
        server.replies.put("/alliance/newView", reply);
        AllianceViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), AllianceViewActivity.class).putExtra("id", 4));
        TestSteps.runUntil(() -> screen.alliance != null);
        assertEquals("4", server.lastRequest("/alliance/newView").query.get("id"));
        return screen;
    }

    /**
     * Switches the pager to a tab index (the order listed above) and waits a second for the tab to
     * load before returning its view.
     */
    static View page(AllianceViewActivity screen, int tab) {
        screen.tabs_pager.setCurrentItem(tab);
        runFor(1000);
        return screen.tab_views.get(tab);
    }

    /**
     * Counts the direct children of the LinearLayout with that id.
     */
    static int rows(View page, int id) {
        return ((LinearLayout) page.findViewById(id)).getChildCount();
    }

    @Test
    public void eachChampionshipTabShowsItsOwnPage() throws Exception {
        AllianceViewActivity screen = openAlliance(allianceView());

        View leaderboard = page(screen, 3);
        // Status 200 means the server had a reply for the request, so the rows below come from it.
        assertEquals(200, server.lastRequest("/alliance/warLeaderboard").status);
        assertEquals(3, rows(leaderboard, R.id.alliance_leaderboard_container));
        assertEquals("Titans", text(leaderboard, R.id.alliance_name_row));

        View bank = page(screen, 4);
        assertEquals(200, server.lastRequest("/allianceBank/getDistributionHistoryData").status);
        assertEquals("30", text(bank, R.id.total_mrp));
        assertEquals(4, rows(bank, R.id.money_distribution_block)); // a row per member and the submit button
        assertEquals(1, rows(bank, R.id.finance_distribution_history_wrap));

        View credits = page(screen, 5);
        assertEquals(200, server.lastRequest("/alliance/allianceCreditBank").status);
        assertEquals(3, rows(credits, R.id.current_credits_table)); // the hidden "no credits" text and two records
        assertEquals(View.VISIBLE, credits.findViewById(R.id.transfer_credits_button).getVisibility());

        View settings = page(screen, 6);
        assertEquals(200, server.lastRequest("/alliance/founderActions").status);
        assertEquals(2, rows(settings, R.id.pending_registrations_container));

        View championship = page(screen, 7);
        // The championship tab asks for the division named in the alliance reply.
        assertEquals("ELITE", server.lastRequest("/alliance/seasonChampionship").query.get("division_type"));
        assertEquals(2, rows(championship, R.id.alliance_round_list));
        assertEquals("Day 1", text(championship, R.id.day_number));
        assertEquals(2, rows(championship, R.id.match_container));
        assertEquals(View.GONE, championship.findViewById(R.id.initial_loader).getVisibility());

        // The Search tab is only checked for its button, with no request.
        assertEquals(View.VISIBLE, page(screen, 8).findViewById(R.id.alliance_search_button).getVisibility());

        View rating_logs = page(screen, 9);
        assertEquals(200, server.lastRequest("/alliance/ratingLogs").status);
        assertEquals(2, rows(rating_logs, R.id.alliance_rating_log_container));
        assertEquals("Sharks", text(rating_logs, R.id.team_name));
    }

    @Test
    public void bankTabsDistributeMoneyAndMrpAndSponsorCredits() throws Exception {
        AllianceViewActivity screen = openAlliance(allianceView());
        View bank = page(screen, 4);

        LinearLayout money = bank.findViewById(R.id.money_distribution_block);
        View sharks = money.getChildAt(1); // rows are put on top, in reverse member order
        assertEquals("Sharks", text(sharks, R.id.alliance_member_team_name));
        ((EditText) sharks.findViewById(R.id.amount_above_mpo)).setText("200");
        // The row's total updates as the amount is typed, before anything is submitted.
        assertEquals("500", text(sharks, R.id.total_amount));
        bank.findViewById(R.id.alliance_bank_money_submit_button).performClick();
        runFor(1000);
        GameServerStandIn.Request distribute = server.lastRequest("/allianceBank/distributeMoney");
        // Each member's amount is keyed by member id in brackets; a row left untouched still sends
        // 0.
        assertEquals("200", distribute.form.get("alliance_money_distribution[32]"));
        assertEquals("0", distribute.form.get("alliance_money_distribution[33]"));

        // Unlike the money block, the MRP block's first row is Tigers.
        View tigers = ((LinearLayout) bank.findViewById(R.id.mrp_distribution_block)).getChildAt(0);
        assertEquals("Tigers", text(tigers, R.id.alliance_member_team_name));
        ((EditText) tigers.findViewById(R.id.mrp_quantity)).setText("5");
        bank.findViewById(R.id.alliance_bank_mrp_submit_button).performClick();
        runFor(1000);
        assertEquals("5", server.lastRequest("/allianceBank/distributeMRP").form.get("alliance_mrp_distribution[33]"));

        page(screen, 5).findViewById(R.id.transfer_credits_button).performClick();
        // The click only records the intent, so the test starts the next activity itself.
        Intent next = nextStartedActivity();
        assertEquals(TransferringCreditsActivity.class.getName(), next.getComponent().getClassName());
        start(next);
        AlertDialog sponsor = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(sponsor).getView()).setText("5");
        TestSteps.confirm();
        assertEquals("5", server.lastRequest("/user/sponsorCreditsToAllianceFromAccount").form.get("credits_quantity"));
        assertEquals("5 credits sponsored to your alliance", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSponsoredAmountTooLargeToReadIsRefusedWithAMessage() throws Exception {
        AllianceViewActivity screen = openAlliance(allianceView());
        page(screen, 5).findViewById(R.id.transfer_credits_button).performClick();
        TransferringCreditsActivity sponsoring = start(nextStartedActivity());
        AlertDialog sponsor = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(sponsor).getView()).setText("99999999999");
        TestSteps.confirm();
        assertEquals("Please enter a valid number of credits", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.lastRequest("/user/sponsorCreditsToAllianceFromAccount"));
        // The refused sponsoring also closes the activity.
        assertEquals(true, sponsoring.isFinishing());
    }
}
