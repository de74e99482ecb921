package com.evrira;

import android.view.View;

class BaseActivity$72$1 implements View.OnClickListener {
    final BaseActivity$72 this$1;

    BaseActivity$72$1(BaseActivity$72 listener) {
        this$1 = listener;
    }

    @Override
    public void onClick(View v) {
        // Musketeers go to settings. Everyone else goes to the musketeer page with referral
        // REMOVE_AD, including when user data is null.
        if ((this$1.this$0.current_user_data != null && this$1.this$0.current_user_data.is_musketeer)) {
            this$1.this$0.gotoSettings();
        } else {
            this$1.this$0.gotoMusketeerPage("REMOVE_AD");
        }
    }
}
