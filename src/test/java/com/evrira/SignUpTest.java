/*
 * Drives the sign-up of a device the server does not know, screen by screen, checking what each
 * screen sends and shows. Replies are queued per path in server.replies before the step that needs
 * them. server.requests records what the app sent, and the helper sent searches it. Each screen is
 * started from the intent the previous one sent, so the test follows the app's own hand-offs. The
 * second test checks that the secretary's okay button stops shaking once the user leaves through a
 * team logo.
 */
package com.evrira;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import gameserver.GameServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new device: Landing hears SIGNUP_REQUIRED, the secretary registers the device profile, the contract shows the
 * suggested team name, is validated, and /session/create makes the account, stored under the app's account type.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends StandInTest {

    @Test
    public void aNewDeviceSignsTheContractAndGetsItsAccount() throws Exception {
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        // Robolectric's shadow AccountManager gets one Google account; the appOnboarding request
        // is later expected to carry its name as email_id.
        shadowOf(accounts).addAccount(new Account("ravi.kumar@gmail.com", "com.google"));
        // Under a SIGNUP_REQUIRED reply, Landing starts OnboardingSecretaryActivity, as the next
        // assertion checks.
        server.replies.put("/session/checkSignupForDevice", "{\"status\":\"SIGNUP_REQUIRED\"}");
        // This answers the tutorial step request that is sent only after /session/create, at the
        // end of the flow.
        server.replies.put("/tutorial/updateStep", "{\"success\":true,\"current_onboarding_step\":\"SQUAD_SELECTION_INIT\"}");

        Intent next = LandingActivityTest.landOnce();
        assertEquals(OnboardingSecretaryActivity.class.getName(), next.getComponent().getClassName());

        OnboardingSecretaryActivity secretary = start(next);
        // Step 201 is reported after background requests, so the wait comes before the
        // appOnboarding request and the team cards are read.
        TestSteps.runUntil(() -> sent("/session/updateStepNewVersion", "step", "201"));
        assertEquals("ravi.kumar@gmail.com", server.lastRequest("/session/appOnboarding").query.get("email_id"));
        assertTrue(sent("/session/updateStepNewVersion", "step", "201"));
        assertEquals("Delhi Devils", text(secretary.findViewById(R.id.main_team_wrap_one), R.id.team_name));
        assertEquals("Your Team", text(secretary.findViewById(R.id.main_team_wrap_three), R.id.team_name));
        secretary.findViewById(R.id.okay_button).performClick();

        next = nextStartedActivity();
        assertEquals(ContractSigningActivity.class.getName(), next.getComponent().getClassName());
        ContractSigningActivity contract = start(next);
        // The contract fills its team name field from the getSuggestedTeamName reply, so a
        // non-empty field means that request has been handled.
        TestSteps.runUntil(() -> text(contract, R.id.contract_enter_team_name).length() > 0);
        assertEquals("Ravi kumar", server.lastRequest("/session/getSuggestedTeamName").query.get("username"));
        assertEquals("Ravi kumar", text(contract, R.id.contract_enter_username));
        assertEquals("Delhi Dynamos", text(contract, R.id.contract_enter_team_name));
        // The flag pager and region spinner start preselected; validation below sends country_id 1
        // and region 11 for these choices.
        assertEquals(3, contract.flags_pager.getCurrentItem());
        assertEquals("Delhi", ((android.widget.Spinner) contract.findViewById(R.id.select_region_spinner)).getSelectedItem().toString());

        contract.findViewById(R.id.save_contract).performClick();
        // Screen one is hidden once validation succeeds, and the wait keys on that.
        TestSteps.runUntil(() -> contract.contract_signing_screen_1.getVisibility() == android.view.View.GONE);
        GameServerStandIn.Request validate = server.lastRequest("/session/validateContractSigning");
        assertEquals("Delhi Dynamos", validate.form.get("User[team_name]"));
        assertEquals("1", validate.form.get("User[country_id]"));
        assertEquals("11", validate.form.get("User[region]"));
        assertEquals("Owner: Ravi kumar", text(contract, R.id.manager_name));

        contract.findViewById(R.id.save_team_logo_and_jersey_number).performClick();
        runFor(10000); // five loading messages of about 2.1 s each play before the next screen
        next = LandingActivityTest.nextScreen();
        GameServerStandIn.Request create = server.lastRequest("/session/create");
        assertEquals("POST", create.method);
        assertEquals("Ravi kumar", create.form.get("User[username]"));
        assertEquals("Delhi Dynamos", create.form.get("User[team_name]"));
        assertEquals("Delhi", create.form.get("region_name"));
        assertEquals("ANDROID", create.form.get("device_type"));

        // Exactly one account is stored under ContractSigningActivity.ACCOUNT_TYPE, named by the
        // username, with the token tokNew as its LOGIN auth token.
        Account[] stored = accounts.getAccountsByType(ContractSigningActivity.ACCOUNT_TYPE);
        assertEquals(1, stored.length);
        assertEquals("Ravi kumar", stored[0].name);
        assertEquals("tokNew", accounts.peekAuthToken(stored[0], "LOGIN"));
        // The tutorial step request carries tokNew, so it can only be sent after account creation.
        GameServerStandIn.Request step = server.lastRequest("/tutorial/updateStep");
        assertEquals("SQUAD_SELECTION_INIT", step.query.get("step_title"));
        assertEquals("tokNew", step.query.get("auth_token"));

        assertEquals(SquadSelectionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(contract.isFinishing());
    }

    /** The newcomer leaves the secretary by tapping the "Your Team" logo: its okay button shakes no more. */
    @Test
    public void leavingTheSecretaryByTheTeamLogoStopsTheShake() throws Exception {
        server.replies.put("/session/checkSignupForDevice", "{\"status\":\"SIGNUP_REQUIRED\"}");
        Intent next = LandingActivityTest.landOnce();
        OnboardingSecretaryActivity secretary = start(next);
        // Tapping the third card's logo opens the contract directly, without the okay button.
        secretary.findViewById(R.id.main_team_wrap_three).findViewById(R.id.logo_image).performClick();
        assertEquals(ContractSigningActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        View okay = secretary.findViewById(R.id.okay_button);
        ShadowChoreographer.setPaused(true); // frames come with the clock, as on a phone
        float moved = 0;
        for (int t = 0; t < 5000; t += 50) { // the shake came every 2 s and lasted 800 ms
            runFor(50);
            // This records the largest horizontal offset over 5 s, sampled every 50 ms. With a
            // shake every 2 s lasting 800 ms, at least two shake windows fall inside this span, so
            // any shake still running would leave moved above 0.
            moved = Math.max(moved, Math.abs(okay.getTranslationX()));
        }
        assertEquals(0f, moved, 0f);
    }

    /**
     * This matches by endsWith, so a short path also matches the prefixed one the app requests,
     * such as "/apiThree/...". Only query values are compared, not form fields. The loop runs
     * while holding the monitor of server.requests.
     */
    static boolean sent(String path, String key, String value) {
        synchronized (server.requests) {
            for (GameServerStandIn.Request request : server.requests)
                if (request.path.endsWith(path) && value.equals(request.query.get(key)))
                    return true;
        }
        return false;
    }

    /**
     * Casts to TextView, so an id that is absent or not a TextView throws instead of returning.
     */
    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
