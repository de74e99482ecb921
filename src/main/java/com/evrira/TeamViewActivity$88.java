/*
 * Socket event listener that forwards each event's arguments to the UI thread, where the nested
 * runnable can update views.
 */
package com.evrira;

import io.socket.emitter.Emitter;

class TeamViewActivity$88 implements Emitter.Listener {

    TeamViewActivity$88(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    public void call(Object args[]) {
        activity.runOnUiThread(new TeamViewActivity$88$1(this, args));
    }

    final TeamViewActivity activity;


}
