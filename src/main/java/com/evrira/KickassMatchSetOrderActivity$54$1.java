/*
 * Deferred runnable that builds a coach mark. The mark highlights the second child of the target
 * row with the tutorial popup, using BOTTOM for both of its placement arguments. It adds the mark
 * to the window's decor view and calls setScrollLayout(false).
 */
package com.evrira;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrira.views.CoachMarkView;

class KickassMatchSetOrderActivity$54$1
    implements Runnable
{
    final KickassMatchSetOrderActivity$54 outer;
    final LinearLayout target_view;
    final LinearLayout tutorial_popup;

    KickassMatchSetOrderActivity$54$1(KickassMatchSetOrderActivity$54 parent, LinearLayout target, LinearLayout popup)
    {
        outer = parent;
        target_view = target;
        tutorial_popup = popup;
    }

    public void run()
    {
        // getChildAt(1) requires the target row to have at least two children.
        outer.activity.coach_mark_view = new CoachMarkView(outer.activity, target_view.getChildAt(1), tutorial_popup, "BOTTOM", "BOTTOM");
        ((ViewGroup)outer.activity.getWindow().getDecorView()).addView(outer.activity.coach_mark_view);
        outer.activity.setScrollLayout(false);
    }
}
