package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.Announcement;

import java.util.List;

// Type token for parsing a list of announcements
class UserDashboardActivity$128 extends TypeToken<List<Announcement>> {

    final UserDashboardActivity activity;

    /**
     * This class declares no state or methods beyond the activity reference.
     */
    UserDashboardActivity$128(UserDashboardActivity activity) {
        this.activity = activity;
    }
}
