// Stand-in for Google Mobile Ads' AdView (banner): an empty view, no ad loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize ad_size;
    private String ad_unit_id;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize ad_size) {
        this.ad_size = ad_size;
    }

    public void setAdUnitId(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    /** loadAd: never loads */
    public void a(AdRequest request) {
    }
}
