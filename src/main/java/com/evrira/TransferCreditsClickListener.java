/*
 * Builds and shows the transfer-credits dialog. It inflates the gift credits popup, relabels it
 * for transfers, and fills a spinner with the choices 1 through transferable_credits. When there
 * are no transferable credits, the spinner and its label are hidden, a no-credits message is shown
 * and the button is relabelled Get Credits. The submit button gets a GiftCreditsSubmitListener
 * holding the spinner and the created dialog, and that listener later branches on the same count.
 */
package com.evrira;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class TransferCreditsClickListener implements View.OnClickListener {
    AllianceViewActivity activity;
    TransferCreditsClickListener(AllianceViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        View gift_credits_form = activity.getLayoutInflater().inflate(R.layout.team_overview_gift_credits_popup, null);
        ((TextView) gift_credits_form.findViewById(R.id.page_title)).setText("Transfer credits");
        ((TextView) gift_credits_form.findViewById(R.id.transfer_credits_label)).setText("Credits to transfer");
        ((TextView) gift_credits_form.findViewById(R.id.bottom_note)).setText
                ("*You can only transfer credits with expiry more than 3 months from now.");
        Spinner select_credits_spinner = (Spinner) gift_credits_form.findViewById(R.id.select_credits_spinner);
        if (activity.transferable_credits != 0) {
            List<String> numbers_list = new ArrayList<String>();
            // Entry i holds i + 1, so with 3 transferable credits the list is 1, 2, 3, and spinner
            // position p means p + 1 credits.
            for (int i = 0; i < activity.transferable_credits; i++) {
                numbers_list.add((i + 1) + "");
            }
            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, numbers_list);
            select_credits_spinner.setAdapter(adapter);
        } else {
            select_credits_spinner.setVisibility(View.GONE);
            gift_credits_form.findViewById(R.id.transfer_credits_label).setVisibility(View.GONE);
            gift_credits_form.findViewById(R.id.no_credits_msg).setVisibility(View.VISIBLE);
            ((Button) gift_credits_form.findViewById(R.id.submit_gift_credits_button)).setText("Get Credits");
        }
        AlertDialog.Builder gift_credits_popup_builder = new AlertDialog.Builder(activity);
        gift_credits_popup_builder.setView(gift_credits_form);
        // The dialog is created rather than shown straight from the builder, so the submit
        // listener can hold it and dismiss it after a successful transfer.
        AlertDialog gift_credits_dialog = gift_credits_popup_builder.create();
        gift_credits_form.findViewById(R.id.submit_gift_credits_button).setOnClickListener(new GiftCreditsSubmitListener(TransferCreditsClickListener.this, select_credits_spinner, gift_credits_dialog));
        gift_credits_dialog.show();
    }
}
