// Stand-in for the GreedyGame ad SDK's OnEngagementCloseListener.
package com.greedygame.android.engagement_window;

public interface OnEngagementCloseListener {
    void onCloseCalled();
}
