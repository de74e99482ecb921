/*
 * Click handler for going on to the bowling order. It shows a toast and stops unless exactly 11
 * player ids are selected. Otherwise it cancels pending help callbacks and renders the
 * bowling-order layout.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class KickassMatchSetOrderActivity$31 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$31(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.playing_11_player_ids.size() != 11) {
            Toast.makeText(this.activity.getApplicationContext(), "Please select 11 players first", Toast.LENGTH_LONG).show();
            return;
        }
        if(this.activity.show_help_section){
            this.activity.removeHelpSectionCallbacks();
        }
        this.activity.renderBowlingOrderLayout();
    }
}
