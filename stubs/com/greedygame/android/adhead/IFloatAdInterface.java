// Stand-in for the GreedyGame ad SDK's IFloatAdInterface (what a float ad layout offers).
package com.greedygame.android.adhead;

public interface IFloatAdInterface {
    void fetchHeadAd(String unit_id);

    void fetchHeadAd(String unit_id, boolean is_override);

    void remove();
}
