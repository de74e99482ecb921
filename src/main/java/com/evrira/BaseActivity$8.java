/*
 * Drawer listener for a BaseActivity that drives the shared stop_tracker_background_job flag. When
 * show_drawers is set, opening a drawer rebuilds the drawers and restarts the match trackers. Any
 * close sets the flag to stop them.
 */
package com.evrira;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class BaseActivity$8 implements DrawerLayout.DrawerListener {
    final BaseActivity activity;

    BaseActivity$8(BaseActivity activity) {
        this.activity = activity;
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
        if (activity.show_drawers) {
            activity.setupDrawers();
            // The flag is cleared before addMatchTrackers runs, so it already reads false when
            // that call starts.
            activity.stop_tracker_background_job = false;
            activity.addMatchTrackers(false);
        }
    }

    @Override
    public void onDrawerClosed(View v) {
        // The flag is set on every close, even when show_drawers was false and nothing was
        // started.
        activity.stop_tracker_background_job = true;
    }
}
