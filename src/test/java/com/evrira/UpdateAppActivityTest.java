/*
 * Feeds the device signup check an UPDATE_REQUIRED reply and follows the app from landing to the
 * update page. LandingActivityTest.landOnce returns the intent that Landing starts, and the page
 * is started from that intent. The page's first child must show the server's message, and tapping
 * its second child must start a market link to the app's package.
 */
package com.evrira;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** UPDATE_REQUIRED from the server opens the forced-update page with the server's message and a store link. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest extends StandInTest {

    @Test
    public void anUpdateRequiredReplyShowsTheServersMessage() throws Exception {
        // The reply's message must reach the page's text unchanged, passing through the intent
        // extra on the way.
        server.replies.put("/session/checkSignupForDevice", "{\"status\":\"UPDATE_REQUIRED\",\"message\":\"Please update to version 2.0\"}");
        Intent next = LandingActivityTest.landOnce();
        assertEquals(UpdateAppActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Please update to version 2.0", next.getStringExtra("message"));

        UpdateAppActivity page = start(next);
        ViewGroup layout = (ViewGroup) page.activity_layout;
        TextView message = (TextView) layout.getChildAt(0);
        assertEquals("Please update to version 2.0", message.getText().toString());
        layout.getChildAt(1).performClick();
        assertEquals("market://details?id=com.hitwicketcricketgame", nextStartedActivity().getDataString());
    }
}
