package com.evrira;

import io.socket.emitter.Emitter;

class UserDashboardActivity$141 implements Emitter.Listener {

    final UserDashboardActivity this$0;

    /**
     * Moves handling onto the UI thread and passes the arguments through unchanged.
     */
    public void call(Object aobj[]) {
        this.this$0.runOnUiThread(new UserDashboardActivity$141$1(this, aobj));
    }

    UserDashboardActivity$141(UserDashboardActivity activity) {
        this.this$0 = activity;
    }
}
