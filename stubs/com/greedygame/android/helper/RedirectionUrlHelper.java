// Stand-in for the GreedyGame ad SDK's RedirectionUrlHelper: opens an ad's external link in the
// browser.
package com.greedygame.android.helper;

import android.content.Intent;
import android.net.Uri;

import com.greedygame.android.agent.GreedyGameAgent;

public final class RedirectionUrlHelper {
    public static void redirect(String url) {
        if (url == null || url.length() == 0 || GreedyGameAgent.getAppContext() == null)
            return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GreedyGameAgent.getAppContext().startActivity(intent);
    }
}
