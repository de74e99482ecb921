package com.evrira;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The tutorial's sign-in wall (step FACEBOOK_OR_GUEST_PAGE): a stored account resuming that step lands here, sees
 * the newspaper of its signed contract, and goes on as a guest to the net session.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSendContractActivityTest extends StandInTest {

    /** A stored account resuming the FACEBOOK_OR_GUEST_PAGE step lands on the wall, as Landing sends it there. */
    private OnboardingSendContractActivity openTheWall() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.evrira", 0).edit()
                .putString("contract_username", "Ravi").putString("contract_team_name", "Delhi Dynamos").apply();
        LandingActivityTest.storeAccount();
        server.replies.put("/tutorial/getCorrectStep", "{\"status\":\"SUCCESS\",\"step_title\":\"FACEBOOK_OR_GUEST_PAGE\",\"using_tutorial_a\":true,\"next_match_id\":-1}");
        Intent next = LandingActivityTest.landOnce();
        assertEquals(OnboardingSendContractActivity.class.getName(), next.getComponent().getClassName());

        OnboardingSendContractActivity wall = start(next);
        runFor(1000); // the page fills after 630 ms, its buttons work 270 ms later
        return wall;
    }

    @Test
    public void theGuestGoesOnToTheNetSession() throws Exception {
        OnboardingSendContractActivity wall = openTheWall();
        assertEquals("Ravi is the new Manager of Delhi Dynamos", SignUpTest.text(wall, R.id.newpaper_text));
        assertEquals("Mr Ravi", SignUpTest.text(wall, R.id.manager_name));

        server.replies.put("/tutorial/updateStep", "{\"success\":true,\"current_onboarding_step\":\"NET_SESSION_INTRODUCTION\"}");
        wall.findViewById(R.id.send_contract_guest).performClick();
        assertEquals(NetSessionActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        TestSteps.runUntil(() -> server.lastRequest("/tutorial/updateStep") != null);
        assertEquals("NET_SESSION_INTRODUCTION", server.lastRequest("/tutorial/updateStep").query.get("step_title"));
    }

    /** The user signs in with Facebook but the server's connect request fails: the "Logging in.." dialog closes. */
    @Test
    public void aFailedFacebookConnectClosesTheLoggingInDialog() throws Exception {
        OnboardingSendContractActivity wall = openTheWall();
        wall.findViewById(R.id.send_contract_fb).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/user/facebookConnect") != null);
        runFor(500);
        assertFalse(wall.loading_dialog.isShowing());
    }
}
