/*
 * TypeToken subclass carrying List of LeagueMessage. The chat callback uses it so Gson builds the
 * messages list with the element type kept.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.LeagueMessage;

import java.util.List;

        // Type token for deserializing the chat message list.
        class UserDashboardActivity$116$1 extends TypeToken<List<LeagueMessage>> {

            final UserDashboardActivity$116 callback;

            UserDashboardActivity$116$1(UserDashboardActivity$116 callback1) {
                super();
                callback = callback1;
            }
        }
