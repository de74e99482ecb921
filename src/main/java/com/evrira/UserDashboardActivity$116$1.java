package com.evrira;

import com.google.a.c.a_2;
import com.evrira.models.LeagueMessage;

import java.util.List;

        // Type token for deserializing the chat message list.
        class UserDashboardActivity$116$1 extends a_2<List<LeagueMessage>> {

            /**
             * Only getType() is called on instances. The stored callback is not read in this
             * class.
             */
            final UserDashboardActivity$116 callback;

            UserDashboardActivity$116$1(UserDashboardActivity$116 callback1) {
                super();
                callback = callback1;
            }
        }
