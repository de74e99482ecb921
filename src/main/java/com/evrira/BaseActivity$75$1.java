/*
 * A click on the floating ad icon opens a FloatAdLayout engagement window for a fixed unit ID.
 */
package com.evrira;

import android.view.View;

import com.greedygame.android.adhead.FloatAdLayout;

class BaseActivity$75$1 implements View.OnClickListener {
    final BaseActivity$75 parent;

    BaseActivity$75$1(BaseActivity$75 listener) {
        parent = listener;
    }

    public void onClick(View parent_view) {
        // A new FloatAdLayout is built on every click, using the activity held by the layout
        // listener.
        new FloatAdLayout(parent.activity).showEngagementWindow("float-1262");
    }
}
