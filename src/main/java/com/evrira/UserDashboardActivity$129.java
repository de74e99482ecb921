package com.evrira;

import android.view.View;

class UserDashboardActivity$129 implements View.OnClickListener {

    final UserDashboardActivity this$0;

    UserDashboardActivity$129(UserDashboardActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Logs the click, then loads more announcements into the same announcement tab view.
     */
    public void onClick(View view) {
        this.this$0.sendMixPanelEvent("Show more announcements clicked");
        this.this$0.loadMoreAnnouncements(this.this$0.dashboard_announcement_tab);
    }
}
