/*
 * TypeToken subclass carrying the FacebookPost type. The post callback passes its getType result
 * to Gson when parsing post_data.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.FacebookPost;

        // Type token for deserializing the Facebook post data.
        class UserDashboardActivity$110$1 extends TypeToken<FacebookPost> {

            final UserDashboardActivity$110 callback;

            UserDashboardActivity$110$1(UserDashboardActivity$110 callback1) {
                super();
                callback = callback1;
            }
        }
