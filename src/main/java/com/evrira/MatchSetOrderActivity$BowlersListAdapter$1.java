/*
 * Handles a tap on one bowler in the bowling-order list by marking that bowler as the selected one
 * and redrawing the list. During the tutorial lineup, only the first id in playing_11_bowler_ids
 * can be picked, and any other tap just shows a toast. On the first valid tutorial pick, it
 * replaces the current pointer with a new ArrowView aimed at the first over, which guides the user
 * to the next step. All state it reads and writes lives on the owning activity, reached through
 * the adapter.
 */
package com.evrira;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.Player;
import com.evrira.views.ArrowView;

class MatchSetOrderActivity$BowlersListAdapter$1 implements View.OnClickListener {
    final MatchSetOrderActivity.BowlersListAdapter adapter;
    final Player player;

    MatchSetOrderActivity$BowlersListAdapter$1(MatchSetOrderActivity.BowlersListAdapter bowlersListAdapter, Player player) {
        this.adapter = bowlersListAdapter;
        this.player = player;
    }

    public void onClick(View view) {
        // During the tutorial lineup only the first bowler can be selected
        if (this.adapter.activity.is_tutorial_lineup && this.adapter.activity.playing_11_bowler_ids.get(0).intValue() != this.player.id) {
            // A rejected tap returns before the highlight changes, so the previous selection and
            // list state stay as they were.
            MatchSetOrderActivity matchSetOrderActivity = this.adapter.activity;
            String str = "You can change this for the next match.";
            if (this.adapter.activity.bowlers_list_currently_highlighted_player_id.intValue() == -1) {
            }
            // The value 1 is Toast.LENGTH_LONG.
            Toast.makeText(matchSetOrderActivity, str, 1).show();
            return;
        }
        // This must be set before notifyDataSetChanged so that the redrawn rows can see which
        // bowler is now highlighted.
        this.adapter.activity.bowlers_list_currently_highlighted_player_id = this.player.id;
        this.adapter.activity.bowlers_list_adapter.notifyDataSetChanged();
        // bowling_over_arrow_shown makes this step run at most once per activity, however many
        // valid taps follow.
        if (this.adapter.activity.is_tutorial_lineup && !this.adapter.activity.bowling_over_arrow_shown) {
            this.adapter.activity.bowling_over_arrow_shown = true;
            this.adapter.activity.arrow_animation.end();
            // The value 8 is View.GONE, which hides the old pointer and frees its space.
            this.adapter.activity.set_bowling_order_layout.findViewById(R.id.target_view_pointer).setVisibility(8);
            ((TextView) this.adapter.activity.set_bowling_order_layout.findViewById(R.id.tutorial_full_screen_help_message)).setText("Now click on an over to assign it to the selected bowler.");
            this.adapter.activity.arrow_view = new ArrowView(this.adapter.activity, this.adapter.activity.set_bowling_order_layout.findViewById(R.id.over_1), "BOTTOM");
            ((ViewGroup) this.adapter.activity.getWindow().getDecorView()).addView(this.adapter.activity.arrow_view);
        }
    }
}
