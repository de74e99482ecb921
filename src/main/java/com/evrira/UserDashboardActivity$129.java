/*
 * Click handler that logs an analytics event and loads more announcements into the activity's
 * announcement tab.
 */
package com.evrira;

import android.view.View;

class UserDashboardActivity$129 implements View.OnClickListener {

    final UserDashboardActivity activity;

    UserDashboardActivity$129(UserDashboardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.sendMixPanelEvent("Show more announcements clicked");
        this.activity.loadMoreAnnouncements(this.activity.dashboard_announcement_tab);
    }
}
