package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.User;

import java.util.List;

    // Type token for deserializing a list of users.
    class UserDashboardActivity$121 extends TypeToken<List<User>> {

        /**
         * Only getType() is used on instances. The stored activity is not read here.
         */
        final UserDashboardActivity activity;

        UserDashboardActivity$121(UserDashboardActivity activity1) {
            super();
            activity = activity1;
        }
    }
