/*
 * Handles taps on the bowlers list of the bowling-order step: it marks the tapped bowler as the
 * highlighted one, shown through the list adapter, and outside the tutorial opens that player's
 * skill popup. In tutorial mode only the first row responds, and the first accepted tap moves the
 * guiding arrow from the list to the first over.
 */
package com.evrira;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.views.ArrowView;

class MatchSetOrderActivity$35 implements AdapterView.OnItemClickListener {

    final MatchSetOrderActivity activity;

    MatchSetOrderActivity$35(MatchSetOrderActivity matchsetorderactivity) {
        this.activity = matchsetorderactivity;
    }

    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
        // During the tutorial lineup, a tap on any row except position 0 is refused with a toast
        // and changes nothing.
        if (this.activity.is_tutorial_lineup && pos != 0) {
            Toast.makeText(this.activity, this.activity.bowlers_list_currently_highlighted_player_id.intValue() == -1 ? "You can change this for the next match" : "You can change this for the next match.", Toast.LENGTH_LONG).show();
        } else {
            // The adapter reads the highlighted id, so notifyDataSetChanged must follow or the
            // highlight will not redraw.
            this.activity.bowlers_list_currently_highlighted_player_id = this.activity.playing_11_bowler_ids.get(pos);
            this.activity.bowlers_list_adapter.notifyDataSetChanged();
            if (!this.activity.is_tutorial_lineup) {
                this.activity.showPlayerPopupSkills(this.activity.players_by_id.get(this.activity.playing_11_bowler_ids.get(pos).intValue()), "BOWLING_LINEUP");
            }
            // bowling_over_arrow_shown limits this arrow swap to the first accepted tap; the old
            // animation and pointer are cleared before the new ArrowView is attached to the
            // window's decor view.
            if (this.activity.is_tutorial_lineup && !this.activity.bowling_over_arrow_shown) {
                this.activity.bowling_over_arrow_shown = true;
                this.activity.arrow_animation.end();
                this.activity.set_bowling_order_layout.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
                ((TextView) this.activity.set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("Now click on an over to assign it to the selected bowler.");
                this.activity.arrow_view = new ArrowView(this.activity, this.activity.set_bowling_order_layout.findViewById(R.id.over_1), "BOTTOM");
                ((ViewGroup) this.activity.getWindow().getDecorView()).addView(this.activity.arrow_view);
            }
        }
    }
}
