/*
 * Pager adapter that shows one player card per page for the list chosen by screen: the batting
 * order ids, the bowler ids or the full player list. getCount and instantiateItem switch on the
 * same key, so positions stay within the list that was counted, and an unknown key falls back to
 * the batting ids. Each page is inflated, filled by PlayerViewHelper and returned as its own key.
 */
package com.evrira;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evrira.helpers.PlayerViewHelper;
import com.evrira.models.Player;

class MatchSetOrderActivity$29 extends PagerAdapter {
    final MatchSetOrderActivity activity;
    final String screen;

    MatchSetOrderActivity$29(MatchSetOrderActivity activity, String str) {
        this.activity = activity;
        this.screen = str;
    }

    public int getCount() {
        int size;
        // The lists are read live; under the PagerAdapter contract, changing one needs
        // notifyDataSetChanged before the pager sees a new count.
        switch (this.screen) {
            case "BATTING_LINE_UP":
                size = this.activity.playing_11_player_ids.size();
                break;
            case "BOWLING_LINE_UP":
                size = this.activity.playing_11_bowler_ids.size();
                break;
            case "SELECT_PLAYERS":
                size = this.activity.players.size();
                break;
            default:
                size = this.activity.playing_11_player_ids.size();
                break;
        }
        return size;
    }

    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key.
        return object == view;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        Player player;
        switch (this.screen) {
            case "BATTING_LINE_UP":
                player = this.activity.players_by_id.get(this.activity.playing_11_player_ids.get(position).intValue());
                break;
            case "BOWLING_LINE_UP":
                player = this.activity.players_by_id.get(this.activity.playing_11_bowler_ids.get(position).intValue());
                break;
            case "SELECT_PLAYERS":
                player = this.activity.players.get(position);
                break;
            default:
                player = this.activity.players_by_id.get(this.activity.playing_11_player_ids.get(position).intValue());
                break;
        }
        ViewGroup itemView = (ViewGroup) this.activity.getLayoutInflater().inflate(R.layout.batting_order_player_card, container, false);
        PlayerViewHelper.renderPlayerPopup(itemView, player);
        container.addView(itemView);
        return itemView;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // In the tutorial, each page removal sets the onboarding step to the popup-dismiss step.
        if (this.activity.is_tutorial_lineup) {
            this.activity.updateOnboardingStep("MATCH_SET_ORDER_BOWLER_SKILLS_POPUP_DISMISS");
        }
    }
}
