package com.evrira;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScratchMenuTest extends StandInTest {
    @Test
    public void all() throws Exception {
        TestSteps.signIn();
        server.replies.put("/team/finances", "{\"status\":\"SUCCESS\",\"show_interstitial_ad\":true,\"current_user_data\":{\"has_completed_tutorial\":true,\"manager_level\":3,\"credits\":1},\"team\":{},\"active_statements\":[],\"finances\":{\"finance_logs\":[]}}");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), TeamFinancesActivity.class);
        in.putExtra("from_push_notification_id", 44);
        in.putExtra("direct_pn_action_item_type", "MATCH"); in.putExtra("direct_pn_action_item_id", 5); in.putExtra("direct_pn_notification_type", "MATCH_START");
        ActivityController<TeamFinancesActivity> c = Robolectric.buildActivity(TeamFinancesActivity.class, in).setup();
        final TeamFinancesActivity screen = c.get();
        TestSteps.runUntil(() -> !screen.tab_views.isEmpty());
        runFor(2000);
        System.out.println("REQS " + server.requests);
        System.out.println("NEXT " + nextStartedActivity());
        screen.exitFromApp();
        System.out.println("NEXT " + nextStartedActivity());
        c.pause().resume();
        System.out.println("NEXT " + nextStartedActivity());
    }
}
