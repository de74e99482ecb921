package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.Player;

/**
 * Moves one player between the playing eleven and the bench, keeping the two id lists and the two
 * view lists in step.
 */
class MatchSetOrderActivity$14 implements View.OnClickListener {
    final MatchSetOrderActivity this$0;
    final Player val$player;
    final View val$player_name_view;
    final LinearLayout val$playing_eleven_list;
    final LinearLayout val$not_playing_eleven_list;

    MatchSetOrderActivity$14(MatchSetOrderActivity this$0, Player player, LinearLayout linearLayout, View view, LinearLayout linearLayout2) {
        this.this$0 = this$0;
        this.val$player = player;
        this.val$playing_eleven_list = linearLayout;
        this.val$player_name_view = view;
        this.val$not_playing_eleven_list = linearLayout2;
    }

    public void onClick(View v) {
        // In the tutorial a tap moves onboarding to the selecting step, starts the next-button
        // shake once, and hides the pointer arrow.
        if (this.this$0.is_tutorial_lineup) {
            if (!this.this$0.getCurrentTutorialStepTitle().equals("MATCH_SET_ORDER_SELECTING_PLAYING_ELEVEN")) {
                this.this$0.updateOnboardingStep("MATCH_SET_ORDER_SELECTING_PLAYING_ELEVEN");
            }
            // shaking_next_button keeps later taps from starting a second shake loop.
            if (!this.this$0.shaking_next_button && this.this$0.is_tutorial_lineup) {
                this.this$0.shaking_next_button = true;
                this.this$0.shakeNextButtonView(0);
            }
            this.this$0.arrow_animation.end();
            this.this$0.select_players_layout.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
        }
        // Deselecting is always allowed. The player goes to the top of the bench in both the id
        // list and the view list.
        if (this.this$0.playing_11_player_ids.contains(Integer.valueOf(this.val$player.id))) {
            this.this$0.playing_11_player_ids.remove(Integer.valueOf(this.val$player.id));
            this.this$0.non_playing_11_player_ids.add(0, Integer.valueOf(this.val$player.id));
            this.val$playing_eleven_list.removeView(this.val$player_name_view);
            this.val$not_playing_eleven_list.addView(this.val$player_name_view, 0);
            this.this$0.renderPlayerName(this.val$player_name_view, this.val$player, true);
        } else if (this.this$0.playing_11_player_ids.size() < 11) {
            this.this$0.non_playing_11_player_ids.remove(Integer.valueOf(this.val$player.id));
            this.this$0.playing_11_player_ids.add(Integer.valueOf(this.val$player.id));
            this.val$not_playing_eleven_list.removeView(this.val$player_name_view);
            this.val$playing_eleven_list.addView(this.val$player_name_view);
            this.this$0.renderPlayerName(this.val$player_name_view, this.val$player, true);
        } else {
            Toast.makeText(this.this$0.getApplicationContext(), "11 Players already selected! Please uncheck a player and then select new player to replace.", Toast.LENGTH_LONG).show();
        }
        // Each placeholder text shows only while its list has no children.
        if (this.val$playing_eleven_list.getChildCount() == 0) {
            ((TextView) this.this$0.select_players_layout.findViewById(R.id.playing_eleven_list_text)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.this$0.select_players_layout.findViewById(R.id.playing_eleven_list_text)).setVisibility(View.GONE);
        }
        if (this.val$not_playing_eleven_list.getChildCount() == 0) {
            ((TextView) this.this$0.select_players_layout.findViewById(R.id.not_playing_eleven_list_text)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.this$0.select_players_layout.findViewById(R.id.not_playing_eleven_list_text)).setVisibility(View.GONE);
        }
        ((TextView) this.this$0.select_players_layout.findViewById(R.id.set_order_selected_players_count)).setText(this.this$0.playing_11_player_ids.size() + "");
    }
}
