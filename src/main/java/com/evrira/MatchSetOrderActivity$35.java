package com.evrira;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.views.ArrowView;

/**
 * Handles taps on the bowlers list: highlights the tapped bowler and, in the tutorial, moves the
 * pointer arrow on to the first over.
 */
class MatchSetOrderActivity$35 implements AdapterView.OnItemClickListener {

    final MatchSetOrderActivity this$0;

    MatchSetOrderActivity$35(MatchSetOrderActivity matchsetorderactivity) {
        this.this$0 = matchsetorderactivity;
    }

    public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
        // In the tutorial lineup only the first row can be picked; any other row just shows a
        // toast.
        if (this.this$0.is_tutorial_lineup && pos != 0) {
            Toast.makeText(this.this$0, this.this$0.bowlers_list_currently_highlighted_player_id.intValue() == -1 ? "You can change this for the next match" : "You can change this for the next match.", Toast.LENGTH_LONG).show();
        } else {
            this.this$0.bowlers_list_currently_highlighted_player_id = this.this$0.playing_11_bowler_ids.get(pos);
            this.this$0.bowlers_list_adapter.notifyDataSetChanged();
            // The skills popup opens only outside the tutorial lineup.
            if (!this.this$0.is_tutorial_lineup) {
                this.this$0.showPlayerPopupSkills(this.this$0.players_by_id.get(this.this$0.playing_11_bowler_ids.get(pos).intValue()), "BOWLING_LINEUP");
            }
            // The flag makes the arrow move happen once; later taps leave the over arrow in place.
            if (this.this$0.is_tutorial_lineup && !this.this$0.bowling_over_arrow_shown) {
                this.this$0.bowling_over_arrow_shown = true;
                this.this$0.arrow_animation.end();
                // 8 is View.GONE.
                this.this$0.set_bowling_order_layout.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
                ((TextView) this.this$0.set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("Now click on an over to assign it to the selected bowler.");
                this.this$0.arrow_view = new ArrowView(this.this$0, this.this$0.set_bowling_order_layout.findViewById(R.id.over_1), "BOTTOM");
                ((ViewGroup) this.this$0.getWindow().getDecorView()).addView(this.this$0.arrow_view);
            }
        }
    }
}
