/*
 * Covers e-mail login from start to finish: Landing routes a known device to the login page, the
 * form posts /session/login, and the reply either stores an account and opens the dashboard or
 * shows an error. submit() is the shared step: it fills and posts the form and waits for the
 * loading dialog to close. The last test calls the account authenticator through its binder to
 * show that addAccount leads to the login page and getAuthToken returns the token the login
 * stored.
 */
package com.evrira;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * E-mail login: a device that has signed up before is sent from Landing to the login page; the form posts
 * /session/login, a good reply stores the account and opens the dashboard, an error reply shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageActivityTest extends StandInTest {

    /**
     * Starts a new login page, fills both fields, posts, and returns the page once /session/login
     * has been recorded and the loading dialog has closed, so callers can check the result right
     * away.
     */
    private LoginPageActivity submit(String email, String password) throws Exception {
        LoginPageActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginPageActivity.class));
        runFor(200);
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_form_post).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/session/login") != null && !login.loading_dialog.isShowing());
        return login;
    }

    @Test
    public void aKnownDeviceLogsInWithEmailAndPassword() throws Exception {
        server.replies.put("/session/checkSignupForDevice", "{\"status\":\"SUCCESS\"}");
        // A SUCCESS from checkSignupForDevice marks the device as signed up before, so Landing
        // goes to the login page.
        assertEquals(LoginPageActivity.class.getName(), LandingActivityTest.landOnce().getComponent().getClassName());

        // No /session/login reply is set here, so the server's own stored reply answers, and that
        // reply carries the account tester and token tok9.
        submit("tester@example.com", "secret");
        GameServerStandIn.Request request = server.lastRequest("/session/login");
        assertEquals("POST", request.method);
        assertEquals("tester@example.com", request.form.get("email"));
        assertEquals("secret", request.form.get("password"));
        assertEquals("ANDROID", request.form.get("device_type"));

        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account[] stored = accounts.getAccountsByType(LoginPageActivity.ACCOUNT_TYPE);
        assertEquals(1, stored.length);
        assertEquals("tester", stored[0].name);
        // The token is stored under the "LOGIN" token type, which is the type the authenticator
        // test asks for later.
        assertEquals("tok9", accounts.peekAuthToken(stored[0], "LOGIN"));
        assertEquals(UserDashboardActivity.class.getName(), LandingActivityTest.nextScreen().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServersError() throws Exception {
        server.replies.put("/session/login", "{\"status\":\"ERROR\",\"errors\":[\"Incorrect email or password\"]}");
        LoginPageActivity login = submit("tester@example.com", "wrong");

        assertEquals("wrong", server.lastRequest("/session/login").form.get("password"));
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_buttons_wrap).getVisibility());
        assertNull(nextStartedActivity());
        // An error reply must not store an account, so a later launch does not treat the user as
        // signed in.
        assertEquals(0, AccountManager.get(login).getAccountsByType(LoginPageActivity.ACCOUNT_TYPE).length);
    }

    @Test
    public void anEmptyFieldShowsTheCodesOwnMessage() throws Exception {
        // The page sends the form as it is; the server refuses it without a text of its own.
        server.replies.put("/session/login", "{\"status\":\"ERROR\"}");
        // The email field is left empty; the page sends it anyway.
        submit("", "secret");

        assertEquals("", server.lastRequest("/session/login").form.get("email"));
        // The reply has no errors array, so the page falls back to its own generic message.
        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedActivity());
    }

    @Test
    public void aFailedLoginRequestClosesTheDialogAndGivesTheFormBack() throws Exception {
        server.replies.put("/session/login", "Service Unavailable");
        LoginPageActivity login = submit("tester@example.com", "secret");

        // After a failed request the dialog must close and the buttons return, or the user could
        // not try again.
        assertEquals(false, login.loading_dialog.isShowing());
        assertEquals("Something went wrong, please try again later!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_buttons_wrap).getVisibility());
    }

    @Test
    public void theSystemsAddAccountOpensTheLoginPageAndReadsTheStoredToken() throws Exception {
        // What Settings > Accounts does: it binds the app's authenticator service and calls it through the binder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
        Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AccountAuthenticatorService.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveService(bind, 0).serviceInfo.name);
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(Robolectric
                .buildService(AccountAuthenticatorService.class).create().get()
                .onBind(bind));
        // A one-element array lets the anonymous response write a result; each onResult overwrites
        // it, so each assertion reads the latest call.
        Bundle[] result = new Bundle[1];
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { result[0] = value; }
            @Override public void onRequestContinued() { }
            @Override public void onError(int code, String message) { }
        };

        authenticator.addAccount(response, LoginPageActivity.ACCOUNT_TYPE, "LOGIN", null, new Bundle());
        Intent login = result[0].getParcelable(AccountManager.KEY_INTENT);
        assertEquals(LoginPageActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginPageActivity.ACCOUNT_TYPE, login.getStringExtra("com.hitwicketcricketgame.android.account"));

        // The login page stores the account and its token from its /session/login reply (tester, tok9).
        TestSteps.signIn(new String(Files.readAllBytes(Paths.get("stubs/server/replies/session/login.json")), StandardCharsets.UTF_8));
        Account account = new Account("tester", LoginPageActivity.ACCOUNT_TYPE);
        authenticator.getAuthToken(response, account, "LOGIN", new Bundle());
        assertEquals("tok9", result[0].getString(AccountManager.KEY_AUTHTOKEN));
        // Any token type other than "LOGIN" gets the string "NULL" back, not a missing value.
        authenticator.getAuthToken(response, account, "OTHER", new Bundle());
        assertEquals("NULL", result[0].getString(AccountManager.KEY_AUTHTOKEN));
    }
}
