package com.evrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import gameserver.GameServerStandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: starts the game-server stand-in with the sample replies (stubs/server/replies) and
 * points the app at it through its start-up setting, before Robolectric creates the Application.
 */
public abstract class StandInTest {
    protected static GameServerStandIn server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = GameServerStandIn.start(new File("stubs/server/replies"));
        System.setProperty(GameServerStandIn.PROPERTY, server.settingValue());
    }

    @After
    public void forgetRequests() {
        server.replies.clear();
        server.requests.clear();
        // a new phone for the next test: no Facebook session left from this one
        com.facebook.AccessToken.setCurrent(null);
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
    }

    /** Lets the main looper and the app's background requests run for the given time, as a phone would. */
    public static void runFor(long millis) {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            waitForRequests();
        }
    }

    /**
     * Robolectric draws no frames, so what a phone's frames move on (a view animation, a pager's scroll) stands still.
     * This lets the given time pass as runFor does, drawing the window that view is in every 50 ms as a phone would.
     */
    static void drawFrames(View view, long millis) {
        View root = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 50) {
            drawFrame(root, canvas);
            runFor(50);
        }
        drawFrame(root, canvas);
    }

    /** A frame gives the window its time (what view animations read), then draws it. */
    private static void drawFrame(View root, Canvas canvas) {
        ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        root.draw(canvas);
    }

    /** Waits in real time (at most 10 s) while one of the app's Retrofit threads is busy with a request. */
    static void waitForRequests() {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("Retrofit-") && !thread.getName().equals("Retrofit-Idle")));
    }

    /** The next activity the app started, or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity of an intent the app sent, the way the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
