/*
 * Click handler for one player name in the playing-eleven picker. It passes the player and its
 * odd-line flag to the activity's selection handler and marks the playing eleven as acted on when
 * help is shown. In the tutorial, once 11 players are picked, it advances onboarding and
 * highlights the next button; otherwise it hides the guiding arrow.
 */
package com.evrira;

import android.view.View;

import com.evrira.models.Player;

class KickassMatchSetOrderActivity$52 implements View.OnClickListener
{
    final KickassMatchSetOrderActivity activity;
    final Boolean current_is_odd_line;
    final Player player;

    KickassMatchSetOrderActivity$52(KickassMatchSetOrderActivity kickassmatchsetorderactivity, Player selected_player, Boolean is_odd_line)
    {
        activity = kickassmatchsetorderactivity;
        player = selected_player;
        current_is_odd_line = is_odd_line;
    }

    public void onClick(View view)
    {
        activity.handleSelectPlayersPlayerNameClickEvent(view, player, current_is_odd_line);
        if (activity.show_help_section && !activity.playing_eleven_action_performed)
        {
            activity.playing_eleven_action_performed = true;
        }
        // Runs after the selection handler, so the size includes this tap; picking the eleventh
        // player makes it 11.
        if (activity.is_tutorial_lineup && activity.playing_11_player_ids.size() == 11)
        {
            activity.updateOnboardingStep("MATCH_TWO_GO_TO_BOWLING_LINEUP_HIGHLIGHT", activity.match_id);
            activity.renderHighlightPlayingElevenNextButton();
        } else
        if (activity.is_tutorial_lineup && activity.arrow_view != null)
        {
            activity.arrow_view.hide();
            // The reference is cleared so that later taps skip the hide.
            activity.arrow_view = null;
        }
    }
}
