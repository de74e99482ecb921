/*
 * Gson type token that keeps the ArrayList<EvriraNotification> type for parsing popup
 * notifications.
 */
package com.evrira;

import com.google.gson.reflect.TypeToken;
import com.evrira.models.EvriraNotification;

import java.util.ArrayList;

class UserDashboardActivity$144$1 extends TypeToken<ArrayList<EvriraNotification>> {

    final UserDashboardActivity$144 parent;

    UserDashboardActivity$144$1(UserDashboardActivity$144 outer) {
        this.parent = outer;
    }
}
