package com.evrira;

import android.content.Intent;
import android.view.View;

class BaseActivity$24 implements View.OnClickListener {
    final BaseActivity this$0;
    
    BaseActivity$24(final BaseActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onClick(final View view) {
        // Opens CupActivity with the cup_type extra set to "world" rather than another cup type.
        final Intent intent = new Intent(this.this$0, CupActivity.class);
        intent.putExtra("cup_type", "world");
        this.this$0.startActivity(intent);
    }
}
