/*
 * Click handler that either shows the load-from-default view, hiding player selection, or closes
 * the activity when show_load_from_default_options is false.
 */
package com.evrira;

import android.view.View;

class MatchSetOrderActivity$12 implements View.OnClickListener {
    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$12(MatchSetOrderActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.show_load_from_default_options) {
            this.activity.select_players_layout.setVisibility(View.GONE);
            this.activity.load_from_default_layout.setVisibility(View.VISIBLE);
            // Refreshes the adapter so the list shown matches the current data.
            this.activity.load_default_list_adapter.notifyDataSetChanged();
            return;
        }
        this.activity.finish();
    }
}
