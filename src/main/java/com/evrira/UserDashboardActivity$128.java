package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.Announcement;

import java.util.List;

// Type token for parsing a list of announcements
class UserDashboardActivity$128 extends a_2<List<Announcement>> {

    final UserDashboardActivity this$0;

    /**
     * This class declares no state or methods beyond the activity reference.
     */
    UserDashboardActivity$128(UserDashboardActivity activity) {
        this.this$0 = activity;
    }
}
