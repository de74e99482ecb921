/*
 * Moves the pager back one page; on the first page ViewPager clamps the index -1 to 0, so nothing
 * moves.
 */
package com.evrira;

import android.support.v4.view.ViewPager;
import android.view.View;

class MatchSetOrderActivity$30 implements View.OnClickListener {
    final ViewPager banner_pager;
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$30(MatchSetOrderActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.banner_pager = viewPager;
    }

    public void onClick(View v) {
        this.banner_pager.setCurrentItem(this.banner_pager.getCurrentItem() - 1);
    }
}
