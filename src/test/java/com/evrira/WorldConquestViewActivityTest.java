/*
 * Checks that the World Conquest loading dialog closes on each failure path of starting a
 * campaign. region builds one undefeated region's JSON; the view reply lists three of them and
 * sets start_new_campaign, so the start button is there. The first tap gets the default unlock
 * reply, so the start request fails. The second tap gets a SUCCESS unlock, and the screen asks
 * checkUnlockStatus about 3 s later; that check also fails, so the dialog must close on that path
 * as well.
 */
package com.evrira;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evrira.LayoutsSquadAndTrainingTest.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** World Conquest, opened from the menu as BaseActivity.gotoWorldConquest(-1) opens it (extra "id" -1). */
@RunWith(RobolectricTestRunner.class)
public class WorldConquestViewActivityTest extends StandInTest {

    /**
     * The team name is the region's name plus " XI"; country, motto and logo are the same for
     * every region.
     */
    static String region(int level, int id, String name, int team_id) {
        return "{\"level\":" + level + ",\"regional_team_id\":" + team_id + ",\"regional_team_name\":\"" + name + " XI\",\"region\":{\"id\":" + id
                + ",\"country_id\":1,\"name\":\"" + name + "\",\"club_motto\":\"Play hard\",\"club_logo_url\":\"$SERVER/images/notification.png\"}}";
    }

    /** The user starts a new campaign: when the start request, and then the teams' status check, fail, the loading dialog closes. */
    @Test
    public void theLoadingDialogClosesWhenStartingACampaignFails() throws Exception {
        LayoutsSquadAndTrainingTest.signIn();
        server.replies.put("/worldConquest/view", "{\"status\":\"SUCCESS\",\"start_new_campaign\":true,\"is_active_conquest\":false,"
                + "\"total_regions_count\":8,\"defeated_regions_count\":0,\"not_started_campaign\":true,\"world_conquest_name\":\"Asia Conquest\","
                + "\"message\":\"Start a new campaign to challenge the regional teams of Asia.\",\"undefeated_regions\":["
                + region(1, 11, "Delhi", 101) + "," + region(1, 12, "Mumbai", 102) + "," + region(2, 13, "Lahore", 103) + "],"
                + "\"defeated_regions\":[],\"current_matches_data\":[],\"other_world_conquests\":[{\"id\":2,\"value\":\"Europe Conquest\"},"
                + "{\"id\":3,\"value\":\"Africa Conquest\"}]," + USER + "}");
        // The extra id -1 is the value the menu passes, and it comes back as the id query of
        // checkUnlockStatus.
        WorldConquestViewActivity screen = start(new Intent(RuntimeEnvironment.getApplication(), WorldConquestViewActivity.class).putExtra("id", -1));
        TestSteps.runUntil(() -> screen.tab_titles != null);
        runFor(200);

        screen.findViewById(R.id.world_conquest_start_campaign_button).performClick();
        TestSteps.runUntil(() -> server.lastRequest("/worldConquest/unlockWorldConquestDefaultRegions") != null);
        // The first start request has failed by now, so the dialog must already be closed.
        runFor(300);
        assertFalse(screen.loading_dialog.isShowing());

        server.replies.put("/worldConquest/unlockWorldConquestDefaultRegions", "{\"status\":\"SUCCESS\"}");
        screen.findViewById(R.id.world_conquest_start_campaign_button).performClick();
        runFor(3500); // the teams' status is asked 3 s after the start
        // 3.5 s covers the 3 s delay and the reply, and the id -1 here is the one from the opening
        // intent.
        assertEquals("-1", server.lastRequest("/worldConquest/checkUnlockStatus").query.get("id"));
        assertFalse(screen.loading_dialog.isShowing());
    }
}
