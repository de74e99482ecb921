package com.evrira;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gameserver.GameServerStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test; run it with the README's start command): starts the game-server stand-in
 * with a replies folder (-Dreplies, default stubs/server/replies), lets Robolectric create the Application from
 * the manifest, launches the launcher activity and plays the phone: it lets the timers and the main looper run,
 * starts each screen the app asks for, and prints the screen's name and the visible text of its views. The phone can
 * hold a Google account (-Dgoogle_account=EMAIL), and its user can tap (-Dtaps=ID,ID,...: when a screen settles
 * without opening another, the view with the next id on it is clicked; "launcher" presses the launcher icon again).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static GameServerStandIn server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = GameServerStandIn.start(new File(System.getProperty("replies", "stubs/server/replies")));
        System.setProperty(GameServerStandIn.PROPERTY, server.settingValue());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("google_account") != null) {
            shadowOf(AccountManager.get(app)).addAccount(new Account(System.getProperty("google_account"), "com.google"));
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> taps = new ArrayList<>();
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.isEmpty()) taps.add(tap);
        }
        int screens = Integer.getInteger("screens", 8);
        Intent intent = launcher;
        Activity activity = null;
        for (int i = 0; i < screens; ) {
            if (intent != null) {
                activity = StandInTest.start(intent);
                i++;
            } else if (taps.isEmpty()) {
                return;
            } else if (taps.get(0).equals("launcher")) {
                taps.remove(0);
                System.out.println("--- launcher icon");
                intent = launcher;
                continue;
            } else {
                String tap = taps.remove(0);
                View view = activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()));
                System.out.println("--- tap " + tap);
                if (view == null) {
                    System.out.println("no view " + tap + " on " + activity.getClass().getSimpleName());
                    return;
                }
                view.performClick();
            }
            intent = null;
            for (int t = 0; t < 200 && intent == null; t++) {
                StandInTest.runFor(100);
                intent = StandInTest.nextStartedActivity();
            }
            print(activity);
        }
    }

    static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        StringBuilder text = new StringBuilder();
        visibleText(activity.getWindow().getDecorView(), text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            text.append("[dialog] ");
            visibleText(dialog.getWindow().getDecorView(), text);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            text.append("[toast] ").append(ShadowToast.getTextOfLatestToast());
        }
        System.out.println(text.toString().trim());
    }

    static void visibleText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
