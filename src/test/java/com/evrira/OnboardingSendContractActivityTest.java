package com.evrira;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The tutorial's sign-in wall (step FACEBOOK_OR_GUEST_PAGE): a stored account resuming that step lands here, sees
 * the newspaper of its signed contract, and goes on as a guest to the net session.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSendContractActivityTest extends StandInTest {

    @Test
    public void theGuestGoesOnToTheNetSession() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.evrira", 0).edit()
                .putString("contract_username", "Ravi").putString("contract_team_name", "Delhi Dynamos").apply();
        LandingActivityTest.storeAccount();
        server.replies.put("/tutorial/getCorrectStep", "{\"status\":\"SUCCESS\",\"step_title\":\"FACEBOOK_OR_GUEST_PAGE\",\"using_tutorial_a\":true,\"next_match_id\":-1}");
        Intent next = LandingActivityTest.landOnce();
        assertEquals(OnboardingSendContractActivity.class.getName(), next.getComponent().getClassName());

        OnboardingSendContractActivity wall = start(next);
        runFor(1000); // the page fills after 630 ms, its buttons work 270 ms later
        assertEquals("Ravi is the new Manager of Delhi Dynamos", SignUpTest.text(wall, R.id.newpaper_text));
        assertEquals("Mr Ravi", SignUpTest.text(wall, R.id.manager_name));

        server.replies.put("/tutorial/updateStep", "{\"success\":true,\"current_onboarding_step\":\"NET_SESSION_INTRODUCTION\"}");
        wall.findViewById(R.id.send_contract_guest).performClick();
        assertEquals(NetSessionActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        TestSteps.runUntil(() -> server.lastRequest("/tutorial/updateStep") != null);
        assertEquals("NET_SESSION_INTRODUCTION", server.lastRequest("/tutorial/updateStep").query.get("step_title"));
    }
}
