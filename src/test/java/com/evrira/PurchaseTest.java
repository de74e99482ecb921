/*
 * Checks buying credits with SKU two_credits against a billing service whose static paid flag
 * decides the outcome. signedInWithAnUnpaidStore resets paid and signs in, and unpaidAgain resets
 * paid after each test, so a test that sets it true cannot leak into the next.
 * openStoreAndBuyTwoCredits opens the store with a referral, clicks buy, waits for a toast and the
 * payment attempt, and checks the attempt before the tests check what followed. A separate test
 * checks that the usage tab renders once when selected twice.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import gameserver.GameServerStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Buying credits on the credits store: the attempt is logged on the server and the store stand-in answers unpaid,
 * so the screen's own failure message shows; set paid (here only), the order goes to the server's purchase
 * endpoint and the success message shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends StandInTest {

    @Before
    public void signedInWithAnUnpaidStore() throws Exception {
        // paid is static and shared by every test, so it is cleared here as well as in
        // unpaidAgain.
        IInAppBillingService.paid = false;
        TestSteps.signIn();
    }

    @After
    public void unpaidAgain() {
        IInAppBillingService.paid = false;
    }

    private CreditsActivity openStoreAndBuyTwoCredits() throws Exception {
        // BaseActivity.gotoCredits(referral), e.g. from InstantChallengeActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditsActivity.class);
        // The referral given here must come back unchanged in the order form of a paid purchase.
        intent.putExtra("referral", "APP_INSTANT_CHALLENGE");
        CreditsActivity store = start(intent);
        TestSteps.runUntil(() -> store.credits_store_tab != null);
        assertEquals("2 min ago", text(store, R.id.two_credits_last_seen));
        assertEquals("You currently have 5 credits.", text(store, R.id.credits_balance_text));

        store.credits_store_tab.findViewById(R.id.buy_two_credits_filters).performClick();
        // The loader must show as soon as buy is clicked, before any reply has been handled.
        assertEquals(View.VISIBLE, store.purchase_processing_loader_view.getVisibility());
        // Waits until both a toast exists and the attempt has reached the server. The outcome is
        // checked only after both, whichever comes first.
        TestSteps.runUntil(() -> ShadowToast.getTextOfLatestToast() != null && server.lastRequest("/site/paymentAttempt") != null);
        GameServerStandIn.Request attempt = server.lastRequest("/apiThree/site/paymentAttempt");
        assertEquals("Credits", attempt.query.get("type"));
        assertEquals("two_credits", attempt.query.get("sku"));
        return store;
    }

    private static String text(CreditsActivity store, int id) {
        return ((TextView) store.credits_store_tab.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidPurchaseShowsTheFailureAndBringsTheBuyOptionsBack() throws Exception {
        CreditsActivity store = openStoreAndBuyTwoCredits();

        // The exact failure text includes the billing response string. On failure the loader
        // hides, the buy options come back, and no order is sent to the server.
        assertEquals("Purchase failed: Unable to buy item (response: 6:Error)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, store.purchase_processing_loader_view.getVisibility());
        assertEquals(View.VISIBLE, store.buy_options_view.getVisibility());
        assertNull(server.lastRequest("/paymentOrder/googleInAppPurchase"));
    }

    @Test
    public void aPaidPurchaseIsSentToTheServerAndItsCreditsAreAnnounced() throws Exception {
        // Set before the store opens, so the single buy click inside openStoreAndBuyTwoCredits
        // succeeds.
        IInAppBillingService.paid = true;
        CreditsActivity store = openStoreAndBuyTwoCredits();

        GameServerStandIn.Request order = server.lastRequest("/apiThree/paymentOrder/googleInAppPurchase");
        assertEquals("POST", order.method);
        assertEquals("APP_INSTANT_CHALLENGE", order.form.get("referral"));
        // response_data carries the purchase JSON as a string, and its productId must equal the
        // bought sku.
        assertEquals("two_credits", new JSONObject(order.form.get("response_data")).getString("productId"));
        assertEquals("Congratulations, Your order has been completed. \n2 credits have been added to your account.",
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, store.buy_options_view.getVisibility());
    }

    @Test
    public void theUsageTabSelectedTwiceWhileLoadingShowsItsTablesOnce() throws Exception {
        server.replies.put("/user/creditsDisplayData", "{\"status\":\"SUCCESS\",\"current_credits_data\":[{\"expires_at\":\"2 days\",\"credits\":\"5\"}],"
                + "\"credits_log_data\":[]}");
        CreditsActivity store = start(new Intent(RuntimeEnvironment.getApplication(), CreditsActivity.class));
        TestSteps.runUntil(() -> store.credits_store_tab != null);

        // back and forth to the usage tab before its reply arrives
        store.tabs_pager.setCurrentItem(2);
        store.tabs_pager.setCurrentItem(1);
        store.tabs_pager.setCurrentItem(2);
        // Waits until tab 2 is marked rendered, then 500 ms more so that any second render would
        // show up before counting. Two children means one render; a double render would give four.
        TestSteps.runUntil(() -> store.tab_pages_is_rendered.get(2));
        runFor(500);
        android.view.ViewGroup usage = store.tab_views.get(2).findViewById(R.id.scrollview_tab_content_box);
        // the balance table and the log table, once
        assertEquals(2, usage.getChildCount());
    }
}
