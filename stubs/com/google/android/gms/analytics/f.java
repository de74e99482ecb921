// Stand-in for Google Analytics' GoogleAnalytics: it records nothing.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class f {
    private static f instance;

    public static synchronized f a(Context context) {
        if (instance == null)
            instance = new f();
        return instance;
    }

    /** reportActivityStart (an instance method taking Object, so f.a(activity) stays the static one) */
    public void a(Object activity) {
    }

    /** reportActivityStop */
    public void c(Activity activity) {
    }

    /** newTracker, from the tracker configuration xml */
    public j a(int config_res_id) {
        return new j();
    }
}
