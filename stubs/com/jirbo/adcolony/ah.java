// Stand-in for AdColony's AdColonyV4VCListener (video-for-virtual-currency reward).
package com.jirbo.adcolony;

public interface ah {
    /** onAdColonyV4VCReward */
    void a(ag reward);
}
