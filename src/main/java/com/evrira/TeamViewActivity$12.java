package com.evrira;

import android.view.View;

import it.sephiroth.android.library.tooltip.a_2;

class TeamViewActivity$12 implements View.OnClickListener {

    final TeamViewActivity activity;

    TeamViewActivity$12(TeamViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fixed label shown for the clicked view, anchored with TOP.
        this.activity.showTooltip(v, "League Champions", a_2.c_2.TOP);
    }
}
