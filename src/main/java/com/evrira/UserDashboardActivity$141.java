/*
 * Socket.IO listener that passes each event's arguments to a runnable on the UI thread, so the
 * chat view is updated on that thread.
 */
package com.evrira;

import io.socket.emitter.Emitter;

class UserDashboardActivity$141 implements Emitter.Listener {

    final UserDashboardActivity activity;

    public void call(Object aobj[]) {
        this.activity.runOnUiThread(new UserDashboardActivity$141$1(this, aobj));
    }

    UserDashboardActivity$141(UserDashboardActivity activity) {
        this.activity = activity;
    }
}
