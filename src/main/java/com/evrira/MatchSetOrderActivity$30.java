package com.evrira;

import android.support.v4.view.ViewPager;
import android.view.View;

class MatchSetOrderActivity$30 implements View.OnClickListener {
    final ViewPager val$banner_pager;
    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$30(MatchSetOrderActivity this$0, ViewPager viewPager) {
        this.this$0 = this$0;
        this.val$banner_pager = viewPager;
    }

    public void onClick(View v) {
        // ViewPager clamps the index, so on the first page this stays put.
        this.val$banner_pager.setCurrentItem(this.val$banner_pager.getCurrentItem() - 1);
    }
}
