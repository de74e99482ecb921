// Stand-in for the GreedyGame ad SDK's IAgentListener (the agent's init/download callbacks).
package com.greedygame.android.agent;

import java.util.ArrayList;

public interface IAgentListener {
    void onInit(GreedyGameAgent.OnInitEvent event);

    void onError();

    void onDownload();

    void onProgress(float progress);

    void onPermissionsUnavailable(ArrayList<String> missing_permissions);
}
