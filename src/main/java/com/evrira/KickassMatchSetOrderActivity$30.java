/*
 * Click handler that goes back from the batting-order screen to player selection. It swaps the two
 * layouts, cancels pending help callbacks, sets current_screen, redraws the player list and shows
 * how many players are selected.
 */
package com.evrira;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

class KickassMatchSetOrderActivity$30 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$30(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.select_players_layout.setVisibility(View.VISIBLE);
        this.activity.set_batting_order_layout.setVisibility(View.GONE);
        if (this.activity.show_help_section) {
            this.activity.removeHelpSectionCallbacks();
        }
        // The delayed selection hint checks for SELECT_PLAYING_ELEVEN, so the screen is set before
        // the hint is scheduled below.
        this.activity.current_screen = "SELECT_PLAYING_ELEVEN";
        this.activity.reRenderPlayersList();
        ((TextView) this.activity.select_players_layout.findViewById(R.id.set_order_selected_players_count)).setText(this.activity.playing_11_player_ids.size() + "");

        // The hint is scheduled again only while help is on, the user has not acted on the eleven
        // and slot 0 shows it has not played yet.
        if (this.activity.show_help_section && !this.activity.playing_eleven_action_performed && !this.activity.help_message_shown[0]) {
            this.activity.help_popup_runnable = this.activity.select_players_runnable;
            this.activity.help_popup_handler = new Handler();
            // The selection hint slides in 10 seconds (10000 ms) after returning, unless
            // removeHelpSectionCallbacks runs first.
            this.activity.help_popup_handler.postDelayed(this.activity.help_popup_runnable, 10000L);
        }
    }
}
