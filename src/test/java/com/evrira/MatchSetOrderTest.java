/*
 * Sets a lineup for upcoming match 61 on both lineup pages and checks what /match/saveOrder
 * receives and that the match page opens again. openFromMatchPage() reaches either page through
 * the match page's set_order button; which page opens depends on the flags Landing stored, and
 * landAsAnOldUserWithTheOldPage() sets the flags for the old page. row(), bowlAndSave() and
 * assertSavedAndMatchOpens() hold the steps both pages share: find a player row, assign 612's
 * overs with captain and keeper, then check the saved form. The last test makes the old page's
 * save fail and counts the resends.
 */
package com.evrira;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Setting a lineup from an upcoming match's page (set_order), on the new page and on the old one that
 * gotoSetOrder gives old users when new_set_lineup_for_old_users is DISABLED: the user swaps M. Pillai (611) for
 * T. Ghosh (612), gives 612 the overs 611 bowled, picks captain and keeper, saves.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchSetOrderTest extends StandInTest {

    /**
     * T is inferred from the caller's variable, so the cast is unchecked; if the flags open the
     * other page, the call site throws ClassCastException. Both pages load /match/newNewSetOrder,
     * so waiting for that request works for either page.
     */
    static <T extends Activity> T openFromMatchPage() throws Exception {
        server.replies.put("/match/view", MatchViewActivityTest.reply("view_upcoming"));
        MatchViewActivity match = start(new Intent(RuntimeEnvironment.getApplication(), MatchViewActivity.class).putExtra("id", 61));
        TestSteps.runUntil(() -> match.activity_layout.findViewById(R.id.set_order).getVisibility() == View.VISIBLE);
        match.activity_layout.findViewById(R.id.set_order).performClick();
        T lineup = start(nextStartedActivity());
        TestSteps.runUntil(() -> server.lastRequest("/match/newNewSetOrder") != null);
        runFor(300);
        return lineup;
    }

    /**
     * Scans the list's child views in order and compares names without regard to case; it returns
     * null when no row matches, so callers fail with a NullPointerException on a missing name.
     */
    static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.players_name)).getText().toString().equalsIgnoreCase(name))
                return list.getChildAt(i);
        return null;
    }

    /** Bowling step: bowler 612 takes overs 1, 6, 11 and 16, then Next; tactics: captain and keeper, then save. */
    static void bowlAndSave(Activity screen, List<Integer> bowler_ids, int save_button) {
        ((ListView) screen.findViewById(R.id.set_bowling_order_players_list_container)).performItemClick(null, bowler_ids.indexOf(612), 612);
        for (int over : new int[]{1, 6, 11, 16})
            screen.findViewById(screen.getResources().getIdentifier("over_" + over, "id", screen.getPackageName())).performClick();
        screen.findViewById(R.id.set_bowling_order_next_button).performClick();
        runFor(300);
        ((Spinner) screen.findViewById(R.id.set_tactics_select_captain)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.set_tactics_select_wicketkeeper)).setSelection(1);
        screen.findViewById(save_button).performClick();
        runFor(800);
    }

    /** Landing keeps the server's flags: an old user who finished the tutorial, with the new lineup page disabled. */
    private static Intent landAsAnOldUserWithTheOldPage() throws Exception {
        LandingActivityTest.storeAccount();
        // Inserts the lineup flag next to use_sockets and marks the tutorial done; if either piece
        // of text is missing from the stub, replace changes nothing and Landing would not choose
        // the old page.
        server.replies.put("/site/index", new String(Files.readAllBytes(Paths.get("stubs/server/replies/site/index.json")), StandardCharsets.UTF_8)
                .replace("\"has_completed_tutorial\":false", "\"has_completed_tutorial\":true")
                .replace("\"use_sockets\":\"DISABLED\"", "\"use_sockets\":\"DISABLED\",\"new_set_lineup_for_old_users\":\"DISABLED\""));
        return LandingActivityTest.landOnce();
    }

    /** What /match/saveOrder received: 612 bats 11th and bowls 611's overs; Dev Kumar (607) leads, Jay Nair (604) keeps. */
    static void assertSavedAndMatchOpens() {
        GameServerStandIn.Request save = server.lastRequest("/match/saveOrder");
        assertEquals("61", save.query.get("id"));
        // Batting positions are numbered from zero, so index 10 is the 11th slot that 612 takes
        // after replacing 611.
        assertEquals("612", save.form.get("batting_order[10]"));
        for (int over : new int[]{1, 6, 11, 16})
            assertEquals("612", save.form.get("bowling_order[" + over + "]"));
        assertEquals("607", save.form.get("captain"));
        assertEquals("604", save.form.get("wicket_keeper"));
        Intent next = nextStartedActivity();
        assertEquals(MatchViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(61, next.getIntExtra("id", -1));
    }

    @Test
    public void theNewPageSavesTheUsersPicksAndOpensTheMatch() throws Exception {
        MatchSetOrderActivity screen = openFromMatchPage();
        row(screen.findViewById(R.id.playing_eleven_list), "M. Pillai").findViewById(R.id.select_remove_button).performClick();
        row(screen.findViewById(R.id.not_playing_eleven_list), "T. Ghosh").findViewById(R.id.select_remove_button).performClick();
        screen.findViewById(R.id.select_players_next_button).performClick();
        screen.findViewById(R.id.set_batting_order_next_button).performClick();
        bowlAndSave(screen, screen.playing_11_bowler_ids, R.id.tactics_save_order);
        assertSavedAndMatchOpens();
    }

    @Test
    public void droppingTheHighlightedBowlerFromTheElevenLeavesNoOverToHim() throws Exception {
        MatchSetOrderActivity screen = openFromMatchPage();
        screen.findViewById(R.id.select_players_next_button).performClick();
        screen.findViewById(R.id.set_batting_order_next_button).performClick();
        // The first entry is the bowler the bowling step highlights, read before going back to
        // drop him.
        int top = screen.playing_11_bowler_ids.get(0);
        screen.findViewById(R.id.set_bowling_order_back_button).performClick();
        screen.findViewById(R.id.set_batting_order_back_button).performClick();
        row(screen.findViewById(R.id.playing_eleven_list), screen.players_by_id.get(top).getDisplayName()).findViewById(R.id.select_remove_button).performClick();
        row(screen.findViewById(R.id.not_playing_eleven_list), "T. Ghosh").findViewById(R.id.select_remove_button).performClick();
        screen.findViewById(R.id.select_players_next_button).performClick();
        screen.findViewById(R.id.set_batting_order_next_button).performClick();
        // Clicking an over with the dropped bowler no longer in the eleven must not assign any
        // over to him.
        screen.findViewById(R.id.over_2).performClick();
        assertEquals(-1, screen.playing_11_bowler_ids.indexOf(top));
        // The over map must hold no entry for him either, not just the bowler list.
        assertEquals(-1, screen.over_number_player.indexOfValue(top));
    }

    @Test
    public void theOldPageSavesTheUsersPicksAndOpensTheMatch() throws Exception {
        // Landing must pick the dashboard; the flags only matter once the match page opens the
        // lineup.
        assertEquals(UserDashboardActivity.class.getName(), landAsAnOldUserWithTheOldPage().getComponent().getClassName());
        KickassMatchSetOrderActivity screen = openFromMatchPage();
        ViewGroup names = screen.findViewById(R.id.set_order_player_names_list);
        // On the old page one list holds every player, and a click toggles a player in or out of
        // the eleven.
        row(names, "M. Pillai").performClick();
        row(names, "T. Ghosh").performClick();
        screen.findViewById(R.id.select_players_next_button).performClick();
        screen.findViewById(R.id.set_batting_order_next_button).performClick();
        bowlAndSave(screen, screen.playing_11_bowler_ids, R.id.set_tactics_next_button);
        assertSavedAndMatchOpens();
    }

    /** The old page's save fails (an unreadable reply): it is sent again once, not over and over. */
    @Test
    public void theOldPageResendsAFailedSaveOnlyOnce() throws Exception {
        landAsAnOldUserWithTheOldPage();
        KickassMatchSetOrderActivity screen = openFromMatchPage();
        // Set after the page opens, so only the save gets the reply that is not JSON.
        server.replies.put("/match/saveOrder", "Service Unavailable");
        screen.findViewById(R.id.select_players_next_button).performClick();
        screen.findViewById(R.id.set_batting_order_next_button).performClick();
        screen.findViewById(R.id.set_bowling_order_next_button).performClick();
        runFor(300);
        screen.findViewById(R.id.set_tactics_next_button).performClick();
        // The long wait leaves time for a retry; the count shows one first send plus a single
        // resend and no more.
        runFor(1500);
        assertEquals(2, server.requests.stream().filter(request -> request.path.endsWith("/match/saveOrder")).count());
    }
}
