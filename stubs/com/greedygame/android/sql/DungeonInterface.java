// Stand-in for the GreedyGame ad SDK's DungeonInterface (an event that can be queued).
package com.greedygame.android.sql;

public interface DungeonInterface {
    String getEventName();

    long getEventTime();

    String getExtras();

    int getOffline();
}
