/*
 * Click listener that routes on the current user's cup_group_id. Any value other than -1 opens
 * CupGroupActivity with that value as the id extra, while -1 opens YouthCupActivity with no
 * extras.
 */
package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$23 implements View.OnClickListener {
    final BaseActivity activity;
    
    BaseActivity$23(final BaseActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        if (this.activity.authUtil.current_user_data.cup_group_id != -1) {
            final Intent intent = new Intent(this.activity, CupGroupActivity.class);
            intent.putExtra("id", this.activity.authUtil.current_user_data.cup_group_id);
            this.activity.startActivity(intent);
        }
        else {
            this.activity.startActivity(new Intent(this.activity, YouthCupActivity.class));
        }
    }
}
