// Stand-in for the GreedyGame ad SDK's AgentInitNotCalledException.
package com.greedygame.android.exceptions;

public class AgentInitNotCalledException extends RuntimeException {
    public AgentInitNotCalledException() {
        super("GreedyGameAgent.install must be called first");
    }
}
