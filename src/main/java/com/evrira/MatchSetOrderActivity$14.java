/*
 * Click handler for one player row that moves the player between the playing eleven and the rest,
 * keeping the id lists and the two view containers in step. Each move updates
 * playing_11_player_ids and non_playing_11_player_ids, moves the same row view to the other
 * container and re-renders it. Afterwards the empty-list labels and the selected-count label are
 * refreshed. In the tutorial, a tap also sets the onboarding step and starts the next-button
 * shake.
 */
package com.evrira;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrira.models.Player;

class MatchSetOrderActivity$14 implements View.OnClickListener {
    final MatchSetOrderActivity activity;
    final Player player;
    final View player_name_view;
    final LinearLayout playing_eleven_list;
    final LinearLayout not_playing_eleven_list;

    /**
     * The argument order differs from the field order: the first layout is the playing eleven and
     * the second holds the others.
     */
    MatchSetOrderActivity$14(MatchSetOrderActivity activity, Player player, LinearLayout linearLayout, View view, LinearLayout linearLayout2) {
        this.activity = activity;
        this.player = player;
        this.playing_eleven_list = linearLayout;
        this.player_name_view = view;
        this.not_playing_eleven_list = linearLayout2;
    }

    public void onClick(View v) {
        if (this.activity.is_tutorial_lineup) {
            // The step is updated only when it differs, so repeated taps don't repeat the update.
            if (!this.activity.getCurrentTutorialStepTitle().equals("MATCH_SET_ORDER_SELECTING_PLAYING_ELEVEN")) {
                this.activity.updateOnboardingStep("MATCH_SET_ORDER_SELECTING_PLAYING_ELEVEN");
            }
            // shaking_next_button makes the shake cycle start only once, passing a delay of 0.
            if (!this.activity.shaking_next_button && this.activity.is_tutorial_lineup) {
                this.activity.shaking_next_button = true;
                this.activity.shakeNextButtonView(0);
            }
            this.activity.arrow_animation.end();
            this.activity.select_players_layout.findViewById(R.id.target_view_pointer).setVisibility(View.GONE);
        }
        if (this.activity.playing_11_player_ids.contains(Integer.valueOf(this.player.id))) {
            this.activity.playing_11_player_ids.remove(Integer.valueOf(this.player.id));
            // A deselected player goes to the top of the others, both in the id list and in the
            // view.
            this.activity.non_playing_11_player_ids.add(0, Integer.valueOf(this.player.id));
            this.playing_eleven_list.removeView(this.player_name_view);
            this.not_playing_eleven_list.addView(this.player_name_view, 0);
            this.activity.renderPlayerName(this.player_name_view, this.player, true);
        } else if (this.activity.playing_11_player_ids.size() < 11) {
            this.activity.non_playing_11_player_ids.remove(Integer.valueOf(this.player.id));
            this.activity.playing_11_player_ids.add(Integer.valueOf(this.player.id));
            this.not_playing_eleven_list.removeView(this.player_name_view);
            this.playing_eleven_list.addView(this.player_name_view);
            this.activity.renderPlayerName(this.player_name_view, this.player, true);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "11 Players already selected! Please uncheck a player and then select new player to replace.", Toast.LENGTH_LONG).show();
        }
        // Each label shows when its container has no rows, for example after deselecting the only
        // chosen player.
        if (this.playing_eleven_list.getChildCount() == 0) {
            ((TextView) this.activity.select_players_layout.findViewById(R.id.playing_eleven_list_text)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.activity.select_players_layout.findViewById(R.id.playing_eleven_list_text)).setVisibility(View.GONE);
        }
        if (this.not_playing_eleven_list.getChildCount() == 0) {
            ((TextView) this.activity.select_players_layout.findViewById(R.id.not_playing_eleven_list_text)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) this.activity.select_players_layout.findViewById(R.id.not_playing_eleven_list_text)).setVisibility(View.GONE);
        }
        ((TextView) this.activity.select_players_layout.findViewById(R.id.set_order_selected_players_count)).setText(this.activity.playing_11_player_ids.size() + "");
    }
}
