/*
 * Graph API callback for the match-win post. A Facebook error is shown as a long toast and the
 * popup flow continues without logging. On success the share is logged to the server as a Match
 * share, and that reply handler continues the flow.
 */
package com.evrira;

import android.widget.Toast;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.evrira.helpers.PopupHelper;

class UserDashboardActivity$146$1 implements GraphRequest.Callback {

    final UserDashboardActivity$146 parent;

    public void onCompleted(GraphResponse graphresponse) {
        // Checks only getError, so any response without an error counts as posted.
        if (graphresponse.getError() != null) {
            Toast.makeText(this.parent.activity, graphresponse.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
            PopupHelper.postMatchPopupMainButtonClick(this.parent.activity, this.parent.notification);
            return;
        } else {
            this.parent.activity.application.getApiService().logFbShare("Match", new UserDashboardActivity$146$1$1(this));
            return;
        }
    }

    UserDashboardActivity$146$1(UserDashboardActivity$146 outer) {
        this.parent = outer;
    }
}
