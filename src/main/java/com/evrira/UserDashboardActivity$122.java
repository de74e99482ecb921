package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.PointsDonationRequest;

import java.util.List;

    // Type token for deserializing a list of points donation requests.
    class UserDashboardActivity$122 extends a_2<List<PointsDonationRequest>> {

        /**
         * Only getType() is used on instances. The stored activity is never read in this class.
         */
        final UserDashboardActivity activity;

        UserDashboardActivity$122(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
