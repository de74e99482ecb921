// Stand-in for the GreedyGame ad SDK's WebViewInterface (page-loaded callback).
package com.greedygame.android.engagement_window;

public interface WebViewInterface {
    void onPageLoad();
}
