/*
 * Feeds the device signup check a SIGNUP_REQUIRED reply that names an inviter and follows Landing
 * to the welcome card. The card shows the inviter's name, followed by a space, and "with" followed
 * by the adjective. Its begin button must start the onboarding secretary.
 */
package com.evrira;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A new device the server knows as invited: Landing opens the welcome card of the inviter, which leads on to the secretary. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeUserActivityTest extends StandInTest {

    @Test
    public void anInvitedNewcomerSeesTheInviterAndGoesOnToOnboarding() throws Exception {
        server.replies.put("/session/checkSignupForDevice", "{\"status\":\"SIGNUP_REQUIRED\",\"inviter_username\":\"Ravi\","
                + "\"inviter_adjective\":\"her\",\"inviter_profile_picture\":\"$SERVER/images/notification.png\"}");
        Intent next = LandingActivityTest.landOnce();
        assertEquals(WelcomeUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ravi", next.getStringExtra("inviter_username"));

        WelcomeUserActivity welcome = start(next);
        // The username text keeps a space after the name, and the check is exact, so that space
        // must be there.
        assertEquals("Ravi ", SignUpTest.text(welcome, R.id.username));
        assertEquals("with her", SignUpTest.text(welcome, R.id.invited_text));

        welcome.findViewById(R.id.begin_button).performClick();
        assertEquals(OnboardingSecretaryActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
