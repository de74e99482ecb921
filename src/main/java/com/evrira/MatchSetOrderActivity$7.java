/*
 * Tap handler for the load-from-default list: takes the type of the tapped adapter item and passes
 * it to handleLoadFromDefaultSelection on the activity.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;


class MatchSetOrderActivity$7 implements AdapterView.OnItemClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$7(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        this.activity.handleLoadFromDefaultSelection(this.activity.load_default_list_adapter.getItem(pos).type);
    }
}
