package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$23 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$23(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // A cup_group_id of -1 means no group: the youth cup page opens then, otherwise the group
        // page with the id as "id" extra.
        if (this.this$0.authUtil.current_user_data.cup_group_id != -1) {
            final Intent intent = new Intent(this.this$0, CupGroupActivity.class);
            intent.putExtra("id", this.this$0.authUtil.current_user_data.cup_group_id);
            this.this$0.startActivity(intent);
        }
        else {
            this.this$0.startActivity(new Intent(this.this$0, YouthCupActivity.class));
        }
    }
}
