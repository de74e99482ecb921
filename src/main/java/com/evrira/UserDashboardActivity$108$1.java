/*
 * TypeToken subclass that captures the generic type List of ForumPost. The trending posts callback
 * reads its getType result to parse a typed list.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.ForumPost;

import java.util.List;

        // Type token for deserializing the trending posts list.
        class UserDashboardActivity$108$1 extends TypeToken<List<ForumPost>> {

            final UserDashboardActivity$108 callback;

            UserDashboardActivity$108$1(UserDashboardActivity$108 callback1) {
                super();
                callback = callback1;
            }
        }
