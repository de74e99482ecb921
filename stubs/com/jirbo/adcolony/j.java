// Stand-in for AdColony's AdColony (configure, V4VC listeners). There is no ad network here.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class j {
    private static final Set<ah> v4vc_listeners = new LinkedHashSet<ah>();

    /** configure */
    public static void a(Activity activity, String client_options, String app_id, String... zone_ids) {
    }

    /** addV4VCListener */
    public static synchronized void a(ah listener) {
        v4vc_listeners.add(listener);
    }

    static synchronized List<ah> listeners() {
        return new ArrayList<ah>(v4vc_listeners);
    }
}
