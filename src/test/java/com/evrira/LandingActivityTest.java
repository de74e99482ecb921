package com.evrira;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * A stored account: Landing loads /site/index with the account's token, keeps the server's feature flags and goes
 * on to the screen of its tutorial step (asked from /tutorial/getCorrectStep), or to the dashboard when the
 * tutorial is done.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest extends StandInTest {

    /** The account an earlier login left on the phone, stored as the login page stores it. */
    static void storeAccount() {
        TestSteps.signIn("{\"status\":\"SUCCESS\",\"username\":\"tester\",\"user_id\":7,\"auth_token\":\"tok9\",\"drawer_opened\":\"false\",\"team_name\":\"Testers XI\","
                + "\"team_id\":9,\"current_user_data\":{\"user_id\":7,\"has_completed_tutorial\":false,\"onboarding_system_type\":\"ANDROID\"}}");
    }

    static Intent landOnce() {
        Robolectric.buildActivity(LandingActivity.class).setup();
        return nextScreen();
    }

    /** Lets the app run until it opens its next screen (at most 10 s). */
    static Intent nextScreen() {
        Intent[] next = new Intent[1];
        TestSteps.runUntil(() -> (next[0] = nextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aStoredAccountResumesItsTutorialStep() {
        storeAccount();
        Intent next = landOnce();

        assertEquals("tok9", server.lastRequest("/apiThree/site/index").query.get("auth_token"));
        assertNull(server.lastRequest("/session/checkSignupForDevice"));
        assertEquals("tok9", server.lastRequest("/tutorial/getCorrectStep").query.get("auth_token"));
        assertEquals(SquadSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(((EvriraApplication) RuntimeEnvironment.getApplication()).isEnabledInPreference("use_sockets", true));
    }

    @Test
    public void aStoredAccountThatFinishedTheTutorialGoesToTheDashboard() {
        storeAccount();
        server.replies.put("/site/index", "{\"status\":\"SUCCESS\",\"current_user_data\":{\"user_id\":7,\"has_completed_tutorial\":true}}");
        Intent next = landOnce();

        assertNull(server.lastRequest("/tutorial/getCorrectStep"));
        assertEquals(UserDashboardActivity.class.getName(), next.getComponent().getClassName());
    }
}
