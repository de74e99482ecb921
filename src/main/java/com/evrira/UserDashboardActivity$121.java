package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.User;

import java.util.List;

    // Type token for deserializing a list of users.
    class UserDashboardActivity$121 extends a_2<List<User>> {

        /**
         * Only getType() is used on instances. The stored activity is not read here.
         */
        final UserDashboardActivity activity;

        UserDashboardActivity$121(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
