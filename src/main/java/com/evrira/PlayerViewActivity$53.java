/*
 * Dialog button listener that confirms the sale by calling submitSell; the button index passed in
 * is not inspected.
 */
package com.evrira;

import android.content.DialogInterface;

class PlayerViewActivity$53 implements DialogInterface.OnClickListener {
    final PlayerViewActivity activity;
    
    PlayerViewActivity$53(final PlayerViewActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(final DialogInterface dialogInterface, final int which) {
        this.activity.submitSell();
    }
}
