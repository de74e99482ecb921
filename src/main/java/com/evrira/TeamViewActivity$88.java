package com.evrira;

import com.b.a.b.a_2;

class TeamViewActivity$88 implements a_2.a_3 {

    TeamViewActivity$88(TeamViewActivity myactivity) {
        activity = myactivity;
    }

    /**
     * Rendering touches views, so the work is moved to the UI thread.
     */
    public void call(Object args[]) {
        activity.runOnUiThread(new TeamViewActivity$88$1(this, args));
    }

    final TeamViewActivity activity;


}
