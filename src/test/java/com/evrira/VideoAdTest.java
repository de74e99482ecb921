/*
 * Signs in before the test, opens the manager-points page, waits for its points tab, then taps the
 * watch-video button and waits for the reward request. Chartboost.showRewardedVideo posts display,
 * completion, close and dismiss to the main looper whenever the delegate agrees to display, so the
 * tap alone leads to the reward call. The checks then read the request's network name and count
 * every path ending in collectMRPForVideoWatch to prove there was a single call. They also confirm
 * that the collecting dialog and the loading spinner are gone.
 */
package com.evrira;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import gameserver.GameServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The manager-points page offers a rewarded video: the video stand-in (Chartboost, the default network) reports
 * it shown and finished, and the page's reward call reaches the server once, naming the network.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdTest extends StandInTest {

    @Before
    public void signedIn() throws Exception {
        TestSteps.signIn();
    }

    @Test
    public void aWatchedVideoCollectsItsMrpOnce() throws Exception {
        ManagerPointsLogActivity page = start(new Intent(RuntimeEnvironment.getApplication(), ManagerPointsLogActivity.class));
        TestSteps.runUntil(() -> page.points_tab_view != null);
        assertEquals("120 pts to next level!", ((TextView) page.points_tab_view.findViewById(R.id.required_points)).getText().toString());

        View watch = page.points_tab_view.findViewById(R.id.watch_video_earn_mrp_button);
        assertEquals(View.VISIBLE, watch.getVisibility());
        watch.performClick();
        TestSteps.runUntil(() -> server.lastRequest("/user/collectMRPForVideoWatch") != null);
        runFor(1000);

        GameServerStandIn.Request reward = server.lastRequest("/apiThree/user/collectMRPForVideoWatch");
        assertEquals("CHARTBOOST", reward.query.get("video_network"));
        // Matching on the suffix counts the call under any path prefix, so a repeated reward call
        // would show up as 2.
        assertEquals(1, server.requests.stream().filter(r -> r.path.endsWith("/collectMRPForVideoWatch")).count());
        // The latest dialog must be the collecting progress dialog, shown with that message and
        // already dismissed once the reward reply arrived.
        ProgressDialog collecting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Collecting MRP!", shadowOf(collecting).getMessage().toString());
        assertFalse(collecting.isShowing());
        assertEquals(View.GONE, page.points_tab_view.findViewById(R.id.watch_video_earn_mrp_button_loading).getVisibility());
    }
}
