// Stand-in for AdColony's AdColonyV4VCListener (video-for-virtual-currency reward).
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
