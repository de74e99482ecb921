/*
 * Moves from choosing the playing eleven to setting the batting order. A toast blocks the move
 * unless exactly 11 player ids are selected. The tutorial arrow and pending help callbacks are
 * cleared before the batting-order layout is rendered.
 */
package com.evrira;

import android.view.View;
import android.widget.Toast;

class KickassMatchSetOrderActivity$25 implements View.OnClickListener {

    final KickassMatchSetOrderActivity activity;

    KickassMatchSetOrderActivity$25(KickassMatchSetOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.playing_11_player_ids.size() != 11) {
            Toast.makeText(this.activity.getApplicationContext(), "Please select 11 players first!", Toast.LENGTH_LONG).show();
            return;
        }
        if (this.activity.is_tutorial_lineup && this.activity.arrow_view != null) {
            this.activity.arrow_view.hide();
            // Clearing the reference makes the null check above skip hiding this arrow again on a
            // later tap.
            this.activity.arrow_view = null;
        }
        if (this.activity.show_help_section) {
            this.activity.removeHelpSectionCallbacks();
        }
        this.activity.renderBattingOrderLayout();
    }
}
