package com.evrira;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.Player;

/**
 * Player-card pages. The list behind them depends on screen, and any unknown screen uses
 * playing_11_player_ids.
 */
class MatchSetOrderActivity$29 extends PagerAdapter {
    final MatchSetOrderActivity this$0;
    final String val$screen;

    MatchSetOrderActivity$29(MatchSetOrderActivity this$0, String str) {
        this.this$0 = this$0;
        this.val$screen = str;
    }

    /**
     * The count must come from the same list instantiateItem indexes, or a position runs past its
     * end.
     */
    public int getCount() {
        int size;
        switch (this.val$screen) {
            case "BATTING_LINE_UP":
                size = this.this$0.playing_11_player_ids.size();
                break;
            case "BOWLING_LINE_UP":
                size = this.this$0.playing_11_bowler_ids.size();
                break;
            case "SELECT_PLAYERS":
                size = this.this$0.players.size();
                break;
            default:
                size = this.this$0.playing_11_player_ids.size();
                break;
        }
        return size;
    }

    /**
     * Each page object is its inflated card view, so the match is by identity.
     */
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Player player;
        switch (this.val$screen) {
            case "BATTING_LINE_UP":
                // Lineup screens index an id list and look each player up in players_by_id.
                player = this.this$0.players_by_id.get(this.this$0.playing_11_player_ids.get(position).intValue());
                break;
            case "BOWLING_LINE_UP":
                player = this.this$0.players_by_id.get(this.this$0.playing_11_bowler_ids.get(position).intValue());
                break;
            case "SELECT_PLAYERS":
                player = this.this$0.players.get(position);
                break;
            default:
                player = this.this$0.players_by_id.get(this.this$0.playing_11_player_ids.get(position).intValue());
                break;
        }
        // The card is inflated without attaching and then added once, so destroyItem removes
        // exactly this view.
        ViewGroup itemView = (ViewGroup) this.this$0.getLayoutInflater().inflate(R.layout.batting_order_player_card, container, false);
        PlayerViewHelper.renderPlayerPopup(itemView, player);
        container.addView(itemView);
        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // In the tutorial, every removed page moves onboarding to the skills-popup dismiss step.
        if (this.this$0.is_tutorial_lineup) {
            this.this$0.updateOnboardingStep("MATCH_SET_ORDER_BOWLER_SKILLS_POPUP_DISMISS");
        }
    }
}
