/*
 * Spinner listener that re-sorts players by the selected key through orderPlayers, ignoring the
 * very first selection event.
 */
package com.evrira;

import android.view.View;
import android.widget.AdapterView;

class MatchSetOrderActivity$13 implements AdapterView.OnItemSelectedListener {
    boolean is_first_time = true;
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$13(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The first callback comes from the initial spinner setup, not from the user
        if (!this.is_first_time) {
            // Position i indexes sort_keys directly, so the spinner entries must be in the same
            // order as that array.
            this.activity.orderPlayers(this.activity.sort_keys[i]);
        } else {
            this.is_first_time = false;
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
