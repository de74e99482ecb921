/*
 * Click handler for one over in the bowling grid. It keeps the over number it was built with and
 * passes it to the activity's over handler on each tap.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$37 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;
    final int current_over_number_copy;

    KickassMatchSetOrderActivity$37(KickassMatchSetOrderActivity kickassmatchsetorderactivity, int over_number)
    {
        activity = kickassmatchsetorderactivity;
        current_over_number_copy = over_number;
    }

    public void onClick(View view)
    {
        activity.handleBowlingOrderOverClickEvent(current_over_number_copy);
    }
}
