/*
 * Home button click handler that always ends in gotoDashboard. Before that, it records
 * home_button_clicked in preferences for signed-in users whose manager_level is below 6.
 */
package com.evrira;

import android.content.Context;
import android.view.View;

class BaseActivity$9 implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivity$9(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.authUtil != null && activity.authUtil.current_user_data != null) {
            if (activity.authUtil.current_user_data.manager_level < 6) {
                // The value is written only while it is still false, so it changes at most once;
                // users at level 6 or above, or with no user data, never set it.
                if (!activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE)
                        .getBoolean("home_button_clicked", false)) {
                    activity.getSharedPreferences("com.evrira", Context.MODE_PRIVATE).edit()
                            .putBoolean("home_button_clicked", true)
                            .apply();
                }
            }
        }
        activity.gotoDashboard();
    }
}
