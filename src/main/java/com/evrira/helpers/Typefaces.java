/*
 * Loads typefaces from the app's assets by file name and keeps them in one shared table, so each
 * font is created once. Lookups lock the table. A failed load returns null and is not cached, so
 * it is retried on the next call.
 */
package com.evrira.helpers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class Typefaces {

    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    /*
	 *  Returns a Typeface using the specified name
	 */
    public static Typeface get(Context c, String name) {
        synchronized (cache) {
            if (!cache.containsKey(name)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), name);
                    cache.put(name, t);
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(name);
        }
    }
}
