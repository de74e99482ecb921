/*
 * Toggles the guidelines section inside the rename popup between shown and gone on each click.
 */
package com.evrira;

import android.view.View;

class PlayerViewActivity$6 implements View.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$6(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final View view) {
        final View viewById = this.activity.player_rename_popup.findViewById(R.id.guidelines_content);
        int visibility;
        // 0 is View.VISIBLE and 8 is View.GONE, so a shown section is hidden, while a hidden or
        // invisible one is shown.
        if (this.activity.player_rename_popup.findViewById(R.id.guidelines_content).getVisibility() == 0) {
            visibility = 8;
        }
        else {
            visibility = 0;
        }
        viewById.setVisibility(visibility);
    }
}
