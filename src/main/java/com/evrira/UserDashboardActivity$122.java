package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.PointsDonationRequest;

import java.util.List;

    // Type token for deserializing a list of points donation requests.
    class UserDashboardActivity$122 extends TypeToken<List<PointsDonationRequest>> {

        /**
         * Only getType() is used on instances. The stored activity is never read in this class.
         */
        final UserDashboardActivity activity;

        UserDashboardActivity$122(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
