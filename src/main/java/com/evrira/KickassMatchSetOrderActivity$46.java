/*
 * Help icon handler that shows a tooltip saying this lineup becomes the standard lineup for every
 * match that has none of its own.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$46 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$46(KickassMatchSetOrderActivity kickassmatchsetorderactivity)
    {
        activity = kickassmatchsetorderactivity;
    }

    public void onClick(View view)
    {
        activity.showSetLineupHelpPopup(view, "This lineup will be used as a standard lineup for all matches which do not have a lineup set");
    }
}
