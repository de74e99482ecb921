// Stand-in for AdColony's AdColony (configure, V4VC listeners). There is no ad network here.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class AdColony {
    private static final Set<AdColonyV4VCListener> v4vc_listeners = new LinkedHashSet<AdColonyV4VCListener>();

    public static void configure(Activity activity, String client_options, String app_id, String... zone_ids) {
    }

    public static synchronized void addV4VCListener(AdColonyV4VCListener listener) {
        v4vc_listeners.add(listener);
    }

    static synchronized List<AdColonyV4VCListener> listeners() {
        return new ArrayList<AdColonyV4VCListener>(v4vc_listeners);
    }
}
