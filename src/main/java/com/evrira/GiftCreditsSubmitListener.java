/*
 * Handles the submit button of the transfer-credits dialog built by TransferCreditsClickListener,
 * which passes in its spinner and dialog.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Spinner;

class GiftCreditsSubmitListener implements View.OnClickListener {
    TransferCreditsClickListener outer;
    Spinner select_credits_spinner;
    AlertDialog gift_credits_dialog;
    GiftCreditsSubmitListener(TransferCreditsClickListener outer, Spinner select_credits_spinner, AlertDialog gift_credits_dialog) {
        this.outer = outer;
        this.select_credits_spinner = select_credits_spinner;
        this.gift_credits_dialog = gift_credits_dialog;
    }
    @Override
    public void onClick(View view) {
        if (outer.activity.transferable_credits != 0) {
            outer.activity.showLoadingDialog("Submitting");
            // Spinner position 0 shows the label 1, so adding one sends the chosen count: position
            // 4 sends 5 credits.
            outer.activity.application.getApiService().transferCreditsToAllianceFromAccount(select_credits_spinner.getSelectedItemPosition() + 1, new TransferCreditsCallback(GiftCreditsSubmitListener.this));
        } else {
            // With no transferable credits, the button reads Get Credits and opens the credits
            // screen instead of transferring.
            outer.activity.gotoCredits("APP_TRANSFER_CREDITS_ALLIANCE_BANK");
        }
    }
}
