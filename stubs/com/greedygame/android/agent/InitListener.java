// Stand-in for the GreedyGame ad SDK's InitListener (outcome of the init request).
package com.greedygame.android.agent;

public interface InitListener {
    void onSuccess();

    void onError();
}
