// Stand-in for Facebook Audience Network's AdView (banner). It is an empty view: no ad loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class l extends RelativeLayout implements a {
    public l(Context context, String placement_id, k ad_size) {
        super(context);
    }

    /** loadAd: never loads */
    public void a() {
    }

    /** destroy */
    public void b() {
    }
}
