/*
 * Checks the splash screen: the app runs as EvriraApplication, the VideoView plays a raw resource,
 * and Landing starts only between 2400 and 2550 ms after setup.
 */
package com.evrira;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends StandInTest {

    @Test
    public void splashPlaysItsVideoAndHandsOnToLandingAfterTwoAndAHalfSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EvriraApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        VideoView video = splash.findViewById(R.id.videoview);
        // The video URI ends in a resource id; the next line checks that this id names a raw
        // resource.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/2131165187"));
        assertEquals("raw", splash.getResources().getResourceTypeName(2131165187));

        // At 2400 ms nothing has started yet, and 150 ms later Landing has, which brackets the 2.5
        // s delay.
        runFor(2400);
        assertNull(nextStartedActivity());
        assertFalse(splash.isFinishing());

        runFor(150);
        Intent next = nextStartedActivity();
        assertEquals(LandingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
