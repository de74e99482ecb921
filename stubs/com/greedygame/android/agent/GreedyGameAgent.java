// Stand-in for the GreedyGame ad SDK's GreedyGameAgent. There is no campaign server here: the
// agent installs (keeping the application context and the activity's name for the in-tree SDK
// files), and init reports on the main looper that no campaign is available; nothing is
// downloaded, so no campaign ever becomes active.
package com.greedygame.android.agent;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GreedyGameAgent {
    public enum FetchType {
        DOWNLOAD_BY_PATH, DOWNLOAD_BY_ID
    }

    public enum OnInitEvent {
        CAMPAIGN_NOT_AVAILABLE, CAMPAIGN_CACHED, CAMPAIGN_FOUND
    }

    public static boolean isInitialised = false;
    private static GreedyGameAgent instance;
    private static Context app_context;

    public boolean isDebugCampaign = false;
    private final IAgentListener listener;
    private final String activity_name;
    private String random_id;

    private GreedyGameAgent(Activity activity, IAgentListener listener) {
        this.listener = listener;
        this.activity_name = activity.getClass().getName();
    }

    public static synchronized GreedyGameAgent install(Activity activity, IAgentListener listener) {
        app_context = activity.getApplicationContext();
        instance = new GreedyGameAgent(activity, listener);
        return instance;
    }

    /** An install referrer arrived before the agent was installed: only the context is kept. */
    public static synchronized void refInstall(Context context) {
        app_context = context.getApplicationContext();
    }

    public static synchronized GreedyGameAgent getInstance() {
        return instance;
    }

    public static synchronized Context getAppContext() {
        return app_context;
    }

    public void init(String[] units, FetchType fetch_type) {
        isInitialised = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null)
                    listener.onInit(OnInitEvent.CAMPAIGN_NOT_AVAILABLE);
            }
        });
    }

    /** The folder of the active campaign's assets; none is ever active. */
    public String getActivePath() {
        return null;
    }

    /** The active campaign; none is ever active. */
    public Object activeCampaign() {
        return null;
    }

    public void resumeCampaign(String unit_id) {
    }

    public String getActivityName() {
        return activity_name;
    }

    /** The game id the ad server knows this game by; none is set here. */
    public String getGameID() {
        return null;
    }

    public void setRandomId(String random_id) {
        this.random_id = random_id;
    }
}
