package com.evrira;

import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A stored account the server no longer accepts: AUTH_ERROR sends the app back to Landing with EXIT, which opens
 * the login page without auto-login; STATUS_DEACTIVATED logs out, removes the account and opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForcedLogoutTest extends StandInTest {

    @Test
    public void anAuthErrorLeadsToTheLoginPageWithoutAutoLogin() throws Exception {
        LandingActivityTest.storeAccount();
        server.replies.put("/site/index", "{\"status\":\"AUTH_ERROR\"}");
        Intent landing = LandingActivityTest.landOnce();
        assertEquals(LandingActivity.class.getName(), landing.getComponent().getClassName());
        assertTrue(landing.getBooleanExtra("EXIT", false));

        start(landing);
        Intent login = nextStartedActivity();
        assertEquals(LoginPageActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("EXIT", false));

        // a Facebook login the phone still holds would sign the user straight back in
        AccessToken.setCurrent(new AccessToken(AccessToken.TEST_TOKEN, Collections.singleton("public_profile")));
        LoginPageActivity page = start(login);
        runFor(1000); // time for an auto-login request to go out
        assertNull(server.lastRequest("/session/facebook"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.email).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDeactivatedManagerIsLoggedOut() {
        LandingActivityTest.storeAccount();
        server.replies.put("/site/index", "{\"status\":\"STATUS_DEACTIVATED\"}");
        Intent next = LandingActivityTest.landOnce();

        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(LoginPageActivity.ACCOUNT_TYPE).length);
        assertEquals(LoginPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXIT", false));
    }
}
