package com.evrira;

import com.squareup.picasso.Picasso;

import org.robolectric.util.ReflectionHelpers;

/**
 * The app as the tests run it (robolectric.properties). A phone creates the Application once per process, but
 * Robolectric creates one per test in the same JVM, where Picasso's singleton would still hold the previous test's
 * instance and setSingletonInstance would throw; it is cleared first.
 */
public class TestEvriraApplication extends EvriraApplication {
    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        super.onCreate();
    }
}
