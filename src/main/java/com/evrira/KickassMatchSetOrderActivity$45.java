/*
 * Help icon handler that shows, anchored to the tapped view, a one-line tooltip explaining the
 * batting-first target.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$45 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$45(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        activity.showSetLineupHelpPopup(view, "Your batsmen will try to score around this if they bat first.");
    }
}
