package com.evrira;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BaseActivity$8 implements DrawerLayout.DrawerListener {
    final BaseActivity this$0;

    BaseActivity$8(BaseActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onDrawerSlide(View v, float percent) {
        // Do nothing
    }

    @Override
    public void onDrawerStateChanged(int state) {
        // Do nothing
    }

    @Override
    public void onDrawerOpened(View v) {
        // Runs only when show_drawers is set. The stop flag is cleared before trackers are added,
        // so the tracker job can run while the drawer is open.
        if (this$0.show_drawers) {
            this$0.setupDrawers();
            this$0.stop_tracker_background_job = false;
            this$0.addMatchTrackers(false);
        }
    }

    @Override
    public void onDrawerClosed(View v) {
        // Closing always sets the stop flag, whatever show_drawers is.
        this$0.stop_tracker_background_job = true;
    }
}
