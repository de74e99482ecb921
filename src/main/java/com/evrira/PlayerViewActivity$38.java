package com.evrira;

import android.view.View;

/**
 * Acts on the captured row, not the clicked view. $39 has the same behaviour.
 */
class PlayerViewActivity$38 implements View.OnClickListener {
    final PlayerViewActivity this$0;
    final View val$playerTransferRow;
    
    PlayerViewActivity$38(final PlayerViewActivity this$0, final View val$playerTransferRow) {
        this.this$0 = this$0;
        this.val$playerTransferRow = val$playerTransferRow;
    }
    
    public void onClick(final View view) {
        this.this$0.toggleTransferInfo(this.val$playerTransferRow);
    }
}
