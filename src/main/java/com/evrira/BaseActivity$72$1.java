/*
 * Click handler for the remove-ad link on a native ad: musketeer users go to settings, and
 * everyone else goes to the musketeer page with the referral "REMOVE_AD".
 */
package com.evrira;

import android.view.View;

class BaseActivity$72$1 implements View.OnClickListener {
    final BaseActivity$72 parent;

    BaseActivity$72$1(BaseActivity$72 listener) {
        parent = listener;
    }

    @Override
    public void onClick(View v) {
        // Missing user data counts as non-musketeer, so such a user is sent to the musketeer page.
        if ((parent.activity.current_user_data != null && parent.activity.current_user_data.is_musketeer)) {
            parent.activity.gotoSettings();
        } else {
            parent.activity.gotoMusketeerPage("REMOVE_AD");
        }
    }
}
