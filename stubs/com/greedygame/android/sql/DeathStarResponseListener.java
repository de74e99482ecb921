// Stand-in for the GreedyGame ad SDK's DeathStarResponseListener (event-sync outcome).
package com.greedygame.android.sql;

public interface DeathStarResponseListener {
    void onSuccess(long synced_till);

    void onError();
}
