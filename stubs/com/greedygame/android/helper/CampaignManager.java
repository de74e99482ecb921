// Stand-in for the GreedyGame ad SDK's CampaignManager. The agent stand-in fetches no campaign,
// so no theme is active; a theme the in-tree init request reports is kept as the incoming one.
package com.greedygame.android.helper;

import com.greedygame.android.agent.GreedyGameAgent;

import java.io.File;

public class CampaignManager {
    private static CampaignManager instance;
    private String incoming_theme;

    public static synchronized CampaignManager getInstance() {
        if (instance == null)
            instance = new CampaignManager();
        return instance;
    }

    public String getActiveTheme() {
        return null;
    }

    public String getActiveThemeID() {
        return null;
    }

    public String getIncomingTheme() {
        return incoming_theme;
    }

    public boolean getOfflineThemeActive() {
        return false;
    }

    public void incomingThemeFromServer(String theme, long expiry, int priority, boolean is_offline) {
        incoming_theme = theme;
    }

    /** Where a downloaded unit of the incoming theme is kept. */
    public String getUnitLocalPath(String unit) {
        File dir = new File(GreedyGameAgent.getAppContext().getFilesDir(), "greedygame/" + incoming_theme);
        dir.mkdirs();
        return new File(dir, unit).getAbsolutePath();
    }
}
