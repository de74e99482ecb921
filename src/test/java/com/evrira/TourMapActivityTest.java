/*
 * Robolectric tests of TourMapActivity's match cards. They check which star image each rating row
 * shows, and that rows with a zero rating show none. tourMatch and tour assemble a /tour/matches
 * body from eight match objects plus the own team's three ratings. openTourMap registers that
 * body, starts the screen, and waits for the request before the cards are read. Star widths are
 * compared in steps of one twentieth of the full star image.
 */
package com.evrira;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The tour map, opened as BaseActivity.gotoTourMap() does (no extras): each match card's star rows. */
@RunWith(RobolectricTestRunner.class)
public class TourMapActivityTest extends StandInTest {

    /**
     * TEAMS and COUNTRIES are parallel: index i gives one tour opponent's name and country, for i
     * from 0 to 7.
     */
    private static final String[] TEAMS = {"Sydney Sixers", "London Lions", "Mumbai Mavericks", "Lahore Lancers",
            "Cape Town Cobras", "Colombo Kings", "Auckland Aces", "Kingston Kestrels"};
    private static final String[] COUNTRIES = {"Australia", "England", "India", "Pakistan", "South Africa", "Sri Lanka", "New Zealand", "West Indies"};

    /** One tour match of the reply: team i of the tour with its three star ratings. */
    private static String tourMatch(int i, int match_id, boolean locked, String result, int batting, int seamers, int spinners) {
        // Besides the ratings, fields are derived from i. For example, i = 2 gives "Mumbai
        // Mavericks", a Green pitch, no tip, logo_3, mrp 12, credits 0 and finances 15000.
        return "{\"match_id\":" + match_id + ",\"team_name\":\"" + TEAMS[i] + "\",\"locked\":" + locked + ",\"country_name\":\"" + COUNTRIES[i]
                + "\",\"result_string\":\"" + result + "\",\"pitch_type\":\"" + (i % 2 == 0 ? "Green" : "Dusty")
                + "\",\"tip\":\"" + (i == 0 ? "Pick two spinners on a dusty pitch" : "") + "\",\"logo_url\":\"\",\"bw_logo_url\":\"\""
                + ",\"logo_name\":\"logo_" + (i + 1) + "\",\"bw_logo_name\":\"logo_" + (i + 1) + "_bw\",\"batting_stars\":" + batting
                + ",\"seamers_stars\":" + seamers + ",\"spinners_stars\":" + spinners
                + ",\"mrp_reward\":" + (10 + i) + ",\"credits_reward\":" + (i % 2) + ",\"finances_reward\":" + (5000 * (i + 1)) + "}";
    }

    /** The /tour/matches reply: the eight matches, no live tour match section, and the own team's ratings. */
    private static String tour(int batting, int seam, int spin, String... matches) {
        // The matches are comma-joined into onboarding_tour_matches. Note that seam feeds
        // bowling_seam_stars and spin feeds bowling_spin_stars, although the JSON writes them in
        // the other order.
        return "{\"status\":\"SUCCESS\",\"onboarding_tour_matches\":[" + String.join(",", matches) + "],"
                + "\"show_tour_match_section\":false,\"next_tour_match_time_left\":-1,\"next_tour_match_against\":\"Next tour match against London Lions\","
                + "\"match\":{\"id\":-1},\"inviter_match\":{\"id\":-1},\"has_completed_tour\":false,\"show_league_join_button\":false,"
                + "\"batting_stars\":" + batting + ",\"bowling_spin_stars\":" + spin + ",\"bowling_seam_stars\":" + seam + ","
                + "\"user_country_name\":\"Ireland\",\"user_team_logo\":\"logo_12\"}";
    }

    private TourMapActivity openTourMap(String reply) throws Exception {
        TestSteps.signIn();
        server.replies.put("/tour/matches", reply);
        // Started with no extras, like the app's own navigation to the tour map.
        TourMapActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), TourMapActivity.class));
        TestSteps.runUntil(() -> server.lastRequest("/tour/matches") != null);
        // The extra 500 ms lets the cards be built from the reply after the request is seen.
        runFor(500);
        return screen;
    }

    /**
     * Typed only through findViewById's generic return, so a wrong id fails at the cast here.
     */
    private static ImageView stars(View card, int id) {
        return card.findViewById(id);
    }

    @Test
    public void theOwnTeamsSeamersAndSpinnersRowsShowTheirOwnRatings() throws Exception {
        String[] matches = new String[8];
        matches[0] = tourMatch(0, 501, false, "Won by 5 wickets", 3, 4, 2);
        matches[1] = tourMatch(1, -1, false, "", 4, 5, 3);
        // Cards 2 to 7 are locked, and their ratings rise by one every two cards: i = 2 gives 5,
        // 4, 3 and i = 7 gives 7, 6, 5.
        for (int i = 2; i < 8; i++)
            matches[i] = tourMatch(i, -1, true, "", 4 + i / 2, 3 + i / 2, 2 + i / 2);
        // The own team's ratings are batting 4, seam 3 and spin 7.
        TourMapActivity screen = openTourMap(tour(4, 3, 7, matches));

        LinearLayout cards = screen.findViewById(R.id.tour_match_list_wrap);
        assertEquals(8, cards.getChildCount());
        // Integer division; each rating point is expected to take two of these steps.
        int step = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.yellow_stars_battlepage).getWidth() / 20;
        View card = cards.getChildAt(1);
        // Card 1's opponent rows are expected to show the own team's ratings: seam 3 gives 6
        // steps.
        assertEquals(step * 6, ((BitmapDrawable) stars(card, R.id.seamers_stars_opponent).getDrawable()).getBitmap().getWidth());
        // Spin 7 gives 14 steps; card 1's own values (seam 5, spin 3) would give 10 and 6, so the
        // test tells the two apart.
        assertEquals(step * 14, ((BitmapDrawable) stars(card, R.id.spinners_stars_opponent).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aTourNotYetStartedWithRatingsOfZeroShowsItsCardsWithoutStars() throws Exception {
        String[] matches = new String[8];
        // Each of the first three cards has a zero in a different row (batting, seamers,
        // spinners), while the own team's ratings are all zero.
        matches[0] = tourMatch(0, -1, true, "", 0, 2, 1);
        matches[1] = tourMatch(1, -1, true, "", 3, 0, 2);
        matches[2] = tourMatch(2, -1, true, "", 3, 3, 0);
        for (int i = 3; i < 8; i++)
            matches[i] = tourMatch(i, -1, true, "", 4, 4, 3);
        TourMapActivity screen = openTourMap(tour(0, 0, 0, matches));

        LinearLayout cards = screen.findViewById(R.id.tour_match_list_wrap);
        assertEquals(8, cards.getChildCount());
        // A zero rating leaves its row with no drawable at all, not an empty star strip.
        assertNull(stars(cards.getChildAt(0), R.id.batting_stars).getDrawable());
        assertNull(stars(cards.getChildAt(1), R.id.seamers_stars).getDrawable());
        assertNull(stars(cards.getChildAt(2), R.id.spinners_stars).getDrawable());
        // The opponent rows carry the own team's ratings, which are all zero here, so all three
        // rows on card 0 stay empty.
        assertNull(stars(cards.getChildAt(0), R.id.batting_stars_opponent).getDrawable());
        assertNull(stars(cards.getChildAt(0), R.id.seamers_stars_opponent).getDrawable());
        assertNull(stars(cards.getChildAt(0), R.id.spinners_stars_opponent).getDrawable());
    }
}
