// Stand-in for the GreedyGame ad SDK's DeathStarConstants (which queued events to fetch).
package com.greedygame.android.constants;

public final class DeathStarConstants {
    public enum Type {
        ALL(0), NOT_SYNCED(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
