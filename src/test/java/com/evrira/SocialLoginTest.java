/*
 * Tests sign-in from the login page, using Facebook and Google classes on the test classpath whose
 * static user_cancels flags choose between success and cancel. signedOutEverywhere resets those
 * flags and Google's private static signed_in before each test. The base class clears the Facebook
 * token after each test, so no test inherits a session. Each test opens the page with a plain
 * intent, taps a button and runs the clock until the page acts on the reply.
 */
package com.evrira;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.google.android.gms.common.api.GoogleApiClient;

import gameserver.GameServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login page's Facebook and Google buttons: the sign-in stand-ins answer with their test identity, the page
 * posts it to the game server (session/facebook, session/google) and goes on as the reply says; a login the user
 * backs out of brings the buttons back and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends StandInTest {

    @Before
    public void signedOutEverywhere() throws Exception {
        // The flags are static, so a cancelling test would otherwise leave later tests cancelling
        // too.
        com.facebook.login.LoginManager.user_cancels = false;
        GoogleApiClient.user_cancels = false;
        // signed_in is private and static, so it is reached by reflection; setBoolean(null, false)
        // writes the static field. Without this, a Google login from an earlier test would stay
        // signed in.
        Field signed_in = GoogleApiClient.class.getDeclaredField("signed_in");
        signed_in.setAccessible(true);
        signed_in.setBoolean(null, false);
    }

    private LoginPageActivity openLoginPage() {
        // LandingActivity.handleNotLoggedInData on SUCCESS: a plain intent, no extras
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPageActivity.class)).setup().get();
        // This lets the page's start-up work run for 300 ms before any button is tapped.
        runFor(300);
        return page;
    }

    @Test
    public void facebookLoginSendsTheTokenAndASuccessOpensTheDashboardSignedIn() {
        LoginPageActivity page = openLoginPage();
        page.findViewById(R.id.authButton).performClick();
        // The page finishes once the server reply is handled, which marks the end of the login.
        TestSteps.runUntil(() -> page.isFinishing());

        // The app's API paths carry the /apiThree prefix; the posted token is the constant the
        // Facebook test class hands out.
        GameServerStandIn.Request request = server.lastRequest("/apiThree/session/facebook");
        assertEquals("POST", request.method);
        assertEquals(AccessToken.TEST_TOKEN, request.form.get("access_token"));
        assertEquals("ANDROID", request.form.get("device_type"));
        assertEquals(page.deviceId, request.form.get("device_id"));

        Intent next = nextStartedActivity();
        assertEquals(UserDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        Account[] accounts = AccountManager.get(page).getAccountsByType(LoginPageActivity.ACCOUNT_TYPE);
        // No reply was queued, so tester and token-7 come from the default session/facebook reply
        // in the sample replies.
        assertEquals("tester", accounts[0].name);
        assertEquals("token-7", ((EvriraApplication) page.getApplication()).auth_token);
    }

    @Test
    public void googleLoginSignsInTheTestAccountAndASignupReplyOpensOnboarding() {
        // This overrides the sample reply for this test only; forgetRequests clears it afterwards.
        server.replies.put("/session/google", "{\"status\":\"SIGNUP_REQUIRED\",\"message\":\"Create your team first\"}");
        LoginPageActivity page = openLoginPage();
        page.findViewById(R.id.googleAuthButton).performClick();
        // The toast with the reply's message marks that the google request has been handled.
        TestSteps.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        GameServerStandIn.Request request = server.lastRequest("/apiThree/session/google");
        assertEquals(com.google.android.gms.auth.GoogleAuthUtil.TEST_TOKEN, request.form.get("access_token"));
        assertEquals("ANDROID", request.form.get("device_type"));
        assertEquals("Create your team first", ShadowToast.getTextOfLatestToast());
        assertEquals(OnboardingSecretaryActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_buttons_wrap).getVisibility());
    }

    @Test
    public void cancelledLoginsBringTheButtonsBackAndSendNothing() {
        com.facebook.login.LoginManager.user_cancels = true;
        GoogleApiClient.user_cancels = true;
        LoginPageActivity page = openLoginPage();

        page.findViewById(R.id.authButton).performClick();
        // Tapping hides the buttons at once, before the cancel arrives.
        assertEquals(View.GONE, page.findViewById(R.id.login_buttons_wrap).getVisibility());
        runFor(500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_buttons_wrap).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.waiting_loader).getVisibility());

        page.findViewById(R.id.googleAuthButton).performClick();
        // The Google button shows the waiting loader at once; the cancel hides it again within 500
        // ms.
        assertEquals(View.VISIBLE, page.findViewById(R.id.waiting_loader).getVisibility());
        runFor(500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_buttons_wrap).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.waiting_loader).getVisibility());

        // No request, no new activity and a page still open show that a cancel stops before
        // anything reaches the server.
        assertNull(server.lastRequest("/session/facebook"));
        assertNull(server.lastRequest("/session/google"));
        assertNull(nextStartedActivity());
        assertFalse(page.isFinishing());
    }
}
