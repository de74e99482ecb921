/*
 * Listener for the item list of the "Gift" chooser dialog. It maps the chosen item's index to the
 * matching follow-up dialog on the activity.
 */
package com.evrira;

import android.content.DialogInterface;

    class TeamViewActivity$5$1 implements DialogInterface.OnClickListener {
        final TeamViewActivity$5 click_listener;

        TeamViewActivity$5$1(TeamViewActivity$5 click_listener) {
            this.click_listener = click_listener;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Index 0 and index 1 follow the order of the gift_items array built in
            // TeamViewActivity$5, so both places must change together. Any other index is ignored.
            if(i == 0) {
                dialogInterface.dismiss();
                click_listener.activity.showGiftMusketeerDialog();
            }
            else if(i == 1) {
                dialogInterface.dismiss();
                click_listener.activity.showGiftCreditsDialog();
            }
        }
    }
