// Stand-in for the GreedyGame ad SDK's EngagementWindowManager: keeps one engagement web view
// per page URL, loading the page when the view is made.
package com.greedygame.android.engagement_window;

import com.greedygame.android.agent.GreedyGameAgent;

import java.util.HashMap;
import java.util.Map;

public class EngagementWindowManager {
    private static EngagementWindowManager instance;
    private final Map<String, EngageWebView> views = new HashMap<String, EngageWebView>();

    public static synchronized EngagementWindowManager getInstance() {
        if (instance == null)
            instance = new EngagementWindowManager();
        return instance;
    }

    public synchronized EngageWebView getEngagementInstance(String url) {
        EngageWebView view = views.get(url);
        if (view == null) {
            view = new EngageWebView(GreedyGameAgent.getAppContext());
            if (url != null)
                view.loadUrl(url);
            views.put(url, view);
        }
        return view;
    }
}
