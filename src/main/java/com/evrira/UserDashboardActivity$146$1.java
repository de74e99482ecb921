package com.evrira;

import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.aj;
import com.evrira.helpers.PopupHelper;

class UserDashboardActivity$146$1 implements GraphRequest.b_2 {

    final UserDashboardActivity$146 this$1;

    /**
     * When graphresponse.a() is non-null, its d() text is toasted and the popup continues without
     * logging the share. Otherwise the share is logged as a "Match" share.
     */
    public void onCompleted(aj graphresponse) {
        if (graphresponse.a() != null) {
            Toast.makeText(this.this$1.this$0, graphresponse.a().d(), Toast.LENGTH_LONG).show();
            PopupHelper.postMatchPopupMainButtonClick(this.this$1.this$0, this.this$1.val$notification);
            return;
        } else {
            this.this$1.this$0.application.getApiService().logFbShare("Match", new UserDashboardActivity$146$1$1(this));
            return;
        }
    }

    UserDashboardActivity$146$1(UserDashboardActivity$146 outer) {
        this.this$1 = outer;
    }
}
