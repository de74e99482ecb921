package com.evrira;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;

import com.evrira.helpers.AccountManagerHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Steps shared by the tests of signed-in screens. */
final class TestSteps {
    private TestSteps() {
    }

    /** Lets the app run until the condition holds (the first request of a run may take a while), at most 20 s. */
    static void runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline)
            StandInTest.runFor(50);
    }

    /** Stores the account the way the login page does with the stand-in's sign-in reply (session/facebook). */
    static void signIn() throws Exception {
        signIn(new String(Files.readAllBytes(Paths.get("stubs/server/replies/session/facebook.json")), StandardCharsets.UTF_8));
    }

    /** Stores the account the way the login page does with a sign-in reply. */
    static void signIn(String reply) {
        Context app = RuntimeEnvironment.getApplication();
        AccountManagerHelper.setupDataToAccount(app, AccountManager.get(app), new Gson().fromJson(reply, JsonObject.class), LoginPageActivity.ACCOUNT_TYPE);
    }

    /** Presses the positive button of the dialog shown last and lets its request run. */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInTest.runFor(1000);
    }
}
