/*
 * Drives the transfer market and an auctioned or own player's page against canned server replies,
 * then checks the controls those layouts show and the parameters their forms send. transfer()
 * builds one auction record and playerPage() wraps a player and optional auction into a
 * /player/show reply; both are static so other tests can reuse them. Each test signs in first,
 * registers its replies, starts the screen, waits for it to load, then clicks through and reads
 * the server's last recorded request. Bid, auto-bid and listing replies are errors, so each screen
 * stays open after the request is checked.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evrira.models.ShareOption;

import com.edmodo.rangebar.RangeBar;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.LayoutsSquadAndTrainingTest.USER;
import static com.evrira.LayoutsSquadAndTrainingTest.player;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Transfer market and the auctioned player's page on full replies: the controls their layouts must carry. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTransferTest extends StandInTest {

    /**
     * Builds one ACTIVE auction around the given player JSON: asking price 40000, current bid
     * 41000, and a minimum allowed bid of 42000, which is the amount the bid box later sends.
     */
    static String transfer(int id, String player) {
        return "{\"id\":" + id + ",\"status\":\"ACTIVE\",\"min_allowed_bid_amount\":42000,\"player\":" + player + ",\"seller_team\":{\"id\":9,\"name\":\"Sharks\"},"
                + "\"current_bid\":{\"id\":3,\"amount\":41000,\"team\":{\"id\":12,\"name\":\"Eagles\",\"user\":{\"user_name\":\"eagle\","
                + "\"profile_picture_url\":\"$SERVER/images/notification.png\"}}},\"previous_bid\":null,\"asking_price\":40000,\"total_bids\":2,"
                + "\"time_left\":30000,\"time_left_string\":\"8 hrs\",\"deadline\":1700000000,\"view_count\":15,\"can_user_bid\":true,"
                + "\"cannot_bid_msg\":\"\",\"current_user_is_winning\":false}";
    }

    /**
     * The reply has no filter applied (criteria_id -1), so the filter popup should open with every
     * range bar at its widest.
     */
    @Test
    public void transferMarketFiltersApplyTheFullSkillAndPriceRanges() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        server.replies.put("/transfer/newIndex", "{\"status\":\"SUCCESS\",\"transfers\":[" + transfer(21, player(1, "Ajay Rao", "1", "Average"))
                + "," + transfer(22, player(2, "Sunil Das", "4", "Hopeless")) + "],\"has_more_players\":false,"
                + "\"transfer_filter_criteria\":{\"criteria_id\":-1},\"transfer_filter_applied\":false,"
                + "\"regions\":[{\"id\":11,\"name\":\"Delhi\"},{\"id\":12,\"name\":\"Mumbai\"}],\"region_id\":0," + USER + "}");
        // BaseActivity.gotoAuctionCenter(): a plain intent
        AuctionCenterActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), AuctionCenterActivity.class));
        // The layout field is set only once the market has loaded, so clicking show_filters before
        // this would find nothing.
        TestSteps.runUntil(() -> screen.activity_auction_center != null);
        runFor(200);
        screen.activity_auction_center.findViewById(R.id.show_filters).performClick();

        View filters = screen.popupWindow.getContentView();
        // The right index is the top end of each bar, so 20 and 19 mean the skill and price bars
        // reach their last step.
        assertEquals(20, ((RangeBar) filters.findViewById(R.id.range_bat_vs_seam)).getRightIndex());
        assertEquals(19, ((RangeBar) filters.findViewById(R.id.range_price)).getRightIndex());
        filters.findViewById(R.id.apply_filters).performClick();
        runFor(500);
        // Applying the untouched filters should send the full ranges: the skill maximum at 20 and
        // the fielding minimum at 0.
        GameServerStandIn.Request search = server.lastRequest("/apiThree/transfer/newIndex");
        assertEquals("20", search.query.get("filters[batting_seam_max]"));
        assertEquals("0", search.query.get("filters[fielding_min]"));
    }
    /**
     * Builds a /player/show reply; pass the literal string "null" as transfer for a player with no
     * active auction. default_duration_hrs "72" is the value a listing sends when the user picks
     * no duration.
     */
    static String playerPage(String player, String transfer) {
        return "{\"status\":\"SUCCESS\",\"team\":{\"id\":9,\"name\":\"Sharks\"},\"player\":" + player + ",\"active_transfer\":" + transfer
                + ",\"players\":[" + player + "],\"recent_performances\":[],\"player_statistics_options\":[],\"current_season_id\":2,"
                + "\"pending_auto_bid_for_user\":null,\"active_auto_bid\":null,\"next_match_id\":-1,\"show_report_cheating_button\":false,"
                + "\"report_cheating_msg\":\"\",\"can_be_renamed\":false,\"rename_credits_message\":\"\",\"cannot_rename_msg\":\"\","
                + "\"agent_fee_msg_72\":\"Agent fee 5%\",\"agent_fee_msg_48\":\"Agent fee 8%\",\"bookmark_id\":-1,\"time_left_for_player_rename\":0,"
                + "\"can_use_time_machine\":false,\"can_show_statistics_history\":false,\"can_user_share_og_story_bid\":false,"
                + "\"can_user_share_og_story_list\":false,\"default_check_story\":false,\"current_user_is_premium\":true,"
                + "\"duration_hrs\":{\"48\":\"48 Hrs\",\"72\":\"72 Hrs\"},\"default_duration_hrs\":\"72\"," + USER + "}";
    }

    @Test
    public void playerOnAuctionTakesABidAndAnAutoBid() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // Moves the player to the seller team 9 and marks him ON_AUCTION so the page shows the bid
        // box. String.replace leaves the text unchanged if player() stops emitting these exact
        // pieces, and the page would then not show the auction.
        String ajay = player(1, "Ajay Rao", "1", "Average").replace("\"team_id\":3", "\"team_id\":9").replace("\"NONE\"", "\"ON_AUCTION\"");
        server.replies.put("/player/show", playerPage(ajay, transfer(21, ajay)));
        // Error replies keep the page open after each submit, so the same bid box can be reused
        // for the auto-bid.
        server.replies.put("/bid/create", "{\"status\":\"ERROR\",\"errors\":[\"Outbid\"]}");
        server.replies.put("/autoBid/create", "{\"status\":\"ERROR\",\"errors\":[\"Too low\"]}");
        // PlayerViewHelper.gotoPlayer(id): extra "id"
        PlayerViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class).putExtra("id", 1));
        TestSteps.runUntil(() -> screen.player != null);
        runFor(200);
        View bid_box = screen.findViewById(R.id.player_bid_box);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.market_price_button).getVisibility());
        assertEquals(View.GONE, bid_box.findViewById(R.id.transfer_list_asking_price_container).getVisibility());
        bid_box.findViewById(R.id.submit_bid).performClick();
        TestSteps.confirm();
        // The bid box is prefilled with min_allowed_bid_amount 42000 and sends it formatted with a
        // thousands separator, so "42,000" is sent and not "42000".
        assertEquals("42,000", server.lastRequest("/apiThree/bid/create").form.get("bid_amount"));

        bid_box.findViewById(R.id.auto_bid_show_button).performClick();
        assertEquals(View.VISIBLE, bid_box.findViewById(R.id.autobid_wrapper).getVisibility());
        ((EditText) bid_box.findViewById(R.id.player_auto_bid_amount)).setText("60000");
        bid_box.findViewById(R.id.auto_bid_submit_button).performClick();
        TestSteps.confirm();
        GameServerStandIn.Request create = server.lastRequest("/apiThree/autoBid/create");
        assertEquals("60000", create.form.get("AutoBid[amount]"));
        // "1" is sent without the test setting it, so the page's default keeps the seller from
        // being outbid.
        assertEquals("1", create.form.get("AutoBid[dont_out_bid_seller]"));
    }

    @Test
    public void ownPlayerIsListedForSale() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        // No active auction, so the player page offers the sell action and not a bid box.
        server.replies.put("/player/show", playerPage(player(1, "Ajay Rao", "1", "Average"), "null"));
        server.replies.put("/transfer/start", "{\"status\":\"ERROR\",\"errors\":[\"Too high\"]}");
        PlayerViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), PlayerViewActivity.class).putExtra("id", 1));
        TestSteps.runUntil(() -> screen.player != null);
        runFor(200);
        screen.findViewById(R.id.player_actions).performClick();
        ListView actions = (ListView) shadowOf(screen.player_actions_dialog).getView();
        // Position 5 of the actions dialog must be the sell option (id "SP"); the click below uses
        // the same position for both position and id.
        assertEquals("SP", ((ShareOption) actions.getItemAtPosition(5)).id);
        actions.performItemClick(null, 5, 5);
        View sell_box = screen.findViewById(R.id.player_sell_box);
        assertEquals(View.VISIBLE, sell_box.getVisibility());
        ((EditText) sell_box.findViewById(R.id.selling_price)).setText("55000");
        sell_box.findViewById(R.id.submit_player_sell).performClick();
        TestSteps.confirm();
        GameServerStandIn.Request start = server.lastRequest("/apiThree/transfer/start");
        assertEquals("55000", start.form.get("selling_price"));
        // The duration is not chosen here, so "72" comes from default_duration_hrs in
        // playerPage().
        assertEquals("72", start.form.get("duration_hrs"));
    }
}
