/*
 * Inflates every layout id read from R.layout's public static fields into a throwaway FrameLayout
 * parent of a bare Robolectric activity.
 */
package com.evrira;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest extends StandInTest {

    /** Every layout inflates with the views, drawables, styles and strings it names. */
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (Field layout : R.layout.class.getFields()) {
            try {
                // The parent only supplies layout params; passing false leaves the view
                // unattached, so the returned view is the layout's own root.
                assertNotNull(LayoutInflater.from(activity).inflate(layout.getInt(null), new FrameLayout(activity), false));
            } catch (RuntimeException e) {
                // Rewrapping puts the layout's field name in the failure message and keeps the
                // inflater's exception as the cause.
                throw new AssertionError("layout " + layout.getName(), e);
            }
        }
    }
}
