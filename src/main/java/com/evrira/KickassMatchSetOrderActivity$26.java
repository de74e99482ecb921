/*
 * Click handler that sets current_screen to LOAD_FROM_LINEUPS and cancels pending help callbacks.
 * When default lineup options are enabled, it replaces the player-selection layout with the
 * load-from-default list and refreshes that list's adapter. Otherwise it closes the activity.
 */
package com.evrira;

import android.view.View;

class KickassMatchSetOrderActivity$26 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$26(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.current_screen = "LOAD_FROM_LINEUPS";

        if(this.activity.show_help_section){
            this.activity.removeHelpSectionCallbacks();
        }

        if(this.activity.show_load_from_default_options){
            this.activity.select_players_layout.setVisibility(View.GONE);
            this.activity.load_from_default_layout.setVisibility(View.VISIBLE);
            this.activity.load_default_list_adapter.notifyDataSetChanged();
        } else {
            this.activity.finish();
        }
    }
}
