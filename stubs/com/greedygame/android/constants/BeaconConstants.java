// Stand-in for the GreedyGame ad SDK's BeaconConstants (how much a beacon reports).
package com.greedygame.android.constants;

public final class BeaconConstants {
    public enum Verbosity {
        LOW(0), HIGH(1);

        private final int value;

        Verbosity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
